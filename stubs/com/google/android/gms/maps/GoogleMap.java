/*
 * Plain stand-in for Google Maps (com.google.android.gms:play-services-maps), not the real library. The real
 * map cannot run here: it works only through the Google Play services app, which no machine here has, so its
 * SupportMapFragment never calls onMapReady. This stand-in draws no tiles; it only keeps what the app adds.
 * Only the members the app calls are here, plus a few getters so a test can read the map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the markers added, the last camera move and the marker click listener. A tap on a marker is
 * simulated by calling getOnMarkerClickListener().onMarkerClick(marker).
 */
public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;
    private OnMarkerClickListener onMarkerClickListener;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    // Stand-in only: what a test reads.

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** The target of the last camera move, or null before any. */
    public LatLng getCameraTarget() {
        return camera == null ? null : camera.target;
    }

    /** The zoom of the last camera move, or 0 before any. */
    public float getCameraZoom() {
        return camera == null ? 0 : camera.zoom;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return onMarkerClickListener;
    }
}
