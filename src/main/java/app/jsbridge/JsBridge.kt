/*
 * Passes incoming script messages to the registered handlers on a main-thread coroutine scope,
 * then sends each handler's result back to the page. It does this by evaluating a callback call on
 * the web view, keyed by the message's callback id.
 */
package app.jsbridge

import app.webview3.ScriptSession
import app.webview3.WebViewHandle
import com.devatrii.webview.jsbridge.JsMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class JsBridge internal constructor(internal val session: ScriptSession?, internal val jsBridgeName: String) {
    var webView: WebViewHandle? = null
    private val handlers = JsHandlerRegistry()
    /**
     * The SupervisorJob keeps one failing handler launch from cancelling the scope, so later
     * messages still run.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun clearHandlers(){
        handlers.clear()
    }

    internal fun handleMessage(message: JsMessage){
        scope.launch {
            handlers.dispatch(message, session){ result ->
                evaluateCallback(result, message.callbackId)
            }
        }
    }

    private fun evaluateCallback(result: String, callbackId: Int){
        // escape the result so it stays a single JS string literal
        val escaped = result
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
        scope.launch {
            // If no web view has been set, the result is dropped without error.
            webView?.evaluate("window.$jsBridgeName.onCallback($callbackId, '$escaped')")
        }
    }

    fun register(handler: JsHandler){
        handlers.register(handler)
    }
}
