/*
 * Extension on Permission.Companion that null-checks its receiver and returns the one shared
 * location permission group.
 */
package app.permission;

import kotlin.jvm.internal.Intrinsics;

import permissions.Permission;

public abstract class LocationPermissionsKt {
    public static final LocationPermissionGroup toLocationPermissions(Permission.Companion receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return LocationPermissionGroup.instance;
    }
}
