/*
 * Edits either the member's first and last name or the phone number, chosen by the type passed in,
 * and saves the result to the server and local storage. Setup parses the stored profile JSON with
 * Gson, shows only the rows for that type, and pre-fills all three fields from the profile.
 * Confirm runs checkEmpty; if it passes, apiUpdateMemberProfile builds the request through
 * setJsonPara. setJsonPara takes the edited fields from the inputs and the rest from the stored
 * profile. A successful reply replaces the stored profile and closes the dialog.
 */
package com.valrorel.areeya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.CheckAreeyaCardObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfileDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private LinearLayout llName, llSurName, llPhone;
    private EditText edtName, edtSurName, edtPhone;
    private TextView tvCancel, tvConfirm;
    // 1 = edit first and last name, 2 = edit phone number
    private int type;
    /**
     * Parsed in Setup from the stored profile; every later read of the id, names or phone goes
     * through it.
     */
    private CheckAreeyaCardObject profileObject;
    private ProgressDialog progressDialog;
    private Gson gson;
    /**
     * Reflected type for CheckAreeyaCardObject, used by Gson to rebuild the stored profile.
     */
    private Type typeToken;

    public UpdateProfileDialog(@NonNull Activity context, int type) {
        super(context);
        activity = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_profile);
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
        progressDialog.setMessage("loading...");
        gson = new Gson();
        typeToken = new TypeToken<CheckAreeyaCardObject>() {
        }.getType();

        // Only a non-empty stored profile string is parsed.
        if (!SharedPrefs.getInstance(activity).getProfile().isEmpty()) {
            profileObject = gson.fromJson(SharedPrefs.getInstance(activity).getProfile(), typeToken);
        }

        // Type 1 shows the name rows and hides the phone row, and type 2 does the reverse. Any
        // other value leaves the layout's default visibility.
        if (type == 1) {
            llName.setVisibility(View.VISIBLE);
            llSurName.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.GONE);
        } else if (type == 2) {
            llName.setVisibility(View.GONE);
            llSurName.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
        }

        // All three inputs are filled whatever the type, so hidden fields still hold the stored
        // values.
        edtName.setText(profileObject.getMemberFirstName());
        edtSurName.setText(profileObject.getMemberLastName());

        edtPhone.setText(profileObject.getMemberPhone());
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void BindUI() {
        llName = (LinearLayout) findViewById(R.id.llName);
        llSurName = (LinearLayout) findViewById(R.id.llSurName);
        llPhone = (LinearLayout) findViewById(R.id.llPhone);
        edtName = (EditText) findViewById(R.id.edtName);
        edtSurName = (EditText) findViewById(R.id.edtLastName);
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
    }

    private void apiUpdateMemberProfile() {
        progressDialog.show();
        JsonParaObject jsonPara = setJsonPara(new JsonParaObject());
        RetrofitService service = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        Call<CheckAreeyaCardObject> call = service.postUpdateProfile(jsonPara);
        call.enqueue(new Callback<CheckAreeyaCardObject>() {
            @Override
            public void onResponse(Call<CheckAreeyaCardObject> call, Response<CheckAreeyaCardObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    // Storing the response keeps later dialogs in step, because the next Setup
                    // reads these updated values.
                    SharedPrefs.getInstance(activity).setProfile(response.body());
                    dismiss();
                } else if (response.raw().code() == 400 || response.body() == null) {
                    Functions.setAlertDialog(activity.getString(R.string.txtError_tryAgain), activity);
                } else {
                    Functions.setAlertDialog(response.body().getErrMessage(), activity);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CheckAreeyaCardObject> call, Throwable t) {
                // A network failure only hides the progress, leaving the dialog open with the
                // user's input.
                progressDialog.dismiss();
            }
        });
    }

    // Sends the edited fields and keeps the rest from the stored profile
    private JsonParaObject setJsonPara(JsonParaObject jsonPara) {
        // Example: type 2 with a changed phone sends the stored first and last names unchanged,
        // together with the new phone text.
        if (type == 1) {
            jsonPara.setMemberFirstName(edtName.getText().toString());
            jsonPara.setMemberLastName(edtSurName.getText().toString());
            jsonPara.setMemberPhone(profileObject.getMemberPhone());
        } else if (type == 2) {
            jsonPara.setMemberFirstName(profileObject.getMemberFirstName());
            jsonPara.setMemberLastName(profileObject.getMemberLastName());
            jsonPara.setMemberPhone(edtPhone.getText().toString());
        }
        // The id comes from the stored profile and the language from SharedPrefs, whatever the
        // type.
        jsonPara.setMemberId(profileObject.getMemberId());
        jsonPara.setMemberEmail(jsonPara.getMemberEmail());
        jsonPara.setLanguage(SharedPrefs.getInstance(activity).getLanguage());
        return jsonPara;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                // The request starts only if checkEmpty accepts the fields for the current type.
                if (checkEmpty()) {
                    apiUpdateMemberProfile();
                }
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }

    }

    /**
     * Checks only the fields that the type makes visible: type 1 needs both names non-empty, and
     * type 2 needs a non-empty phone. Any other type returns false, so confirm does nothing.
     */
    private boolean checkEmpty() {
        if (type == 1) {
            if (edtName.getText().toString().length() <= 0) {
                edtName.setError(activity.getString(R.string.register_txt_hint));
                return false;
            } else if (edtSurName.getText().toString().length() <= 0) {
                edtSurName.setError(activity.getString(R.string.register_txt_hint));
                return false;
            }
            return true;
        } else if (type == 2) {
            if (edtPhone.getText().toString().length() <= 0) {
                edtPhone.setError(activity.getString(R.string.register_txt_hint_tel_number));
                return false;
            }
            return true;
        }
        return false;
    }
}
