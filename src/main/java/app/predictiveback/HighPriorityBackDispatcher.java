package app.predictiveback;

import android.window.OnBackInvokedDispatcher;

/**
 * Registers at PRIORITY_OVERLAY, so this callback is offered before default-priority
 * ones.
 */
public final class HighPriorityBackDispatcher extends BackDispatcher {
    public HighPriorityBackDispatcher(OnBackInvokedDispatcher onBackInvokedDispatcher) {
        super(onBackInvokedDispatcher, OnBackInvokedDispatcher.PRIORITY_OVERLAY, null);
    }
}
