package app.permission;

import ac.t_2;
import ac.u_2;

import android.os.Build;

import ha.d_2;

import java.util.List;

public abstract class LocationPermissionSets {
    public static final d_2 fineLocation = new d_2() {
        @Override
        public List a() {
            // From SDK 31 coarse is requested alongside fine, because users may then grant only
            // approximate location; older versions get fine alone.
            return Build.VERSION.SDK_INT >= 31 ? u_2.p(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}) : t_2.e("android.permission.ACCESS_FINE_LOCATION");
        }
    };
    public static final d_2 coarseLocation = new d_2() {
        @Override
        public List a() {
            return t_2.e("android.permission.ACCESS_COARSE_LOCATION");
        }
    };
    public static final d_2 backgroundLocation = new d_2() {
        @Override
        public List a() {
            int sdk = Build.VERSION.SDK_INT;
            // Background location is only requested from SDK 29; below that only fine is asked
            // for, and from SDK 31 coarse is added as well.
            return sdk >= 31 ? u_2.p(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"}) : sdk >= 29 ? u_2.p(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"}) : t_2.e("android.permission.ACCESS_FINE_LOCATION");
        }
    };

    /**
     * Only the fine set has an accessor; the other sets are reached through their fields.
     */
    public static final d_2 getFineLocation() {
        return fineLocation;
    }
}
