/*
 * Shows a PIN pad and, once the last digit is entered, sends the PIN with the stored member id and
 * language to a sign-in endpoint. On success it stores the returned project id, marks the user as
 * logged in and starts MainActivity in a fresh task. The forgot link sends the project id, read
 * from the stored profile JSON, and the stored room number to a reset endpoint, then reports the
 * outcome in an alert. Both requests share one progress dialog, shown before the call and
 * dismissed in every callback path.
 */
package com.valrorel.areeya.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.google.gson.Gson;
import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractActivity;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.CheckAreeyaCardObject;
import com.valrorel.areeya.model.ForgotPassCodeObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.PassCodeObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterPassCodeActivity extends AbstractActivity implements View.OnClickListener, PinLockListener {

    private IndicatorDots passCodeDots;
    private PinLockView pinLock;
    private TextView tvForgotPassword,tvWrongPassword;
    private Intent intent ;
    /**
     * Created in setupUI, so neither request may start before setupUI has run.
     */
    private ProgressDialog progressDialog ;
    @Override
    protected int setContentView() {
        return R.layout.activity_enter_pass_code;
    }

    @Override
    protected int bindActionbar() {
        menuTitleandLeft(getString(R.string.enter_passcode_txt_enterpasscode),R.drawable.img_iph_register_icon_back);
        return MENU_S;
    }

    @Override
    protected void BindUI() {

        // setupUI uses these views, so BindUI must run before it or setupPassCode fails on null
        // views.
        passCodeDots = (IndicatorDots) findViewById(R.id.passCodeDots);
        pinLock = (PinLockView) findViewById(R.id.pinLock);
        tvForgotPassword = (TextView) findViewById(R.id.tvForgotPassword);
        tvWrongPassword = (TextView) findViewById(R.id.tvWrongPassword);


    }

    @Override
    protected void setupUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading...");
        setupPassCode();
        // This activity becomes the left icon's listener, and onClick's imgLeft case turns that
        // tap into a back press.
        setClickLeft(this);
    }

    private void setupPassCode() {
        // The dots are attached before the listener is set so each digit shows from the first key
        // press.
        pinLock.attachIndicatorDots(passCodeDots);
        tvForgotPassword.setOnClickListener(this);
        pinLock.setPinLockListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgLeft:
                onBackPressed();
                break;
            case R.id.tvForgotPassword:
                apiForgotPasscode();
                break;

        }
    }

    /**
     * Called with the full PIN, so there is one request for each completed entry.
     */
    private void apiSignIn(String passCode){
        progressDialog.show();
        JsonParaObject jsonParaObject = new JsonParaObject();
        jsonParaObject.setMemberId(SharedPrefs.getInstance(this).getMemberId());
        jsonParaObject.setPasscode(passCode);
        jsonParaObject.setLanguage(SharedPrefs.getInstance(this).getLanguage());
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).signInPassCode(jsonParaObject)
                .enqueue(new Callback<PassCodeObject>() {
                    @Override
                    public void onResponse(Call<PassCodeObject> call, Response<PassCodeObject> response) {
                        // Login needs both an HTTP success status and the body's own isSuccess
                        // flag.
                        if (response.isSuccessful()&&response.body().isIsSuccess()){
                            SharedPrefs.getInstance(EnterPassCodeActivity.this).setProjectId(response.body().getProjectId());
                            Log.e("onResponse: Project id",response.body().getProjectId() );
                            Intent intent = new Intent(EnterPassCodeActivity.this,MainActivity.class);
                            intent.putExtra("isUser",true);
                            // CLEAR_TASK together with NEW_TASK removes every activity already in
                            // the task, so Back from MainActivity cannot return to this PIN
                            // screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            SharedPrefs.getInstance(getApplicationContext()).setLogin(true);
                            startActivity(intent);
                            finish();
                        }else {
                            // Only HTTP 400 clears the pad and shows the wrong-passcode label. For
                            // example, a 500 leaves the entered digits in place and only the
                            // dialog is dismissed.
                            if (response.code()==400){
                                pinLock.resetPinLockView();
                                tvWrongPassword.setVisibility(View.VISIBLE);
                            }

                        }

                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<PassCodeObject> call, Throwable t) {
                        // A network failure is only logged. The pad keeps its digits and no
                        // message is shown.
                        Log.e("onFailure", "onFailure: "+t );
                        progressDialog.dismiss();
                    }
                });

    }

    private void apiForgotPasscode(){
        progressDialog.show();
        JsonParaObject jsonParaObject = new JsonParaObject();
        // The profile is kept as a JSON string and must be parsed here just to get the project id.
        jsonParaObject.setProjectId(new Gson().fromJson(SharedPrefs.getInstance(this).getProfile(), CheckAreeyaCardObject.class).getProjectId());
        jsonParaObject.setRoomNumber(SharedPrefs.getInstance(this).getRoomNumber());
        jsonParaObject.setLanguage(SharedPrefs.getInstance(this).getLanguage());
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).forgotPassCodeProject(jsonParaObject)
                .enqueue(new Callback<ForgotPassCodeObject>() {
                    @Override
                    public void onResponse(Call<ForgotPassCodeObject> call, Response<ForgotPassCodeObject> response) {
                        // The null check comes first, so a missing body goes to the else branch
                        // instead of being dereferenced.
                        if (response.body() != null && response.body().isIsSuccess() && response.isSuccessful()){
                            Functions.setAlertDialog(getString(R.string.txt_send_email), EnterPassCodeActivity.this);
                        }else {
                            // This errCode is read from the response body, not the HTTP status. An
                            // error status has no body and shows the same try-again message.
                            if (response.body() == null || response.body().getErrCode()==400){
                            Functions.setAlertDialog(getString(R.string.txtError_tryAgain), EnterPassCodeActivity.this);
                            }else Functions.setAlertDialog(response.body().getErrMessage(),EnterPassCodeActivity.this);
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ForgotPassCodeObject> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });


    }

    @Override
    public void onComplete(String pin) {
        apiSignIn(pin);
    }

    /**
     * Required by PinLockListener. Clearing the pad triggers nothing.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onPinChange(int pinLength, String intermediatePin) {

    }

}
