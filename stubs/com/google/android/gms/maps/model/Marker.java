/*
 * Plain stand-in for Google Maps (com.google.android.gms:play-services-maps), not the real library. The real
 * map cannot run here: it works only through the Google Play services app, which no machine here has, so its
 * SupportMapFragment never calls onMapReady. This stand-in draws no tiles; it only keeps what the app adds.
 * Only the members the app calls are here, plus a few getters so a test can read the map.
 */
package com.google.android.gms.maps.model;

/** A marker on the map. Made by GoogleMap.addMarker. */
public final class Marker {

    private final LatLng position;
    private final String title;
    private Object tag;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
