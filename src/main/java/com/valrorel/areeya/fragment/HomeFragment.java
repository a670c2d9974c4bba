/*
 * Fills a home screen from one fetched page response: section tiles with images, titles and web
 * links, plus an auto-cycling banner slider. It also routes taps on the tiles to activities, child
 * fragments or web views. BindUI looks up the views, then setupUI either fetches the response
 * through apiHome or redraws from a kept one, and setSlider turns the response into tiles, link
 * fields and slides. The response is held in the object field, saved across recreation with
 * Parceler, and its non-null value gates the web-link taps. On first load it also asks OneSignal
 * for push ids, stores the player id in SharedPrefs and posts the ids with apiRegistoken.
 */
package com.valrorel.areeya.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.activity.ComplainActivity;
import com.valrorel.areeya.activity.RepairRequestActivity;
import com.valrorel.areeya.activity.SuggestionActivity;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.ComplainImageObject;
import com.valrorel.areeya.model.HomeObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;
import com.onesignal.OneSignal;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends AbstractFragment implements View.OnClickListener {

    private SliderLayout sliderLayout;
    private ImageView imgProjectAreeya, imgSeeMap, imgAreeyaAndU, imgContact, imgPromotion, imgNew;
    private TextView tvAreeyaProject, tvSeemap, tvAreeyaAndYou, tvContractUs, tvPromotion, tvNew;
    private DefaultSliderView defaultSliderView;
    private RelativeLayout rlSeeMap, rlAreeyaAndU, rlContractUs, rlPromoption;
    private LinearLayout llRepairRequest, llCompaint, llSuggestion, llAreeyaProject, llRepairHistory;
    /**
     * Shared by the tap handlers and banner clicks as the arguments handed to the next fragment.
     */
    private Bundle bundle;
    /**
     * The last home response that reported success. It is null until apiHome succeeds or one is
     * restored, and while it is null the web-link taps in onClick do nothing.
     */
    private HomeObject object;
    private FragmentTransaction fragmentTransaction;
    /**
     * Web view URLs copied out of the page list by setSlider, one per section. Each keeps its
     * previous value when a refresh has no page for that section.
     */
    private String linkSeeMap, linkAboutMe, linkNew, linkPromotion, linkContract;
    private Intent intent;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Parceler wraps the response so the tiles and banners can be redrawn after recreation
        // without a new request.
        outState.putParcelable("HomeObject", Parcels.wrap(object));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is null on first creation, so object stays unset and nothing is drawn here. The
        // saved object is null too when no home data had arrived before the screen was recreated.
        if (savedInstanceState != null) {
            object = Parcels.unwrap(savedInstanceState.getParcelable("HomeObject"));
            if (object != null) setSlider(object);
        }
    }

    @Override
    protected void BindUI(View rootView) {
        sliderLayout = rootView.findViewById(R.id.banner);
        imgProjectAreeya = rootView.findViewById(R.id.imgProjectAreeya);
        imgSeeMap = rootView.findViewById(R.id.imgSeeMap);
        imgNew = rootView.findViewById(R.id.imgNew);
        imgAreeyaAndU = rootView.findViewById(R.id.imgAreeyaAndYou);
        imgContact = rootView.findViewById(R.id.imgContact);
        imgPromotion = rootView.findViewById(R.id.imgPromotion);

        tvAreeyaProject = rootView.findViewById(R.id.tvAreeyaProject);
        tvSeemap = rootView.findViewById(R.id.tvSeemap);
        tvAreeyaAndYou = rootView.findViewById(R.id.tvAreeyaAndYou);
        tvContractUs = rootView.findViewById(R.id.tvContractUs);
        tvPromotion = rootView.findViewById(R.id.tvPromotion);

        rlSeeMap = rootView.findViewById(R.id.rlSeemap);
        rlAreeyaAndU = rootView.findViewById(R.id.rlAreeyaAndU);
        rlContractUs = rootView.findViewById(R.id.rlContractUs);


        llRepairRequest = rootView.findViewById(R.id.llRepairRequest);
        llCompaint = rootView.findViewById(R.id.llComplaints);
        llSuggestion = rootView.findViewById(R.id.llSuggestion);
        llAreeyaProject = rootView.findViewById(R.id.llAreeyaProject);
        llRepairHistory = rootView.findViewById(R.id.llRepairHistory);
        rlPromoption = rootView.findViewById(R.id.llPromotion);

        tvNew = rootView.findViewById(R.id.tvNew);
        rootView.findViewById(R.id.linearLayoutContactUs).setOnClickListener(this);


    }

    /**
     * Attaches listeners to the view fields that BindUI assigns, so those fields must be set
     * before this runs.
     */
    @Override
    protected void setupUI() {
        ((MainActivity) activity).showActionBar();
        ((MainActivity) activity).menuLogoAndRight(R.drawable.img_iph_home_icon_refresh);
        ((MainActivity) activity).setCheckId(0);
        ((MainActivity) activity).setClickRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiHome();
            }
        });
        // Push ids are registered and the page is fetched only when no response is held, as on
        // first show or when restored state had none. Otherwise the held response is redrawn with
        // no network call.
        if (object == null) {
            // The handler runs once OneSignal has ids. The player id goes into SharedPrefs, where
            // the inbox screen reads it for its requests, before it is sent to the server.
            OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                @Override
                public void idsAvailable(String playerId, String registrationId) {
                    SharedPrefs.getInstance(activity).setPlayerId(playerId);
                    apiRegistoken(playerId, registrationId);
                }
            });
            apiHome();
        } else {
            setSlider(object);
        }


        llRepairRequest.setOnClickListener(this);
        llCompaint.setOnClickListener(this);
        llSuggestion.setOnClickListener(this);
        llAreeyaProject.setOnClickListener(this);
        llRepairHistory.setOnClickListener(this);
        rlSeeMap.setOnClickListener(this);
        rlAreeyaAndU.setOnClickListener(this);
        imgNew.setOnClickListener(this);
        rlPromoption.setOnClickListener(this);
        rlContractUs.setOnClickListener(this);

    }

    /**
     * The language saved in SharedPrefs selects the page content. The progress dialog is dismissed
     * on every outcome, including a network failure.
     */
    private void apiHome() {
        progressDialog.show();
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).getPage(SharedPrefs.getInstance(activity).getLanguage()).enqueue(new Callback<HomeObject>() {
            @Override
            public void onResponse(Call<HomeObject> call, Response<HomeObject> response) {
                if (response.isSuccessful()) {
                    // An HTTP success whose body reports failure leaves object and the screen as
                    // they were.
                    if (response.body().isIsSuccess()) {
                        object = response.body();
                        setSlider(object);
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<HomeObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The parameter shadows the field, so banner click handlers keep the response the slider was
     * built from even if a later refresh replaces the field.
     */
    private void setSlider(final HomeObject object) {

        // setCol tells which home section a page fills
        for (int i = 0; i < object.getPageList().size(); i++) {
            // Values outside 6 to 11 are ignored. If two pages share a value, the later one wins
            // because it overwrites the same views and link. For example, pages with setCol 7 then
            // 9 fill the map tile and linkSeeMap, then the news tile and linkNew, and leave the
            // other tiles as they were.
            switch (object.getPageList().get(i).getSetCol()) {
                case 6:
                    Functions.glideImageBySize(activity, object.getPageList().get(i).getCoverImage(), imgProjectAreeya, 360, 200);
                    tvAreeyaProject.setText(object.getPageList().get(i).getTitle());
                    break;
                case 7:
                    Functions.glideImageBySize(activity, object.getPageList().get(i).getCoverImage(), imgSeeMap, 350, 250);
                    tvSeemap.setText(object.getPageList().get(i).getTitle());
                    linkSeeMap = object.getPageList().get(i).getUrlWebview();
                    break;
                case 8:
                    Functions.glideImageBySize(activity, object.getPageList().get(i).getCoverImage(), imgAreeyaAndU, 350, 250);
                    tvAreeyaAndYou.setText(object.getPageList().get(i).getTitle());
                    linkAboutMe = object.getPageList().get(i).getUrlWebview();
                    break;
                case 9:
                    Functions.glideImageDefault(activity, object.getPageList().get(i).getCoverImage(), imgNew);
                    Functions.glideImageBySize(activity, object.getPageList().get(i).getCoverImage(), imgNew, 260, 240);
                    tvNew.setText(object.getPageList().get(i).getTitle());
                    linkNew = object.getPageList().get(i).getUrlWebview();
                    break;
                case 10:
                    Functions.glideImageDefault(activity, object.getPageList().get(i).getCoverImage(), imgPromotion);
                    Functions.glideImageBySize(activity, object.getPageList().get(i).getCoverImage(), imgPromotion, 260, 240);
                    tvPromotion.setText(object.getPageList().get(i).getTitle());
                    linkPromotion = object.getPageList().get(i).getUrlWebview();
                    break;
                case 11:
                    Functions.glideImageDefault(activity, object.getPageList().get(i).getCoverImage(), imgContact);
                    Functions.glideImageBySize(activity, object.getPageList().get(i).getCoverImage(), imgContact, 260, 240);
                    tvContractUs.setText(object.getPageList().get(i).getTitle());
                    linkContract = object.getPageList().get(i).getUrlWebview();
                    break;

            }
        }

        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // Clearing first keeps a refresh from appending a second copy of every banner.
        sliderLayout.removeAllSliders();
        // Slides change every 3000 milliseconds while auto-cycling.
        sliderLayout.setDuration(3000);
        sliderLayout.setGravity(Gravity.CENTER);
        // Adds one slide per banner ad, in list order. Three ads give slides at positions 0, 1 and
        // 2, and an empty list leaves the slider empty.
        for (int i = 0; i < object.getBannerAds().size(); i++) {
            defaultSliderView = new DefaultSliderView(activity);
            // The index is copied into a final local so the click listener can read it. A tap on
            // slide 2 opens the URL of banner ad 2.
            final int finalI = i;
            defaultSliderView
                    .image(object.getBannerAds().get(i).getCoverImage())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView baseSliderView) {
                            bundle = new Bundle();
                            // The weblink value 1 plus a link key are the arguments each home
                            // web-view tap passes to WebVierwFragment.
                            bundle.putInt("weblink", 1);
                            bundle.putString("link", object.getBannerAds().get(finalI).getURLAds());
                            replaceChlidFragment(new WebVierwFragment(), bundle);
                        }
                    });
            sliderLayout.addSlider(defaultSliderView);
        }
        // Starts showing from the first banner after a rebuild.
        sliderLayout.setCurrentPosition(0);
    }

    @Override
    public void onStop() {
        // Stops the slider's timer before the fragment stops, so slides do not keep advancing off
        // screen.
        sliderLayout.stopAutoCycle();
        super.onStop();
    }

    /**
     * Sends the push ids together with the member id, device id and notification setting from
     * SharedPrefs, and os as the fixed value 0. Both callbacks are empty, so neither success nor
     * failure changes the screen or triggers a retry.
     */
    private void apiRegistoken(String playerId, String registrationId) {
        JsonParaObject jsonParaObj = new JsonParaObject();
        jsonParaObj.setMemberId(SharedPrefs.getInstance(activity).getMemberId());
        jsonParaObj.setPlayerIds(playerId);
        jsonParaObj.setUDID(SharedPrefs.getInstance(activity).getAndroidID());
        jsonParaObj.setToken(registrationId);
        jsonParaObj.setOs(0);
        jsonParaObj.setIsAvtive(SharedPrefs.getInstance(activity).getNoti());
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postRegistoken(jsonParaObj).enqueue(new Callback<ComplainImageObject>() {
            @Override
            public void onResponse(Call<ComplainImageObject> call, Response<ComplainImageObject> response) {
            }

            @Override
            public void onFailure(Call<ComplainImageObject> call, Throwable t) {
            }
        });
    }

    /**
     * Each activity tile starts a new activity on every tap. Repair history opens as a child
     * fragment with no arguments.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRepairRequest:
                intent = new Intent(activity, RepairRequestActivity.class);
                startActivity(intent);
                break;

            case R.id.llComplaints:
                intent = new Intent(activity, ComplainActivity.class);
                startActivity(intent);
                break;
            case R.id.llSuggestion:
                intent = new Intent(activity, SuggestionActivity.class);
                startActivity(intent);
                break;
            case R.id.llRepairHistory:
                replaceChlidFragment(new RepairHistoryListFragment(), null);
                break;
            // Sets MainActivity's checked id to 1, where setupUI set 0 for this screen. Nothing
            // else opens from this branch.
            case R.id.llAreeyaProject:
                ((MainActivity) activity).setCheckId(1);
                break;
            case R.id.rlSeemap:
                // Guarded on object so that taps before any home response arrives are ignored. The
                // same guard wraps each web-link branch below.
                if (object != null) {
                    replaceChlidFragment(new SeemapFragment(), bundle);
                }
                break;
            case R.id.rlAreeyaAndU:
                if (object != null) {
                    // A new Bundle on each tap keeps keys from an earlier tap, such as
                    // headerAndBack, out of this one.
                    bundle = new Bundle();
                    bundle.putInt("weblink", 1);
                    bundle.putString("link", linkAboutMe);
                    replaceChlidFragment(new WebVierwFragment(), bundle);
                }
                break;
            case R.id.imgNew:
                if (object != null) {
                    bundle = new Bundle();
                    bundle.putInt("weblink", 1);
                    // headerAndBack carries a title string for the web view. The about branch
                    // above sends none.
                    bundle.putString("headerAndBack", getString(R.string.home_txtNewAndEvent));
                    bundle.putString("link", linkNew);
                    replaceChlidFragment(new WebVierwFragment(), bundle);
                }
                break;
            case R.id.llPromotion:
                if (object != null) {
                    bundle = new Bundle();
                    bundle.putInt("weblink", 1);
                    bundle.putString("headerAndBack", getString(R.string.home_txtPromotion));
                    bundle.putString("link", linkPromotion);
                    replaceChlidFragment(new WebVierwFragment(), bundle);
                }
                break;
            case R.id.linearLayoutContactUs:
                // Unlike the other branches, this one goes through the fragment manager. It
                // replaces tab_content_main and adds to the back stack, so Back returns to the
                // home screen.
                fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.tab_content_main, new ContactUsFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            case R.id.rlContractUs:
                if (object != null) {
                    bundle = new Bundle();
                    bundle.putInt("weblink", 1);
                    bundle.putString("headerAndBack", getString(R.string.user_setting_txt_contact_us));
                    bundle.putString("link", linkContract);
                    replaceChlidFragment(new WebVierwFragment(), bundle);
                }
                break;

        }
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }
}
