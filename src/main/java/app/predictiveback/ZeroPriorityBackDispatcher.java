package app.predictiveback;

import android.window.OnBackInvokedDispatcher;

/**
 * Registers at priority 0, which is OnBackInvokedDispatcher.PRIORITY_DEFAULT.
 */
public final class ZeroPriorityBackDispatcher extends BackDispatcher {
    public ZeroPriorityBackDispatcher(OnBackInvokedDispatcher onBackInvokedDispatcher) {
        super(onBackInvokedDispatcher, 0, null);
    }
}
