/*
 * Reads the display density in pixels per dp; 2.0 means one dp spans two pixels.
 */
package app.webview2;

import android.content.Context;

public abstract class DisplayUtils {

    public static final float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
