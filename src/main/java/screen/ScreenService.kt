package screen

import app.webview4.NativeActions

/** Platform side of the screens' click events. */
class ScreenService(private val nativeActions: NativeActions) {
    /**
     * Returns whether NativeActions opened the URL. openUrl's other arguments keep their defaults.
     */
    fun openExternalUrl(url: String): Boolean = nativeActions.openUrl(url)
}
