/*
 * Casts any object to OnBackInvokedCallback, throwing ClassCastException if it does not implement
 * that interface.
 */
package app.predictiveback;

import android.window.OnBackInvokedCallback;

public abstract class BackCallbackKt {
    public static OnBackInvokedCallback toBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }
}
