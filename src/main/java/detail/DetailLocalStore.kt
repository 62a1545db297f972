package detail

import app.webview4.NativeActions

/** Local side of a detail screen: what it keeps and hands to the platform. */
class DetailLocalStore(private val nativeActions: NativeActions) {
    fun openUrl(url: String): Boolean = nativeActions.openUrl(url)
}
