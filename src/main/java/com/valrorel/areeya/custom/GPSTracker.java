package com.valrorel.areeya.custom;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's last known location: the GPS provider first, then the network provider.
 * The location is read on each get call, not when the tracker is built, so a tracker made before
 * the location permission was granted still reads a fresh position later. Callers check
 * ACCESS_FINE_LOCATION before reading. With no context, no permission or no known location both
 * coordinates are 0.
 */
public class GPSTracker {

    private Context context;

    public GPSTracker(Context context) {
        this.context = context;
    }

    public double getLatitude() {
        Location location = getLocation();
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        Location location = getLocation();
        return location == null ? 0 : location.getLongitude();
    }

    private Location getLocation() {
        if (context == null) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location location = lastKnown(locationManager, LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = lastKnown(locationManager, LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    private Location lastKnown(LocationManager locationManager, String provider) {
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission, or the device has no such provider.
            return null;
        }
    }
}
