package app.core;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location, for the ad requests' targeting data; read only when the app
 * holds the location permission.
 */
public class LocationHelper {
    private static final LocationHelper instance = new LocationHelper();
    private Location location;

    public static LocationHelper getInstance() {
        return instance;
    }

    @SuppressWarnings("MissingPermission")
    public void start(Context context) {
        if (!PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
    }

    public Location getLocation() {
        return location;
    }
}
