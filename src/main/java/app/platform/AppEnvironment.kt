package app.platform

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import java.lang.ref.WeakReference

/**
 * Process-wide facts the app reads outside of a composition: the application, whether it is a
 * debuggable build, and the activity that is currently shown (attached by ActivityHolder).
 */
object AppEnvironment {
    private var application: Application? = null
    /**
     * Held weakly so a destroyed activity can be collected. currentActivity then returns null.
     */
    private var activity = WeakReference<Activity>(null)

    fun init(application: Application) {
        this.application = application
    }

    fun isDebug(): Boolean =
        application?.let { it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 } ?: false

    fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun currentActivity(): Activity? = activity.get()
}
