/*
 * Shows a member registration form, prefills it from a profile saved as JSON in SharedPrefs, and
 * sends the edited details to the update-profile service. setupUI parses the saved profile and
 * wires the confirm button, the back icon and a touch listener that hides the keyboard. Tapping
 * confirm runs checkEmpty, which calls validate, and validate calls apiUpdateMemberProfile only
 * once every check passes. That call builds the request from the current field texts through
 * setJsonPara and shows a progress dialog. On a successful reply it opens SetPassCodeActivity;
 * otherwise it shows an alert.
 */
package com.valrorel.areeya.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractActivity;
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

public class RegisterActivity extends AbstractActivity implements View.OnClickListener, View.OnTouchListener{

    private TextView edtName, edtLastName, tvIdNumber,tvHomeNumber,tvProject,tvRegisterConfirm;
    private EditText edtTelNumber , edtEmail;
    private Intent intent;
    private Type type;
    private Gson gson ;
    private CheckAreeyaCardObject profileObject;
    private LinearLayout llRegister;
    private ProgressDialog progressDialog ;
    @Override
    protected int setContentView() {
        return R.layout.activity_register;
    }



    @Override
    protected int bindActionbar() {
        menuTitleandLeft(getString(R.string.register_txt_register), R.drawable.img_iph_register_icon_back);
        return MENU_S;
    }

    @Override
    protected void BindUI() {
        tvRegisterConfirm = (TextView) findViewById(R.id.tvRegisterConfirm);
        tvProject = (TextView) findViewById(R.id.tvProject);
        tvHomeNumber = (TextView) findViewById(R.id.tvHomeNumber);
        edtName = (TextView) findViewById(R.id.edtName);
        edtLastName = (TextView) findViewById(R.id.edtLastName);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        tvIdNumber = (TextView) findViewById(R.id.tvIdNumber);
        edtTelNumber = (EditText) findViewById(R.id.edtTelNumber);
        llRegister = (LinearLayout) findViewById(R.id.llRegister);
    }

    @Override
    protected void setupUI() {
        progressDialog = new ProgressDialog(this);
        gson = new Gson();
        // The anonymous TypeToken subclass captures CheckAreeyaCardObject as a reflective Type
        // that Gson can parse into.
        type = new TypeToken<CheckAreeyaCardObject>() {
        }.getType();
        // Prefill happens only when a profile string was saved. With an empty string,
        // profileObject stays null and the fields keep their layout text.
        if (!SharedPrefs.getInstance(this).getProfile().isEmpty()) {
            profileObject = gson.fromJson(SharedPrefs.getInstance(this).getProfile(), type);
            setDetailMember();
        }

        tvRegisterConfirm.setOnClickListener(this);
        setClickLeft(this);
        llRegister.setOnTouchListener(this);
    }

    /**
     * Only six views are filled here, and email is not among them, so the user always types it.
     */
    private void setDetailMember() {
        tvProject.setText(profileObject.getProjectName());
        tvHomeNumber.setText(profileObject.getRoomNumber());
        edtName.setText(profileObject.getMemberFirstName());
        edtLastName.setText(profileObject.getMemberLastName());
        tvIdNumber.setText(profileObject.getMemberIDCard());
        edtTelNumber.setText(profileObject.getMemberPhone());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgLeft:
                onBackPressed();
                break;
            case R.id.tvRegisterConfirm:
                checkEmpty();
                break;
        }
    }


    /**
     * Returns false at the first failing check and sets an error on that view. The phone, ID and
     * email rules sit inside the loop, so they run right after the first field's emptiness check.
     * With the list email then phone, an empty email is reported before any length rule. Example:
     * a filled email with phone "0812" (4 characters, under 9) fails on the first pass with the
     * phone hint.
     */
    private boolean validate(EditText[] fields){
        String email = edtEmail.getText().toString();
        for(int i = 0; i < fields.length; i++){
            EditText currentField = fields[i];
            if(currentField.getText().toString().length() <= 0){
                currentField.setError(getString(R.string.register_txt_hint));
              return false;
            }
            if (edtTelNumber.getText().toString().length() < 9) {
                edtTelNumber.setError(getString(R.string.register_txt_hint_tel_number));
                return false;
            } if (tvIdNumber.getText().toString().length() < 12) {
                tvIdNumber.setError(getString(R.string.register_txt_hint_id_number));
                return false;
            } if(!Functions.isValidEmail(email)){
                edtEmail.setError(getString(R.string.register_txt_hint_email));
                return false;
            }
        }

         // Reached only after every field has passed every check, so the request is sent at most
         // once per tap.
         apiUpdateMemberProfile();
        return true;
    }
    public void checkEmpty(){
        EditText[] list = {
                edtEmail,
                edtTelNumber};
        // The returned boolean is not used, because the submit already happens inside validate.
        validate(list);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Functions.hideKeyBoard(this);
        // Returning false leaves the touch unconsumed, so the layout's children still receive it
        // after the keyboard hides.
        return false;
    }

    private void apiUpdateMemberProfile() {
        progressDialog.show();
        JsonParaObject jsonParaObject = setJsonPara(new JsonParaObject());
        RetrofitService service = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        service.postUpdateProfile(
                jsonParaObject).enqueue(new Callback<CheckAreeyaCardObject>() {
            @Override
            public void onResponse(Call<CheckAreeyaCardObject> call, Response<CheckAreeyaCardObject> response) {
                // Success needs three things: an HTTP success code, a parsed body, and the body's
                // own success flag.
                if(response.isSuccessful() && response.body() != null && response.body().isIsSuccess()) {
                    intent = new Intent(RegisterActivity.this, SetPassCodeActivity.class);
                    RegisterActivity.this.startActivity(intent);
                } else if(response.raw().code() == 400 || response.body() == null){
                    Functions.setAlertDialog(getString(R.string.txtError_tryAgain),RegisterActivity.this);
                }else {
                    Functions.setAlertDialog(response.body().getErrMessage(),RegisterActivity.this);
                }
                // Dismissed on every response path. A failure closes it too and shows the
                // try-again alert.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<CheckAreeyaCardObject> call, Throwable t) {
                // The dialog shown at the start of the request is closed here for network or
                // parsing failures.
                progressDialog.dismiss();
                Functions.setAlertDialog(getString(R.string.txtError_tryAgain),RegisterActivity.this);
            }
        });
    }

    private JsonParaObject setJsonPara(JsonParaObject object) {
        // The member id and language come from SharedPrefs, and the remaining values come from the
        // form as currently typed.
        object.setMemberId(SharedPrefs.getInstance(this).getMemberId());
        object.setMemberFirstName(edtName.getText().toString());
        object.setMemberLastName(edtLastName.getText().toString());
        object.setMemberPhone(edtTelNumber.getText().toString());
        object.setMemberEmail(edtEmail.getText().toString());
        object.setLanguage(SharedPrefs.getInstance(this).getLanguage());
        return object;
    }
}
