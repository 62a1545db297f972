package app.threading;

import android.os.Handler;
import android.os.Looper;

/** The one Handler on the main looper, made on first use. */
public abstract class MainThreadHandler {
    private static Handler handler;

    /**
     * synchronized so that concurrent first calls still create only one Handler.
     */
    public static synchronized Handler get() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
