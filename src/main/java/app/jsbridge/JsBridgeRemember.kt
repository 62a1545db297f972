package app.jsbridge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.webview3.ScriptSession

/** Kotlin entry to WebViewJsBridgeKt.rememberWebViewJsBridge: the bridge of this composition slot. */
@Composable
fun rememberWebViewJsBridge(navigator: ScriptSession? = null, bridgeName: String = "nativeBridge"): JsBridge =
    WebViewJsBridgeKt.rememberWebViewJsBridge(navigator, bridgeName, currentComposer, 0, 0)
