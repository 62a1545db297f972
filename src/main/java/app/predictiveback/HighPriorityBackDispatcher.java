package app.predictiveback;

import android.window.OnBackInvokedDispatcher;

/**
 * Priority 1000000 equals PRIORITY_OVERLAY, so this callback is offered before default-priority
 * ones.
 */
public final class HighPriorityBackDispatcher extends BackDispatcher {
    public HighPriorityBackDispatcher(OnBackInvokedDispatcher onBackInvokedDispatcher) {
        super(onBackInvokedDispatcher, 1000000, null);
    }
}
