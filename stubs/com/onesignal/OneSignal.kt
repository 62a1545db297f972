// Stand-in for the OneSignal push-notification SDK (not run here: it needs Google Play services and
// OneSignal's servers). It records the initialisation the app makes, nothing more.
package com.onesignal

import android.content.Context

object OneSignal {
    /** The app id of the last initialisation, or null before any. */
    @Volatile
    var appId: String? = null
        private set

    /**
     * This stub ignores context; the SDK initialises with it.
     */
    fun initWithContext(context: Context, appId: String) {
        this.appId = appId
    }
}
