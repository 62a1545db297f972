package detail

import app.webview4.NativeActions

/** Local side of a detail screen, with the platform actions it hands work to. */
class DetailLocalStore(private val nativeActions: NativeActions)
