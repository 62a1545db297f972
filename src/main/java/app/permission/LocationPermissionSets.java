/*
 * Three permission delegates whose platform permission lists are chosen from the running SDK level
 * each time they are asked for.
 */
package app.permission;

import kotlin.collections.CollectionsKt;

import android.os.Build;

import permissions.PermissionDelegate;

import java.util.List;

public abstract class LocationPermissionSets {
    public static final PermissionDelegate fineLocation = new PermissionDelegate() {
        @Override
        public List platformPermissions() {
            // From Android 12 (S) on, coarse location is requested with fine; earlier levels ask
            // for fine only.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? CollectionsKt.listOf(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}) : CollectionsKt.listOf("android.permission.ACCESS_FINE_LOCATION");
        }
    };
    public static final PermissionDelegate coarseLocation = new PermissionDelegate() {
        @Override
        public List platformPermissions() {
            return CollectionsKt.listOf("android.permission.ACCESS_COARSE_LOCATION");
        }
    };
    public static final PermissionDelegate backgroundLocation = new PermissionDelegate() {
        @Override
        public List platformPermissions() {
            // Read once so both comparisons use the same level.
            int sdk = Build.VERSION.SDK_INT;
            // S and later gets fine, coarse and background; Q up to S gets fine and background;
            // earlier levels get fine alone.
            return sdk >= Build.VERSION_CODES.S ? CollectionsKt.listOf(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"}) : sdk >= Build.VERSION_CODES.Q ? CollectionsKt.listOf(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"}) : CollectionsKt.listOf("android.permission.ACCESS_FINE_LOCATION");
        }
    };

    /**
     * Only the fine set has a getter; the coarse and background sets are reached through their
     * public fields.
     */
    public static final PermissionDelegate getFineLocation() {
        return fineLocation;
    }
}
