/*
 * Plain stand-in for Google Maps (com.google.android.gms:play-services-maps), not the real library. The real
 * map cannot run here: it works only through the Google Play services app, which no machine here has, so its
 * SupportMapFragment never calls onMapReady. This stand-in draws no tiles; it only keeps what the app adds.
 * Only the members the app calls are here, plus a few getters so a test can read the map.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
