package app.permission;

import ha.d_2;

/**
 * Single shared group that always resolves to the fine-location set.
 */
public final class LocationPermissionGroup implements ha.c_2 {
    public static final LocationPermissionGroup instance = new LocationPermissionGroup();

    @Override
    public d_2 a() {
        return LocationPermissionSets.getFineLocation();
    }
}
