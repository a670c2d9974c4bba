/*
 * Second step of passcode setup: the member re-enters the PIN that arrives as the "pinCode" extra,
 * and a match is sent to the server with the member id. On success the returned profile, project
 * id and login flag are stored, and MainActivity is started as a fresh task. A mismatch shows a
 * message and clears the pad for another try.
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
import com.google.gson.reflect.TypeToken;
import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractActivity;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.CheckAreeyaCardObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmPassCodeActivity extends AbstractActivity implements View.OnClickListener, PinLockListener {

	private PinLockView pinLock;
	private IndicatorDots passCodeDots;
	private TextView tvPasswordNotMatch;
	private Intent intent;
	private ProgressDialog progressDialog;
	private Gson gson;
	private Type type;
	private CheckAreeyaCardObject profileObject;

	@Override
	protected int bindActionbar() {
		menuTitleandLeft(getString(R.string.confirm_passcode_txt_header), R.drawable.img_iph_register_icon_back);
		return MENU_S;
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_confirm_pass_code;
	}

	@Override
	protected void BindUI() {
		passCodeDots = (IndicatorDots) findViewById(R.id.passCodeDots);
		tvPasswordNotMatch = (TextView) findViewById(R.id.tvPasswordNotMatch);
		pinLock = (PinLockView) findViewById(R.id.pinLock);
	}

	@Override
	protected void setupUI() {
		setClickLeft(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading..");
		gson = new Gson();
		// The TypeToken gives Gson the target type for parsing the stored profile JSON.
		type = new TypeToken<CheckAreeyaCardObject>() {
		}.getType();
		// The profile is parsed only when stored JSON is present. Otherwise profileObject stays
		// null, and onComplete takes the member id stored at sign-in.
		if (!SharedPrefs.getInstance(this).getProfile().isEmpty()) {
			profileObject = gson.fromJson(SharedPrefs.getInstance(this).getProfile(), type);
		}
		pinLock.attachIndicatorDots(passCodeDots);
		pinLock.setPinLockListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imgLeft) {
			onBackPressed();
		}
	}

	@Override
	public void onComplete(String pin) {
		// The extras must carry "pinCode"; with no extras, or without that key, this line or the
		// next throws.
		String pinCode = getIntent().getExtras().getString("pinCode");
		if (pinCode.equals(pin)) {
			apiSetPassCode(profileObject != null ? profileObject.getMemberId() : SharedPrefs.getInstance(this).getMemberId(), pin);
		}
		// This check is the exact opposite of the one above, so exactly one branch runs for each
		// completed PIN.
		if (!pinCode.equals(pin)) {
			tvPasswordNotMatch.setVisibility(View.VISIBLE);
			pinLock.resetPinLockView();
		}
	}

	@Override
	public void onEmpty() {
	}

	@Override
	public void onPinChange(int pinLength, String intermediatePin) {
	}

	/**
	 * Builds the request from the member id, the passcode and the stored language; the progress
	 * dialog is dismissed first in every callback.
	 */
	private void apiSetPassCode(int memberId, String passCode) {
		progressDialog.show();
		JsonParaObject object = new JsonParaObject();
		object.setMemberId(memberId);
		object.setPasscode(passCode);
		object.setLanguage(SharedPrefs.getInstance(this).getLanguage());
		RetrofitBase.getBuilderValrorel().create(RetrofitService.class).setPassCode(object).enqueue(new Callback<CheckAreeyaCardObject>() {
			@Override
			public void onResponse(Call<CheckAreeyaCardObject> call, Response<CheckAreeyaCardObject> response) {
				progressDialog.dismiss();
				if (response.isSuccessful() && response.body().isIsSuccess()) {
					SharedPrefs.getInstance(ConfirmPassCodeActivity.this).setProjectId(response.body().getProjectId());
					intent = new Intent(ConfirmPassCodeActivity.this, MainActivity.class);
					// NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back
					// in MainActivity does not return to the passcode screens.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					SharedPrefs.getInstance(ConfirmPassCodeActivity.this).setLogin(true);
					SharedPrefs.getInstance(ConfirmPassCodeActivity.this).setProfile(response.body());
					intent.putExtra("isUser", true);
					startActivity(intent);
					finish();
				} else if (response.code() == 400) {
					Log.d("responseCode400", "onResponse: " + response.code());
				}
			}

			@Override
			public void onFailure(Call<CheckAreeyaCardObject> call, Throwable t) {
				Log.e("onFailure", "onFailure: " + t);
				progressDialog.dismiss();
			}
		});
	}
}
