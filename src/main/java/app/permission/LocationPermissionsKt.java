package app.permission;

import pc.Intrinsics;

public abstract class LocationPermissionsKt {
    /**
     * Ignores its receiver apart from the null check and always returns the same instance.
     */
    public static final LocationPermissionGroup toLocationPermissions(ha.c_2.a_2 receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return LocationPermissionGroup.instance;
    }
}
