package activityholder

import android.app.Activity
import app.platform.AppEnvironment

/** Hands the started activity to [AppEnvironment], where the rest of the app reads it. */
object ActivityHolder {
    /**
     * Only the latest activity is kept, and weakly; attaching again replaces the previous one.
     */
    fun attach(activity: Activity) = AppEnvironment.attach(activity)
}
