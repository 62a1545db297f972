/*
 * Singleton Permission whose delegate is the fine-location set, so its platform permissions follow
 * that set's SDK checks.
 */
package app.permission;

import permissions.Permission;
import permissions.PermissionDelegate;

public final class LocationPermissionGroup implements Permission {
    public static final LocationPermissionGroup instance = new LocationPermissionGroup();

    @Override
    public PermissionDelegate delegate() {
        return LocationPermissionSets.getFineLocation();
    }
}
