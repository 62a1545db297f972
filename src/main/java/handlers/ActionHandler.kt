/*
 * Bridge handler for JS messages of method "action": it decodes the call, runs the matching
 * callback and passes a JSON reply to the bridge callback.
 */
package handlers

import app.jsbridge.JsHandler
import app.webview3.ScriptSession
import com.devatrii.webview.jsbridge.JsMessage

/** Method "action": "print" and "reload" call the callbacks it was built with. */
class ActionHandler(private val onPrint: () -> Unit, private val onReload: () -> Unit) : JsHandler {
    override fun getHandlerName(): String = "action"

    override fun handle(message: JsMessage, session: ScriptSession?, callback: (String) -> Unit) {
        val call = message.callParams()
        // Params that do not decode give a null call, which falls to the else branch and is
        // answered "unknown action: null".
        val result = when (call?.action) {
            "print" -> reply(true).also { onPrint() }
            "reload" -> reply(true).also { onReload() }
            else -> unknownAction(call?.action)
        }
        callback(result)
    }
}
