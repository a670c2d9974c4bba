/*
 * Shows a Google map with one marker at a fixed coordinate and wires the action bar's back icon.
 * BindUI finds the nested SupportMapFragment, setupUI asks for the map asynchronously, and
 * onMapReady stores it and configures it. mMap stays null until that callback, so setupMap must
 * only run from there.
 */
package com.valrorel.areeya.fragment;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valrorel.areeya.MainActivity;
import com.valrorel.areeya.R;
import com.valrorel.areeya.custom.AbstractFragment;

public class ContactUsFragment extends AbstractFragment implements View.OnClickListener, OnMapReadyCallback {

    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    /**
     * The fixed point used for both the marker and the camera.
     */
    private LatLng latLng = new LatLng(13.7920798,100.6102429);

    @Override
    protected int setContentView() {
        return R.layout.fragment_contact_us;
    }

    @Override
    protected void BindUI(View view) {
        // Uses the child fragment manager because the map fragment is nested inside this
        // fragment's own layout.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapView);
    }

    @Override
    protected void setupUI() {
        ((MainActivity)activity).showActionBar();
        ((MainActivity)activity).setClickLeft(this);
        ((MainActivity)activity).menuTitleandLeft(getString(R.string.contact_us_txt_title),R.drawable.img_iph_register_icon_back);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon in the action bar is handled; any other view passed in is ignored.
        if (view.getId() == R.id.imgLeft){
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        setupMap();
    }

    private void setupMap() {
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.addMarker(new MarkerOptions().position(latLng));
        // Jumps straight to zoom level 17 on the marker without animation.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,17));

    }
}
