/*
 * Needs App.init to have run, since the Context comes from App.get; either fine or coarse location
 * permission is enough.
 */
package com.norvarel.framework.core.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.norvarel.framework.core.common.App;

/**
 * The device's last known position, the newest of its location providers' fixes; null without a
 * location permission or a fix.
 */
public class LocationResolver {

    public static LocationItem getLocation() {
        Context context = App.get();
        if (context == null
                || (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        try {
            // Only enabled providers are asked. The fix with the largest time wins, and on equal
            // times the provider listed first is kept. Example: fixes at 100 and 250 ms give the
            // 250 one.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest == null ? null : new LocationItem(newest.getLatitude(), newest.getLongitude());
    }
}
