package app.predictiveback;

/**
 * Receives back gestures. Set on a view with ViewBackDispatcherKt.setBackDispatcher, it serves that
 * view and the views below it.
 */
public interface OnBackDispatcher {
    default void onBackStarted(BackGestureEvent event) {
    }

    default void onBackProgressed(BackGestureEvent event) {
    }

    default void onBackCancelled() {
    }

    /**
     * The only method without a default, so every dispatcher must handle the completed gesture.
     */
    void onBackInvoked();
}
