/*
 * Bridge handler for method "callback": it maps each action to one of its three callbacks and
 * answers each handled message with one JsBridgeResponse JSON string.
 */
package handlers

import app.jsbridge.JsHandler
import app.webview3.ScriptSession
import com.devatrii.webview.jsbridge.JsMessage

/**
 * Method "callback": "setTimeout" (payload key timeout, milliseconds), "reload" and "navigate"
 * call the callbacks it was built with.
 */
class CallbackHandler(
    private val onTimeout: (Long) -> Unit,
    private val onReload: () -> Unit,
    private val onNavigate: () -> Unit,
) : JsHandler {
    override fun getHandlerName(): String = "callback"

    override fun handle(message: JsMessage, session: ScriptSession?, callback: (String) -> Unit) {
        val call = message.callParams()
        val result = when (call?.action) {
            "setTimeout" -> {
                // The timeout arrives as text. "1500" becomes 1500L, while a missing key, an
                // object or a non-number such as "5s" gives null. In that case onTimeout is
                // skipped and the reply reports false.
                val timeout = call.payload.text("timeout")?.toLongOrNull()
                if (timeout != null) onTimeout(timeout)
                reply(timeout != null)
            }
            "reload" -> reply(true).also { onReload() }
            "navigate" -> reply(true).also { onNavigate() }
            else -> unknownAction(call?.action)
        }
        callback(result)
    }
}
