/*
 * Settings screen that shows the app version, a notification switch bound to the stored flag, the
 * current language, and rows that open web pages. setupUI fills these and registers the clicks;
 * onClick handles the back arrow and the language dialog, and sends each web row to
 * WebVierwFragment with weblink 4 plus a title and a link. Turning the switch stores the flag,
 * asks OneSignal for the push ids, stores the player id, and posts a registration through
 * apiRegistoken, which reads the member id and the flag back from the preferences. Picking a
 * language updates the locale through Functions, stores the choice, finishes the host and starts a
 * new MainActivity with isUser set to true.
 */
package com.valrorel.areeya.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;
import com.onesignal.OneSignal;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSettingFragment extends AbstractFragment implements View.OnClickListener{

    private LinearLayout llChangeLanguage,llWebsite,llIssue,llTempsCondition,llAboutMe,llContact;
    private TextView tvLanguage,tvVersionNumber;
    private ImageView ivFlag;
    private Switch switchNoti;
    private Intent intent;
    /**
     * Replaced by a new Bundle for each web row that is tapped.
     */
    private Bundle bundle;

    @Override
    protected void BindUI(View view) {
        llChangeLanguage = view.findViewById(R.id.llChangeLanguage);
        tvLanguage = view.findViewById(R.id.tvLanguage);
        ivFlag = view.findViewById(R.id.ivFlag);
        switchNoti = view.findViewById(R.id.switch_noti);
        llWebsite = view.findViewById(R.id.llWebsite);
        llIssue = view.findViewById(R.id.llIssue);
        llTempsCondition = view.findViewById(R.id.llTempsCondition);
        llAboutMe = view.findViewById(R.id.llAboutMe);
        tvVersionNumber = view.findViewById(R.id.tvVersionNumber);
        llContact = view.findViewById(R.id.llContact);
    }

    /**
     * The left action-bar button gets this fragment as its listener, which is the imgLeft case in
     * onClick.
     */
    @Override
    protected void setupUI() {
        ((MainActivity) activity).showActionBar();
        ((MainActivity) activity).menuTitleandLeft(getString(R.string.user_setting_txt_header), R.drawable.img_iph_register_icon_back);
        ((MainActivity) activity).setClickLeft(this);
        // setNoti sets the switch before it attaches the listener, so restoring the saved state
        // does not send a registration.
        setVersion();
        setNoti();
        checkLanguage();
        llChangeLanguage.setOnClickListener(this);
        llWebsite.setOnClickListener(this);
        llIssue.setOnClickListener(this);
        llTempsCondition.setOnClickListener(this);
        llAboutMe.setOnClickListener(this);
        llContact.setOnClickListener(this);
    }

    private void setNoti() {
        // Only a stored value of 1 shows the switch as on; any other value shows it as off.
        switchNoti.setChecked(SharedPrefs.getInstance(activity).getNoti() == 1);
        switchNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // The flag is stored before the ids are requested, so apiRegistoken reads 1 as
                    // the active value.
                    SharedPrefs.getInstance(activity).setNoti(1);
                    OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                        @Override
                        public void idsAvailable(String playerId, String pushToken) {
                            // The player id is kept in the preferences on every toggle.
                            SharedPrefs.getInstance(activity).setPlayerId(playerId);
                            apiRegistoken(playerId,pushToken);
                        }
                    });

                }
                else {
                    // Here the flag 0 is written only inside the callback, just before
                    // apiRegistoken reads it, so until the ids arrive the stored flag still holds
                    // its earlier value.
                    OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                        @Override
                        public void idsAvailable(String playerId, String pushToken) {
                            SharedPrefs.getInstance(activity).setNoti(0);
                            SharedPrefs.getInstance(activity).setPlayerId(playerId);
                            apiRegistoken(playerId,pushToken);
                        }
                    });

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgLeft:
                getActivity().onBackPressed();
                break;

            case R.id.llChangeLanguage:
                showLanguageDialog();
                break;

            case R.id.llWebsite:
                // Every web row builds the same bundle shape: weblink 4 selects the
                // WebVierwFragment branch that puts "title" in the action bar and loads "link".
                bundle = new Bundle();
                bundle.putInt("weblink",4);
                bundle.putString("title","Property");
                bundle.putString("link","https://www.property.example");
                replaceChlidFragment(new WebVierwFragment(),bundle);
                break;

            case R.id.llIssue:
                bundle = new Bundle();
                bundle.putInt("weblink",4);
                bundle.putString("title","Report A Problem");
                bundle.putString("link","http://testflight.devstudio.example/?page_id=683");
                replaceChlidFragment(new WebVierwFragment(),bundle);
                break;

            case R.id.llTempsCondition:
                bundle = new Bundle();
                bundle.putInt("weblink",4);
                bundle.putString("title","Temp and Condition");
                bundle.putString("link","https://www.property.example");
                replaceChlidFragment(new WebVierwFragment(),bundle);
                break;

            case R.id.llAboutMe:
                bundle = new Bundle();
                bundle.putInt("weblink",4);
                bundle.putString("title",getString(R.string.user_setting_about_us));
                bundle.putString("link","https://www.property.example/company-profile.php");
                replaceChlidFragment(new WebVierwFragment(),bundle);
                break;

            case R.id.llContact:
                bundle = new Bundle();
                bundle.putInt("weblink",4);
                bundle.putString("title",getString(R.string.user_setting_txt_contact_us));
                bundle.putString("link","https://www.property.example/contact-us.php");
                replaceChlidFragment(new WebVierwFragment(),bundle);
                break;
        }
    }

    /**
     * Shows the progress dialog until either callback dismisses it; the member id, UDID and active
     * flag come from the preferences, so a caller must store the flag first.
     */
    private void apiRegistoken(String playerIds, String token){
        progressDialog.show();
        JsonParaObject jsonParaObj = new JsonParaObject();
        jsonParaObj.setMemberId(SharedPrefs.getInstance(activity).getMemberId());
        jsonParaObj.setPlayerIds(playerIds);
        jsonParaObj.setUDID(SharedPrefs.getInstance(activity).getAndroidID());
        jsonParaObj.setToken(token);
        jsonParaObj.setOs(0);
        jsonParaObj.setIsAvtive(SharedPrefs.getInstance(activity).getNoti());
        Call<ComplainImageObject> callRegister = RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postRegistoken(jsonParaObj);
        callRegister.enqueue(new Callback<ComplainImageObject>() {
            @Override
            public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
                // A non-successful response is not logged, but the dialog is still dismissed.
                if (response.isSuccessful()){
                    Log.e("onResponse: ","success");
                }
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<ComplainImageObject> call, Throwable t) {
                Log.e("onResponse: ","fail");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The item order, Thai first and English second, matches the indexes 0 and 1 in the switch
     * below.
     */
    private void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Language");
        builder.setItems(new String[]{getResources().getString(R.string.select_language_txtThai), getResources().getString(R.string.select_language_txtEng)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Both branches differ only in the language code and the stored constant.
                        Functions.updateLanguage(getActivity(), "th");
                        SharedPrefs.getInstance(activity).setLanguage(SharedPrefs.THAI);
                        // The host is finished and a new MainActivity is started with isUser true;
                        // checkLanguage then still updates this fragment's views from the default
                        // locale.
                        activity.finish();
                        intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("isUser", true);
                        startActivity(intent);
                        checkLanguage();
                        break;
                    case 1:
                        Functions.updateLanguage(getActivity(), "en");
                        SharedPrefs.getInstance(activity).setLanguage(SharedPrefs.ENG);
                        activity.finish();
                        intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("isUser", true);
                        startActivity(intent);
                        checkLanguage();
                        break;
                }
            }
        });
        builder.show();

    }

    /**
     * Shows Thai when the default locale's language is "th", and English for every other language.
     */
    public void checkLanguage() {
        if (Locale.getDefault().getLanguage().toString().equals("th")) {
            tvLanguage.setText(getResources().getText(R.string.select_language_txtThai));
            ivFlag.setImageResource(R.drawable.img_iph_setting_icon_thaiflag);
        } else {
            tvLanguage.setText(getResources().getText(R.string.select_language_txtEng));
            ivFlag.setImageResource(R.drawable.img_iph_setting_iconengflag);
        }
    }

    /**
     * Shows the versionName of this app's package; on NameNotFoundException the stack trace is
     * printed and the text stays unchanged.
     */
    private void setVersion() {
        PackageInfo pInfo = null;
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            tvVersionNumber.setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_user_setting;
    }
}
