/*
 * Scans a card code with the camera and asks the server whether the card is valid, sending the
 * code together with the stored language. On success it saves the returned member id, profile,
 * project name and room number to SharedPrefs. A card that is not first-time then goes to passcode
 * entry, and a first-time card goes to registration. Any other outcome resumes scanning for
 * another try, and the camera runs only between onResume and onPause.
 */
package com.valrorel.areeya.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractActivityNormal;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.CheckAreeyaCardObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanCardActivity extends AbstractActivityNormal implements ZXingScannerView.ResultHandler, View.OnClickListener {
    private static final int CAMERA_PERMISSION = 1;
    private ZXingScannerView scannerView;
    private ViewGroup viewGroup;
    private ImageView ivBack;
    private Intent intent;
    /**
     * Created in setupUI and shown for the length of each card check.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void BindUI() {
        viewGroup = (ViewGroup) findViewById(R.id.frameLayout);
        ivBack = (ImageView) findViewById(R.id.ivBack);
    }

    @Override
    protected void setupUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading...");
        scannerView = new ZXingScannerView(this);
        viewGroup.addView(scannerView);

        ivBack.setOnClickListener(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_scan_card;
    }

    /**
     * The handler is set before the camera starts, so the first decoded code is delivered to
     * handleResult.
     */
    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    /**
     * Stopping the camera here releases it while another screen, such as passcode entry, is in
     * front.
     */
    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // The scanner stops after a result; it resumes when the check fails, and onResume restarts
        // it after the next screen, so a card is checked once at a time.
        apiCheckCard(result.getText().toString());
    }

    /**
     * Success needs both a 2xx response and isIsSuccess; isIsFirst then picks the screen: false
     * opens EnterPassCodeActivity and true opens RegisterActivity. Any other result resumes the
     * preview. Only an HTTP 400 also shows the retry alert, so a 2xx body with isIsSuccess false
     * just rescans without a message.
     */
    private void apiCheckCard(String result) {
        progressDialog.show();
        JsonParaObject obj = new JsonParaObject();
        obj.setAreeyaCard(result);
        obj.setLanguage(SharedPrefs.getInstance(this).getLanguage());
        RetrofitService service = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        service.postCheckCard(obj).enqueue(new Callback<CheckAreeyaCardObject>() {
            @Override
            public void onResponse(Call<CheckAreeyaCardObject> call, Response<CheckAreeyaCardObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    CheckAreeyaCardObject checkAreeyaCardObject = response.body();
                    // Both branches save the card data before starting the next screen.
                    if (!response.body().isIsFirst()) {
                        saveSharePrefs(checkAreeyaCardObject);
                        intent = new Intent(ScanCardActivity.this, EnterPassCodeActivity.class);
                        startActivity(intent);
                        Log.d("onResponse", "onResponse: " + response.raw());
                    } else {
                        saveSharePrefs(checkAreeyaCardObject);
                        intent = new Intent(ScanCardActivity.this, RegisterActivity.class);
                        startActivity(intent);
                        Log.d("onResponse", "onResponse: " + response.raw());
                    }
                } else {
                    if (response.raw().code() == 400) {
                        Functions.setAlertDialog(getString(R.string.txtError_tryAgain), ScanCardActivity.this);
                    }
                    scannerView.resumeCameraPreview(ScanCardActivity.this);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CheckAreeyaCardObject> call, Throwable t) {
                Log.d("onFailure", "onFailure: " + t.getMessage());
                progressDialog.dismiss();
                scannerView.resumeCameraPreview(ScanCardActivity.this);
            }
        });
    }

    /**
     * Overwrites the stored member id, location and room number with the scanned card's values,
     * and keeps the whole response object as the profile.
     */
    private void saveSharePrefs(CheckAreeyaCardObject object) {
        SharedPrefs.getInstance(this).setMemberId(object.getMemberId());
        SharedPrefs.getInstance(this).setProfile(object);
        SharedPrefs.getInstance(this).setLocation(object.getProjectName());
        SharedPrefs.getInstance(this).setRoomNumber(object.getRoomNumber());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
}
