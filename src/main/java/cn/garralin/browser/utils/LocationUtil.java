package cn.garralin.browser.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The last known position, kept in static fields.
 */
public class LocationUtil {

    public static double latitude;
    public static double longitude;
    public static double accuracy;

    /**
     * Fills the fields from the first enabled provider that has a last known location. Without
     * location permission, or with no location known, the fields keep their values.
     */
    public static void getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    accuracy = location.getAccuracy();
                    return;
                }
            }
        } catch (SecurityException e) {
            PLog.i("LocationUtil", e.toString());
        }
    }
}
