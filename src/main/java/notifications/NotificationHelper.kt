package notifications

import android.content.Context
import com.onesignal.OneSignal

/** Push notifications: starts the notification SDK for the app's id. */
class NotificationHelper(private val context: Context) {
    /**
     * Uses the context given at construction, which AppModules supplies as the application
     * context.
     */
    fun initialize(appId: String) {
        OneSignal.initWithContext(context, appId)
    }
}
