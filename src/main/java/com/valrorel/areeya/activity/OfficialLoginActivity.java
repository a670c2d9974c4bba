/*
 * Handles login for team accounts. An optional HomeAdsObject, passed in the "homeAds" extra, fills
 * an image slider. Username, password and language are posted to a technical sign-in endpoint. On
 * success the team id, the full sign-in object and a team-login flag are saved, then MainActivity
 * opens with "isTeam" set and this screen is left. The progress dialog comes from the base class
 * and is dismissed first in both callbacks, so alerts show without it.
 */
package com.valrorel.areeya.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractActivityNormal;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.HomeAdsObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.TechnicalSigninObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfficialLoginActivity extends AbstractActivityNormal implements View.OnClickListener {
    private SliderLayout sliderLayout;
    private TextView tvGeneral, tvForgotPassword, tvLogin;
    private EditText edtUserName, edtPassword;
    private HomeAdsObject object;
    private DefaultSliderView defaultSliderView;
    private Intent intent;
    private TechnicalSigninObject technicalSigninObject;

    @Override
    protected void BindUI() {

        sliderLayout = (SliderLayout) findViewById(R.id.sliderLayout);
        // The slider uses the layout's own indicator view.
        sliderLayout.setCustomIndicator((PagerIndicator) findViewById(R.id.indicator));
        tvGeneral = (TextView) findViewById(R.id.tvGeneral);
        tvForgotPassword = (TextView) findViewById(R.id.tvForgotPassword);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        edtUserName = (EditText) findViewById(R.id.edtUserName);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
    }

    @Override
    protected void setupUI() {

        // With no extras, or no unwrapped object, no slider is built, but the three text buttons
        // are still wired below.
        if (getIntent().getExtras() != null) {
            object = Parcels.unwrap(getIntent().getExtras().getParcelable("homeAds"));
            if (object != null) {
                setSlider();
            }
        }

        tvGeneral.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        tvLogin.setOnClickListener(this);

    }

    private void setSlider() {
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // Old slides are cleared first, so building again does not duplicate images.
        sliderLayout.removeAllSliders();
        // A 3000 ms slide interval is set, but stopAutoCycle below turns off automatic paging, so
        // slides change only when the user swipes.
        sliderLayout.setDuration(3000);
        sliderLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // One slide per ad, each showing its cover image center-cropped. For example, three ads
        // give three slides, and an empty list gives an empty slider.
        for (int i = 0; i < object.getHomeAds().size(); i++) {
            defaultSliderView = new DefaultSliderView(this);
            defaultSliderView.image(object.getHomeAds().get(i).getCoverImage())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);
            sliderLayout.addSlider(defaultSliderView);
        }
        sliderLayout.stopAutoCycle();
        sliderLayout.setCurrentPosition(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGeneral:
                // The General button simply goes back to the previous screen.
                onBackPressed();
                break;
            case R.id.tvForgotPassword:
                startActivity(new Intent(this, ForgotPassActivity.class));
                break;
            case R.id.tvLogin:
                apiCheckUserName();
                break;

        }

    }

    private void apiCheckUserName() {
        progressDialog.show();
        JsonParaObject jsonParaObject = new JsonParaObject();
        jsonParaObject.setUsername(edtUserName.getText().toString());
        jsonParaObject.setPassword(edtPassword.getText().toString());
        jsonParaObject.setLanguage(SharedPrefs.getInstance(this).getLanguage());
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postTechnicalSignin(jsonParaObject)
                .enqueue(new Callback<TechnicalSigninObject>() {
                    @Override
                    public void onResponse(Call<TechnicalSigninObject> call, Response<TechnicalSigninObject> response) {
                        progressDialog.dismiss();
                        // Sign-in needs both an HTTP success status and the body's isSuccess flag.
                        if (response.isSuccessful() && response.body().isIsSuccess()) {
                            technicalSigninObject = response.body();
                            saveSharePrefs(technicalSigninObject);
                            gotoMain();
                        } else if (response.raw().code() == 400 || response.body() == null) {
                            Functions.setAlertDialog(getString(R.string.txtError_tryAgain), OfficialLoginActivity.this);
                        } else {
                            Functions.setAlertDialog(response.body().getErrMessage(), OfficialLoginActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<TechnicalSigninObject> call, Throwable t) {
                        progressDialog.dismiss();
                        Functions.setAlertDialog(getString(R.string.txtError_tryAgain), OfficialLoginActivity.this);
                    }
                });
    }

    /**
     * The values are saved before gotoMain, so they are in place when MainActivity starts.
     */
    private void saveSharePrefs(TechnicalSigninObject technicalSigninObject) {
        SharedPrefs.getInstance(this).setTeamId(technicalSigninObject.getTeamId());
        SharedPrefs.getInstance(this).setTechnicalSignin(technicalSigninObject);
        SharedPrefs.getInstance(this).setTeamLogin(true);
    }

    private void gotoMain() {
        intent = new Intent(this, MainActivity.class);
        // The "isTeam" extra marks this launch as a team login, while the PIN flow sends "isUser".
        intent.putExtra("isTeam", true);
        startActivity(intent);
        // Back handling runs right after the launch, so this login screen is left as MainActivity
        // opens.
        onBackPressed();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_official_login;
    }
}
