/*
 * Lets a technician team view and edit its name, phone number and email. setupUI parses the stored
 * sign-in JSON from SharedPrefs with Gson, fills the fields from it and loads the team picture.
 * Save builds a JsonParaObject from the edited fields plus the stored team id and the unchanged
 * contact, and posts it. The screen is left right after the request is queued, without waiting for
 * the reply. On success the reply is stored as the new sign-in JSON.
 */
package com.valrorel.areeya.fragment;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.TechnicalSigninObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfficialSubSettingFragment extends AbstractFragment implements View.OnClickListener {

    private Gson gson;
    private ImageView ivOfficial;
    /**
     * Created in setupUI, so apiUpdateProfileTeam can only run once setupUI has finished.
     */
    private ProgressDialog progressDialog;
    // Stays empty when no sign-in JSON is stored, so the form opens blank.
    private TechnicalSigninObject technicalSigninObject = new TechnicalSigninObject();
    private TextView tvSaveOfficialInformation;
    private Type type;
    private EditText edtTechnicalFullName, edtTechnicalTel, edtTechnicalEmail;

    @Override
    protected int setContentView() {
        return R.layout.fragment_official_sub_setting;
    }

    @Override
    protected void BindUI(View view) {
        ivOfficial = view.findViewById(R.id.ivOfficial);
        tvSaveOfficialInformation = view.findViewById(R.id.tvSaveOfficialInformation);
        edtTechnicalFullName = view.findViewById(R.id.edtTechnicalFullName);
        edtTechnicalTel = view.findViewById(R.id.edtTechnicalTel);
        edtTechnicalEmail = view.findViewById(R.id.edtTechnicalEmail);
    }

    @Override
    protected void setupUI() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("loading...");
        ((MainActivity) activity).showActionBar();
        ((MainActivity) activity).menuTitleandLeft(getString(R.string.user_setting_txt_header), com.valrorel.areeya.R.drawable.img_iph_register_icon_back);
        ((MainActivity) activity).setClickLeft(this);
        tvSaveOfficialInformation.setOnClickListener(this);

        gson = new Gson();
        // Gson needs this Type to parse the stored string back into a TechnicalSigninObject.
        type = new TypeToken<TechnicalSigninObject>() {
        }.getType();
        // An empty stored string skips both parsing and setDetail, which leaves the three fields
        // empty.
        if (!SharedPrefs.getInstance(activity).getTechnicalSignin().isEmpty()) {
            technicalSigninObject = gson.fromJson(SharedPrefs.getInstance(activity).getTechnicalSignin(), type);
            setDetail();
        }

        // Runs in both cases, so with no stored sign-in the picture is loaded from whatever the
        // empty object returns for its profile.
        Functions.glideImageCircleWithUrl(activity, technicalSigninObject.getTeamProfile(), ivOfficial);
    }

    private void setDetail() {
        edtTechnicalFullName.setText(technicalSigninObject.getTeamName());
        edtTechnicalTel.setText(technicalSigninObject.getPhone());
        edtTechnicalEmail.setText(technicalSigninObject.getEmail());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                activity.onBackPressed();
                break;

            case R.id.tvSaveOfficialInformation:
                apiUpdateProfileTeam();
                // Going back straight after queueing means any error dialog from the callback
                // appears after the form has already closed.
                activity.onBackPressed();
                break;
        }
    }

    private void apiUpdateProfileTeam() {
        progressDialog.show();
        JsonParaObject jsonParaObject = setParaObject(new JsonParaObject());
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class)
                .postUpdateProfileTeam(jsonParaObject).enqueue(new Callback<TechnicalSigninObject>() {
            @Override
            public void onResponse(Call<TechnicalSigninObject> call, Response<TechnicalSigninObject> response) {
                // Only failures are reported. HTTP 400 or an error status without a body gets a
                // generic retry message, and any other failure shows the server's errMessage.
                // Success shows nothing and stores the reply as the sign-in JSON, so the form
                // reopens with the saved values.
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    // Saving the reply here means the next time the form opens it is filled with
                    // the updated values.
                    SharedPrefs.getInstance(activity).setTechnicalSignin(response.body());
                } else {
                    if (response.raw().code() == 400 || response.body() == null) {
                        Functions.setAlertDialog(activity.getString(R.string.txtError_tryAgain), activity);
                    } else {
                        Functions.setAlertDialog(response.body().getErrMessage(), activity);
                    }
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<TechnicalSigninObject> call, Throwable t) {
                progressDialog.dismiss();
                // Unlike the other screens, a network failure here also shows the try-again
                // message.
                Functions.setAlertDialog(activity.getString(R.string.txtError_tryAgain), activity);
            }
        });
    }

    private JsonParaObject setParaObject(JsonParaObject jsonParaObject) {
        // The team id comes from its own SharedPrefs entry, not from the parsed sign-in object.
        jsonParaObject.setTeamId(SharedPrefs.getInstance(activity).getTeamId());
        jsonParaObject.setTeamName(edtTechnicalFullName.getText().toString());
        jsonParaObject.setTeamEmail(edtTechnicalEmail.getText().toString());
        jsonParaObject.setTeamPhone(edtTechnicalTel.getText().toString());
        // Contact has no input field on this form, so the value parsed in setupUI is sent back
        // unchanged.
        jsonParaObject.setTeamContact(technicalSigninObject.getContact());
        return jsonParaObject;
    }
}
