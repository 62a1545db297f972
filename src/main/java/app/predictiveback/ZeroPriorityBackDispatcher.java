/*
 * A back dispatcher that registers its callback at default priority, so callbacks registered at
 * overlay priority are offered the event first.
 */
package app.predictiveback;

import android.window.OnBackInvokedDispatcher;

/**
 * Registers at priority 0, OnBackInvokedDispatcher.PRIORITY_DEFAULT.
 */
public final class ZeroPriorityBackDispatcher extends BackDispatcher {
    public ZeroPriorityBackDispatcher(OnBackInvokedDispatcher onBackInvokedDispatcher) {
        super(onBackInvokedDispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT, null);
    }
}
