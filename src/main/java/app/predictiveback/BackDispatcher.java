/*
 * Connects a BackEventHandler to a platform OnBackInvokedDispatcher. One callback is built at
 * construction. On API 33 it only forwards the final invoke; on any other level it also forwards
 * start, progress and cancel, converting each BackEvent with BackEventMapper.map. setEnabled
 * registers or unregisters that callback at the fixed priority, and the registered flag keeps
 * repeated calls from registering it twice.
 */
package app.predictiveback;

import android.os.Build;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BackDispatcher extends BackEventHandler {
    /**
     * The callback is built once, so register and unregister always receive the same object.
     */
    public final OnBackInvokedCallback callback;
    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;
    /**
     * True from a register call until the matching unregister.
     */
    public boolean registered;

    public BackDispatcher(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
        // OnBackAnimationCallback needs API 34, so API 33 only forwards the invoke event
        this.callback = Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU ? () -> dispatchBackInvoked(this) : createAnimationCallback();
    }

    /**
     * Delegates to the main constructor and ignores the marker.
     */
    public BackDispatcher(OnBackInvokedDispatcher dispatcher, int priority, DefaultConstructorMarker marker) {
        this(dispatcher, priority);
    }

    public final OnBackInvokedCallback createAnimationCallback() {
        return BackCallbackKt.toBackInvokedCallback(new OnBackAnimationCallback() {
            @Override
            public void onBackCancelled() {
                BackDispatcher.this.handleOnBackCancelled();
            }

            @Override
            public void onBackInvoked() {
                BackDispatcher.this.handleOnBackInvoked();
            }

            @Override
            public void onBackProgressed(BackEvent backEvent) {
                BackDispatcher.this.handleOnBackProgressed(BackEventMapper.map(backEvent));
            }

            @Override
            public void onBackStarted(BackEvent backEvent) {
                BackDispatcher.this.handleOnBackStarted(BackEventMapper.map(backEvent));
            }
        });
    }

    /**
     * The API 33 lambda calls this to reach handleOnBackInvoked.
     */
    public static final void dispatchBackInvoked(BackDispatcher backDispatcher) {
        backDispatcher.handleOnBackInvoked();
    }

    /**
     * Registration changes only on a real transition: enabling while unregistered, or disabling
     * while registered. Example: setEnabled(true) twice registers once, and setEnabled(false) on a
     * never-registered dispatcher does nothing.
     */
    public final void updateRegistration(boolean enabled) {
        if (enabled && !this.registered) {
            this.dispatcher.registerOnBackInvokedCallback(this.priority, this.callback);
            this.registered = true;
        } else {
            if (enabled || !this.registered) {
                return;
            }
            this.dispatcher.unregisterOnBackInvokedCallback(this.callback);
            this.registered = false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        updateRegistration(enabled);
    }
}
