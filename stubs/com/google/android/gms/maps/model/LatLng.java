/*
 * Plain stand-in for Google Maps (com.google.android.gms:play-services-maps), not the real library. The real
 * map cannot run here: it works only through the Google Play services app, which no machine here has, so its
 * SupportMapFragment never calls onMapReady. This stand-in draws no tiles; it only keeps what the app adds.
 * Only the members the app calls are here, plus a few getters so a test can read the map.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
