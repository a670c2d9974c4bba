/*
 * Shows the signed-in member's profile, read from stored preferences, or a sign-in prompt when
 * nobody is signed in. It also routes taps to sign-in, sign-out, password change, profile edits
 * and the settings screen. setupUI switches the two layouts through checkLogin, then getProfile
 * parses the stored profile JSON with Gson and fills the text views through setDetailMember.
 * Sign-out reads the member id, asks OneSignal for the push ids, posts an inactive registration
 * through apiRegistoken, and then clears the preferences and returns to ChooseProjectActivity.
 * Each edit dialog runs getProfile again when it is dismissed, so the views are refilled from the
 * preferences.
 */
package com.valrorel.areeya.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.activity.ChooseProjectActivity;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.dialog.UpdatePasswordDialog;
import com.valrorel.areeya.dialog.UpdateProfileDialog;
import com.valrorel.areeya.model.CheckAreeyaCardObject;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;
import com.onesignal.OneSignal;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInformationFragment extends AbstractFragment implements View.OnClickListener {

    /**
     * Text views for the profile fields and the action labels; setDetailMember fills the profile
     * ones.
     */
    private TextView tvLogin,tvUserPhone,tvUserProject
            ,tvUserDuration,tvUserHomeNumber,tvUserFullName,tvUserCardId
            ,tvUserIdNumber,tvSignOut,tvSetupNewPassWord;
    /**
     * Alternative layouts; checkLogin makes exactly one of them visible.
     */
    private LinearLayout llUserLogin,llUserNotLogin;
    private Intent intent;
    /**
     * Parsed from the profile JSON in the preferences; it stays null while the stored profile is
     * empty, and setDetailMember is only reached after it has been set.
     */
    private CheckAreeyaCardObject profileObject;
    private Gson gson;
    /**
     * Gson target type, built again by getProfile before each parse.
     */
    private Type type;
    private UpdatePasswordDialog updatePasswordDialog;
    private ImageView imgEditName,imgPhone;
    private UpdateProfileDialog updateDialog;

    /**
     * Every view that setupUI and onClick use is looked up here; an id missing from the layout
     * given by setContentView leaves its field null.
     */
    @Override
    protected void BindUI(View view) {
        tvLogin = view.findViewById(R.id.tvLogin);
        tvUserPhone = view.findViewById(R.id.tvUserPhone);
        tvUserCardId = view.findViewById(R.id.tvUserCardId);
        tvUserFullName = view.findViewById(R.id.tvUserFullName);
        tvUserProject = view.findViewById(R.id.tvUserProject);
        tvUserHomeNumber =  view.findViewById(R.id.tvUserHomeNumber);
        tvUserIdNumber = view.findViewById(R.id.tvUserIdNumber);
        tvUserDuration = view.findViewById(R.id.tvUserDuration);
        llUserLogin = view.findViewById(R.id.llUserLogin);
        llUserNotLogin = view.findViewById(R.id.llUserNotLogin);
        tvSignOut = view.findViewById(R.id.tvSignOut);
        tvSetupNewPassWord = view.findViewById(R.id.tvSetupNewPassWord);
        imgEditName = view.findViewById(R.id.imgEditFullName);
        imgPhone = view.findViewById(R.id.imgPhone);
    }

    /**
     * Registers this fragment as the listener of the right action-bar button, so onClick expects
     * that tap under R.id.imgRight.
     */
    @Override
    protected void setupUI() {
        ((MainActivity) activity).showActionBar();
        ((MainActivity) activity).menuTitleandRight(getString(R.string.user_information_txt_userdetail),R.drawable.img_iph_setting_icon_setting);
        ((MainActivity) activity).setClickRight(this);
        // checkLogin only decides visibility from the login flag, while getProfile fills the
        // fields whenever stored JSON exists, even if those fields sit in the hidden layout.
        checkLogin();
        getProfile();
        tvLogin.setOnClickListener(this);
        tvSignOut.setOnClickListener(this);
        tvSetupNewPassWord.setOnClickListener(this);
        imgEditName.setOnClickListener(this);
        imgPhone.setOnClickListener(this);
    }

    /**
     * Also called from the edit dialogs' dismiss listeners; an empty stored profile skips parsing,
     * so the views keep their previous text.
     */
    private void getProfile() {
        gson = new Gson();
        type = new TypeToken<CheckAreeyaCardObject>(){}.getType();
        if(!SharedPrefs.getInstance(activity).getProfile().isEmpty()){
            profileObject = gson.fromJson(SharedPrefs.getInstance(activity).getProfile(),type);
            setDetailMember();
        }
    }

    /**
     * The full name joins first and last name with one space, e.g. "Anna" and "Lee" give "Anna
     * Lee"; a null part appears as "null" through string concatenation.
     */
    private void setDetailMember() {

        tvUserCardId.setText(profileObject.getAreeyaCard());
        tvUserFullName.setText(profileObject.getMemberFirstName()+" "+profileObject.getMemberLastName());
        tvUserProject.setText(profileObject.getProjectName());
        tvUserHomeNumber.setText(profileObject.getRoomNumber());
        tvUserPhone.setText(profileObject.getMemberPhone());
        tvUserIdNumber.setText(profileObject.getMemberIDCard());
        tvUserDuration.setText(profileObject.getInsurancePeriod());
    }

    /**
     * Sends the push registration for this member and device to the server, with the given active
     * flag. The member id and flag are passed in, because the stored preferences may already be
     * cleared when the ids arrive. The result is only logged.
     */
    private void apiRegistoken(int memberId, int isActive, String playerIds, String token){
        JsonParaObject jsonParaObj = new JsonParaObject();
        jsonParaObj.setMemberId(memberId);
        jsonParaObj.setPlayerIds(playerIds);
        jsonParaObj.setUDID(SharedPrefs.getInstance(activity).getAndroidID());
        jsonParaObj.setToken(token);
        jsonParaObj.setOs(0);
        // 1 means notifications are on and 0 means off.
        jsonParaObj.setIsAvtive(isActive);

        // A new service is created for each call; enqueue runs the request asynchronously, and
        // Retrofit delivers the callbacks on the Android main thread.
        Call<ComplainImageObject> callRegister = RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postRegistoken(jsonParaObj);
        callRegister.enqueue(new Callback<ComplainImageObject>() {
            @Override
            public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
                // Only the status code and message are logged; nothing on screen changes, because
                // during sign-out the host activity is already finishing.
                Log.e("onResponse: ","is "+response.code()+" "+response.message());
            }
            @Override
            public void onFailure(Call<ComplainImageObject> call, Throwable t) {
                Log.e("onResponse: ","fail");
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches by the tapped view's id; ids not listed here are ignored.
        switch (v.getId()){
            case R.id.tvLogin:

                // CLEAR_TOP with SINGLE_TOP reuses an existing ChooseProjectActivity in the task
                // and drops the activities above it; finishing the host removes this screen as
                // well.
                intent = new Intent(getActivity(), ChooseProjectActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
                break;

            case R.id.tvSignOut:
                // Read now: the ids may arrive after the preferences are cleared below, and then
                // nothing is written back into them.
                final int memberId = SharedPrefs.getInstance(activity).getMemberId();
                OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                    @Override
                    public void idsAvailable(String playerId, String pushToken) {
                        // Sent with the flag 0, so the registration goes out as inactive.
                        apiRegistoken(memberId, 0, playerId, pushToken);
                    }
                });
                // Navigation goes ahead without waiting for the OneSignal callback above, which
                // can run after this screen has gone.
                intent = new Intent(getActivity(), ChooseProjectActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // The login flag is set to false before the whole preference store is cleared, and
                // both happen after the navigation has started.
                SharedPrefs.getInstance(activity).setLogin(false);
                SharedPrefs.getInstance(activity).clearSharedPref();
                getActivity().finish();
                break;

            case R.id.tvSetupNewPassWord:
                // A new dialog is made on each tap; because touching outside does not cancel it,
                // only the dialog's own controls close it.
                updatePasswordDialog = new UpdatePasswordDialog(activity);
                updatePasswordDialog.setCanceledOnTouchOutside(false);
                updatePasswordDialog.show();
                break;

            case R.id.imgEditFullName:
                // The argument 1 here, against 2 under imgPhone, is the only difference between
                // the two edit paths.
                updateDialog = new UpdateProfileDialog(activity,1);
                updateDialog.show();
                // The listener is attached after show; when the dialog is dismissed, getProfile
                // rereads the preferences and refills the views.
                updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getProfile();
                    }
                });
                break;

            case R.id.imgPhone:
                updateDialog = new UpdateProfileDialog(activity,2);
                updateDialog.show();
                updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getProfile();
                    }
                });
                break;

            case R.id.imgRight:
                // Opens the settings screen as a child fragment with no arguments.
                replaceChlidFragment(new UserSettingFragment(),null);
                break;
        }
    }

    /**
     * A true login flag shows the profile layout and the sign-out label; otherwise only the
     * sign-in layout is visible.
     */
    private void checkLogin() {
        if (SharedPrefs.getInstance(activity).isLogin()){
            llUserLogin.setVisibility(View.VISIBLE);
            llUserNotLogin.setVisibility(View.GONE);
            tvSignOut.setVisibility(View.VISIBLE);
        }
        else {
            llUserLogin.setVisibility(View.GONE);
            llUserNotLogin.setVisibility(View.VISIBLE);
            tvSignOut.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_user_information;
    }
}
