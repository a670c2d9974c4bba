/*
 * Lets a user pick a zone, then a project in that zone, and type a room number, then asks the
 * server about that room and opens either registration or passcode entry. setupUI starts two
 * independent requests: home ads fill the image slider and zone groups fill the zone spinner.
 * Choosing a real zone loads that zone's projects into the project spinner. Spinner positions map
 * back to list indexes (projects directly, zones offset by one for a placeholder), and
 * apiCheckProject relies on this to find the project id. Other controls open the main screen with
 * the login flag cleared, open official login with the loaded ads, or open card scanning once
 * camera permission is granted.
 */
package com.valrorel.areeya.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.valrorel.areeya.model.AreeyaGroupProject;
import com.valrorel.areeya.model.AreeyaProjectObject;
import com.valrorel.areeya.model.CheckAreeyaCardObject;
import com.valrorel.areeya.model.HomeAdsObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseProjectActivity extends AbstractActivityNormal
        implements View.OnClickListener, TextWatcher {

    private SliderLayout sliderLayout;
    private Intent intent;
    private DefaultSliderView defaultSliderView;
    private HomeAdsObject object;
    /**
     * Projects of the chosen zone; index i matches project spinner position i. It is replaced on
     * each zone load.
     */
    private ArrayList<AreeyaProjectObject.ProjectListBean> projectList
            = new ArrayList<>();

    /**
     * Zone groups; index i matches zone spinner position i + 1, because position 0 is a
     * placeholder.
     */
    private ArrayList<AreeyaGroupProject.GroupListBean> groupList
            = new ArrayList<>();

    private Spinner spChooseProject, spChooseGroup;
    /**
     * Reused for both spinners; it holds whichever adapter was built last.
     */
    private ArrayAdapter<String> adapter;

    private TextView tvProject, tvSkip, tvContinue, tvForOfficial, tvGroup;
    private ImageView ivScanCard, ivClose;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_CAMARA_REQUEST = 95;

    private EditText edtChooseHomeNumber;

    /**
     * Shared by the group, project and room-check requests; the ads request never shows it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int setContentView() {
        return R.layout.activity_choose_project;
    }

    @Override
    protected void BindUI() {
        sliderLayout = findViewById(R.id.sliderLayout);
        sliderLayout.setCustomIndicator((PagerIndicator) findViewById(R.id.indicator));
        spChooseProject = findViewById(R.id.spChooseProject);
        tvProject = findViewById(R.id.tvProject);
        tvSkip = findViewById(R.id.tvSkip);
        tvContinue = findViewById(R.id.tvContinue);
        tvForOfficial = findViewById(R.id.tvForOfficial);
        ivScanCard = findViewById(R.id.ivScanCard);
        edtChooseHomeNumber = findViewById(R.id.edtChooseHomeNumber);
        ivClose = findViewById(R.id.ivClose);
        tvGroup = findViewById(R.id.tvGroupProject);
        spChooseGroup = findViewById(R.id.spChooseGroup);
    }

    @Override
    protected void setupUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");

        // Both requests run at once, and either may finish first.
        apiGetHomeAds();
        apiGroup();

        tvProject.setOnClickListener(this);
        tvGroup.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        tvContinue.setOnClickListener(this);
        tvForOfficial.setOnClickListener(this);
        ivScanCard.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        edtChooseHomeNumber.addTextChangedListener(this);


    }

    private void apiGroup() {
        progressDialog.show();
        RetrofitService service = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        Call<AreeyaGroupProject> call = service.getAreeyaGroup(SharedPrefs.getInstance(this).getLanguage());
        call.enqueue(new Callback<AreeyaGroupProject>() {
            @Override
            public void onResponse(Call<AreeyaGroupProject> call, Response<AreeyaGroupProject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    // Appends to the list; apiGroup runs once from setupUI, so groupList starts
                    // empty.
                    groupList.addAll(response.body().getGroupList());
                    setGroupSpinner();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<AreeyaGroupProject> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("Choose project fail : ", "is" + t.getMessage());
            }
        });


    }

    private void setGroupSpinner() {

        // first entry is the "choose zone" placeholder
        String[] list = new String[groupList.size() + 1];
        // With 3 groups the array has 4 entries: the placeholder at 0 and group i at i + 1.
        list[0] = "เลือกโซน";
        for (int i = 0; i < groupList.size(); i++) {
            list[i + 1] = groupList.get(i).getGroupName();
        }

        progressDialog.dismiss();

        adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown, list);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spChooseGroup.setAdapter(adapter);

        // Position 0 is the placeholder: it only updates the label and loads no projects.
        spChooseGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvGroup.setText(String.valueOf(spChooseGroup.getSelectedItem()));
                if (spChooseGroup.getSelectedItemPosition() != 0) {
                    Log.e("GroupList Select: ", groupList.get(spChooseGroup.getSelectedItemPosition() - 1).getGroupId() + " : " + groupList.get(spChooseGroup.getSelectedItemPosition() - 1).getGroupName());
                    // Example: selecting position 2 loads the projects of groupList.get(1).
                    apigetAreeyaProject(groupList.get(spChooseGroup.getSelectedItemPosition() - 1).getGroupId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void apigetAreeyaProject(String id) {
        progressDialog.show();
        RetrofitService service = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        Call<AreeyaProjectObject> call = service.getAreeyaProject(SharedPrefs.getInstance(this).getLanguage(), id);
        call.enqueue(new Callback<AreeyaProjectObject>() {
            @Override
            public void onResponse(Call<AreeyaProjectObject> call, Response<AreeyaProjectObject> response) {
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    // Clearing before adding makes a zone change replace the old projects, so
                    // projectList indexes keep matching the spinner built by setSpinner.
                    projectList.clear();
                    projectList.addAll(response.body().getProjectList());
                    setSpinner(response.body());
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<AreeyaProjectObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });


    }

    private void apiGetHomeAds() {
        RetrofitService service = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        Call<HomeAdsObject> call = service.getHomeAds();
        call.enqueue(new Callback<HomeAdsObject>() {
            @Override
            public void onResponse(Call<HomeAdsObject> call, Response<HomeAdsObject> response) {
                // Ads are shown only on success; failures are ignored and the slider stays empty.
                if (response.isSuccessful() && response.body().isIsSuccess()) {
                    object = response.body();
                    setSlider();
                }
            }

            @Override
            public void onFailure(Call<HomeAdsObject> call, Throwable t) {

            }
        });

    }

    private void setSpinner(AreeyaProjectObject object) {

        // Unlike the zone spinner there is no placeholder here, so position equals projectList
        // index. An empty list leaves no selection, and checkRegister tests for that as a null
        // selected item.
        String[] listArea = new String[object.getProjectList().size()];
        for (int i = 0; i < object.getProjectList().size(); i++) {
            listArea[i] = object.getProjectList().get(i).getProjectName();
        }

        progressDialog.dismiss();

        // A new adapter replaces the previous zone's entries.
        adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown, listArea);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spChooseProject.setAdapter(adapter);

        spChooseProject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // tvProject mirrors the selection; saveSharePrefs later stores this text as the
                // location.
                tvProject.setText(String.valueOf(spChooseProject.getSelectedItem()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    private void setSlider() {

        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // Existing slides are removed first, so calling this again does not duplicate them.
        sliderLayout.removeAllSliders();
        sliderLayout.setDuration(3000);
        sliderLayout.setGravity(Gravity.CENTER);

        for (int i = 0; i < object.getHomeAds().size(); i++) {
            defaultSliderView = new DefaultSliderView(this);
            defaultSliderView.image(object.getHomeAds().get(i).getCoverImage())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);

            sliderLayout.addSlider(defaultSliderView);
        }

        // A 3000 ms duration is set, but auto cycling is stopped, so slides change only when
        // swiped; the view starts at the first slide.
        sliderLayout.stopAutoCycle();
        sliderLayout.setCurrentPosition(0);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvProject:
                // The text labels act as triggers that open their spinner's dropdown.
                spChooseProject.performClick();
                break;
            case R.id.tvGroupProject:
                spChooseGroup.performClick();
                break;
            case R.id.tvSkip:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("isUser", true);
                startActivity(intent);
                // The main screen is started with isUser true, the stored login flag is set to
                // false, and this screen is finished.
                SharedPrefs.getInstance(this).setLogin(false);
                finish();
                break;
            case R.id.tvContinue:
                checkRegister();
                break;
            case R.id.tvForOfficial:
                intent = new Intent(this, OfficialLoginActivity.class);
                // Passes the ads from the ads request, wrapped with Parceler.
                intent.putExtra("homeAds", Parcels.wrap(object));
                startActivity(intent);
                break;
            case R.id.ivScanCard:
                checkpermission();
                break;
            case R.id.ivClose:
                edtChooseHomeNumber.setText("");
                break;
        }

    }

    public void checkRegister() {

        // Checks run in order: an empty room number puts an error on the field; the zone
        // placeholder or no selected project sends nothing; only otherwise is the check request
        // made.
        if (edtChooseHomeNumber.getText().toString().isEmpty()) {
            edtChooseHomeNumber.setError(getString(R.string.register_txt_hint));
        } else if (spChooseGroup.getSelectedItemPosition() == 0 || spChooseProject.getSelectedItem() == null) {
        } else {
            apiCheckProject();
        }

    }

    private void apiCheckProject() {
        progressDialog.show();
        // This local request body hides the field that holds the home ads.
        JsonParaObject object = new JsonParaObject();
        // The project spinner position is used directly as the projectList index, e.g. position 0
        // gives the first project.
        object.setProjectId(projectList.get(spChooseProject.getSelectedItemPosition()).getProjectId());
        object.setRoomNumber(edtChooseHomeNumber.getText().toString());
        object.setLanguage(SharedPrefs.getInstance(this).getLanguage());
        RetrofitService service = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        Call<CheckAreeyaCardObject> call = service.postCheckProject(object);
        call.enqueue(new Callback<CheckAreeyaCardObject>() {
            @Override
            public void onResponse(Call<CheckAreeyaCardObject> call, Response<CheckAreeyaCardObject> response) {
                progressDialog.dismiss();
                // Only HTTP 200 reads the body; isSuccess false shows the server's errMessage, and
                // any other status, or a network failure, shows the generic try-again message.
                if (response.code() == 200) {
                    if (response.body().isIsSuccess()) {

                        CheckAreeyaCardObject object = response.body();

                        // isFirst leads to RegisterActivity, otherwise EnterPassCodeActivity; both
                        // paths save the member data first.
                        if (response.body().isIsFirst()) {
                            saveSharePrefs(object);
                            intent = new Intent(ChooseProjectActivity.this, RegisterActivity.class);
                            startActivity(intent);
                        } else {
                            saveSharePrefs(object);
                            intent = new Intent(ChooseProjectActivity.this, EnterPassCodeActivity.class);
                            startActivity(intent);
                        }

                    } else {
                        Functions.setAlertDialog(response.body().getErrMessage(), ChooseProjectActivity.this);
                    }
                } else {
                    Functions.setAlertDialog(getString(R.string.txtError_tryAgain), ChooseProjectActivity.this);

                }

            }

            @Override
            public void onFailure(Call<CheckAreeyaCardObject> call, Throwable t) {
                progressDialog.dismiss();
                Functions.setAlertDialog(getString(R.string.txtError_tryAgain), ChooseProjectActivity.this);
            }
        });
    }

    private void saveSharePrefs(CheckAreeyaCardObject object) {
        SharedPrefs.getInstance(this).setMemberId(object.getMemberId());
        SharedPrefs.getInstance(this).setProfile(object);
        // The location is taken from the tvProject label, which mirrors the project spinner.
        SharedPrefs.getInstance(this).setLocation(tvProject.getText().toString());
        SharedPrefs.getInstance(this).setRoomNumber(edtChooseHomeNumber.getText().toString());
    }

    private void checkpermission() {
        // Without the camera permission it asks for it and returns; scanning continues from
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMARA_REQUEST);
            return;
        }
        intent = new Intent(this, ScanCardActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CAMARA_REQUEST:
                // An empty result (the request was cancelled) or a denial does nothing; a grant
                // calls checkpermission again, which now passes and opens ScanCardActivity.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                checkpermission();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // The clear icon is shown only while there is text; clearing through ivClose fires this
        // again and hides it.
        if (s.length() > 0) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
