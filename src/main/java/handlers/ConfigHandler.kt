/*
 * Bridge handler for method "config": it reports the flag given at construction and routes
 * clipboard and URL actions to NativeActions. Every answer carries a status, and getFlag and paste
 * also return a params map.
 */
package handlers

import app.jsbridge.JsHandler
import app.webview3.ScriptSession
import app.webview4.NativeActions
import com.devatrii.webview.jsbridge.JsMessage
import kotlinx.serialization.json.JsonPrimitive

/**
 * Method "config": "getFlag" answers the flag it was built with; "copy", "paste" and "openUrl" act
 * through NativeActions (payload keys text, url, customTab).
 */
class ConfigHandler(private val flag: Boolean, private val nativeActions: NativeActions) : JsHandler {
    override fun getHandlerName(): String = "config"

    override fun handle(message: JsMessage, session: ScriptSession?, callback: (String) -> Unit) {
        val call = message.callParams()
        // The payload may be null; the text extension treats a null map as one with no keys.
        val payload = call?.payload
        val result = when (call?.action) {
            "getFlag" -> reply(true, params = mapOf("flag" to JsonPrimitive(flag)))
            "copy" -> {
                val text = payload.text("text")
                if (text != null) nativeActions.copyToClipboard(text)
                // A copy without a text key copies nothing and answers false.
                reply(text != null)
            }
            "paste" -> reply(true, params = mapOf("text" to JsonPrimitive(nativeActions.getClipboardText())))
            "openUrl" -> {
                val url = payload.text("url")
                // customTab is read strictly as "true" or "false"; if it is absent or any other
                // string, such as "yes", it defaults to true. The status is false without a url;
                // otherwise it is whatever openUrl returns.
                reply(url != null && nativeActions.openUrl(url, payload.text("customTab")?.toBooleanStrictOrNull() ?: true))
            }
            else -> unknownAction(call?.action)
        }
        callback(result)
    }
}
