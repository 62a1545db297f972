package app.trace;

import android.os.Trace;

/**
 * Static helpers around the platform tracing API; never instantiated.
 */
public abstract class TraceUtils {
    /**
     * @return true if tracing is currently enabled
     * @see Trace#isEnabled()
     */
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
