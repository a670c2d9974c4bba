/*
 * Collects the old passcode and a new one typed twice, checks them locally, and sends a change
 * request for the stored member. Confirm runs validate, which marks the first bad field with an
 * error and stops. Only when every check passes does validate call apiChangePassCode. That method
 * builds the request from the two passcodes plus the member id and language held in SharedPrefs,
 * and enqueues it. The reply chooses between a success alert, a generic error and the server's own
 * message; Cancel just dismisses.
 */
package com.valrorel.areeya.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.ChangePassCodeObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePasswordDialog extends Dialog implements View.OnClickListener {
    private TextView tvCancel, tvConfirm;
    private EditText edtOldPass, edtNewPass, edtConfirmPass;
    private Activity activity;
    /**
     * Created in Setup and shown for the life of each change request.
     */
    private ProgressDialog progressDialog;

    public UpdatePasswordDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_set_new_pass);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);

        BindUI();
        Setup();
    }

    private void Setup() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("loading..");

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void BindUI() {
        edtOldPass = (EditText) findViewById(R.id.edtOldPass);
        edtNewPass = (EditText) findViewById(R.id.edtNewPass);
        edtConfirmPass = (EditText) findViewById(R.id.edtConfirmPass);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // The boolean result is ignored here, because validate itself starts the request
                // when the checks pass.
                validate(new EditText[]{edtOldPass, edtNewPass, edtConfirmPass});
                break;
        }

    }

    // Checks all fields are filled, at least 5 characters, and the new passcode matches its confirmation
    private boolean validate(EditText[] fields) {
        // Every pass first tests the current field for emptiness, then re-runs all three length
        // checks and the match check, so a short earlier field is flagged before a later empty
        // one. Example: old abc with new left empty marks the old field, because on the first pass
        // its length of 3 is under 5.
        for (int i = 0; i < fields.length; i++) {
            EditText currentField = fields[i];
            if (currentField.getText().toString().length() <= 0) {
                currentField.setError(activity.getString(R.string.register_txt_hint));
                return false;
            } else if (edtOldPass.getText().toString().length() < 5) {
                edtOldPass.setError(activity.getString(R.string.register_txt_hint));
                return false;
            } else if (edtNewPass.getText().toString().length() < 5) {
                edtNewPass.setError(activity.getString(R.string.register_txt_hint));
                return false;
            } else if (edtConfirmPass.getText().toString().length() < 5) {
                edtConfirmPass.setError(activity.getString(R.string.register_txt_hint));
                return false;
            } else if (!edtNewPass.getText().toString().equals(edtConfirmPass.getText().toString())) {
                edtNewPass.setError(activity.getString(R.string.register_txt_hint));
                edtConfirmPass.setError(activity.getString(R.string.register_txt_hint));
                return false;
            }
        }
        // Reached only if no field failed; the passcodes are sent exactly as typed.
        apiChangePassCode(edtOldPass.getText().toString(), edtNewPass.getText().toString());
        return true;
    }

    private void apiChangePassCode(String oldPass, String newPass) {
        progressDialog.show();
        JsonParaObject jsonPara = new JsonParaObject();
        jsonPara.setMemberId(SharedPrefs.getInstance(activity).getMemberId());
        jsonPara.setOldPasscode(oldPass);
        jsonPara.setNewPasscode(newPass);
        // Member id and language are read from SharedPrefs when the request is sent, not passed
        // into the dialog.
        jsonPara.setLanguage(SharedPrefs.getInstance(activity).getLanguage());

        RetrofitService service = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        Call<ChangePassCodeObject> call = service.postChangePassCode(jsonPara);
        call.enqueue(new Callback<ChangePassCodeObject>() {
            @Override
            public void onResponse(Call<ChangePassCodeObject> call, Response<ChangePassCodeObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.success)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Closes the success alert and then this dialog, so the
                                    // passcode dialog stays up until the user acknowledges.
                                    dismiss();
                                }
                            }).show();
                } else if (response.raw().code() == 400 || response.body() == null) {
                    Functions.setAlertDialog(activity.getString(R.string.txtError_tryAgain), activity);
                } else {
                    Functions.setAlertDialog(response.body().getErrMessage(), activity);
                }
                // Dismissed after whichever alert was shown, so it covers all three branches.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ChangePassCodeObject> call, Throwable t) {
                progressDialog.dismiss();
                Functions.setAlertDialog(activity.getString(R.string.txtError_tryAgain), activity);
            }
        });
    }
}
