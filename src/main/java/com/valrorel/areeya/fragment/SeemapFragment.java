package com.valrorel.areeya.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractFragment;
import com.valrorel.areeya.custom.Functions;
import com.valrorel.areeya.custom.GPSTracker;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.dialog.MarkerDialog;
import com.valrorel.areeya.model.PinMapObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one marker per project pin from getPinMap. Tapping a marker opens MarkerDialog with the
 * pin and the device's last known position. The action bar's left icon goes back. HomeFragment
 * may pass a leftover bundle as arguments; it is not read.
 */
public class SeemapFragment extends AbstractFragment implements View.OnClickListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private static final int GET_CURRENT_LOCATION = 3;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;

    @Override
    protected int setContentView() {
        return R.layout.fragment_seemap;
    }

    @Override
    protected void BindUI(View view) {
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapView);
    }

    @Override
    protected void setupUI() {
        ((MainActivity) activity).showActionBar();
        ((MainActivity) activity).setClickLeft(this);
        ((MainActivity) activity).menuTitleandLeft(getString(R.string.account_seemap_title), R.drawable.img_iph_register_icon_back);
        // The pins are loaded once the map is ready, so mMap is set before markers are added.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgLeft) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.setOnMarkerClickListener(this);
        apiPinMap();
    }

    private void apiPinMap() {
        progressDialog.show();
        RetrofitBase.getBuilderValrorel().create(RetrofitService.class)
                .getPinMap(SharedPrefs.getInstance(activity).getLanguage())
                .enqueue(new Callback<PinMapObject>() {
                    @Override
                    public void onResponse(Call<PinMapObject> call, Response<PinMapObject> response) {
                        if (response.isSuccessful() && response.body().isIsSuccess()) {
                            setupMarkers(response.body());
                        } else {
                            Functions.setAlertDialog(activity.getString(R.string.txtError_tryAgain), activity);
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<PinMapObject> call, Throwable t) {
                        progressDialog.dismiss();
                        Functions.setAlertDialog(activity.getString(R.string.txtError_tryAgain), activity);
                    }
                });
    }

    /**
     * Each marker carries its pin as tag. The camera is centred on the first placed pin at zoom
     * level 10. A pin without both coordinates cannot be placed and is skipped.
     */
    private void setupMarkers(PinMapObject object) {
        if (object.getPinMapList() == null) {
            return;
        }
        boolean first = true;
        for (PinMapObject.PinMapListBean pin : object.getPinMapList()) {
            if (pin.getLatitude() == null || pin.getLongitude() == null) {
                continue;
            }
            LatLng latLng = new LatLng(pin.getLatitude(), pin.getLongitude());
            mMap.addMarker(new MarkerOptions().position(latLng).title(pin.getTitle())).setTag(pin);
            if (first) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
                first = false;
            }
        }
    }

    /**
     * Without the location permission it is asked for and no dialog opens; the user taps again
     * after granting. Returning true keeps the map from its own marker handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, GET_CURRENT_LOCATION);
        } else {
            GPSTracker gpsTracker = new GPSTracker(activity);
            new MarkerDialog(activity, (PinMapObject.PinMapListBean) marker.getTag(),
                    gpsTracker.getLatitude(), gpsTracker.getLongitude()).show();
        }
        return true;
    }
}
