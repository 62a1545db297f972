package app.predictiveback;

/**
 * A source of back gesture events; each event is passed on to the target dispatcher, if one is set.
 */
public abstract class BackEventHandler {
    /**
     * Events are dropped while target is null. The field is read on every event, so reassigning it
     * redirects later events.
     */
    public OnBackDispatcher target;

    /** Called when the handlers behind this source are enabled or disabled. */
    public void setEnabled(boolean enabled) {
    }

    public final void handleOnBackStarted(BackGestureEvent event) {
        if (target != null) target.onBackStarted(event);
    }

    public final void handleOnBackProgressed(BackGestureEvent event) {
        if (target != null) target.onBackProgressed(event);
    }

    public final void handleOnBackCancelled() {
        if (target != null) target.onBackCancelled();
    }

    public final void handleOnBackInvoked() {
        if (target != null) target.onBackInvoked();
    }
}
