package app.webview3

import android.webkit.WebView
import app.jsbridge.LogBridge
import app.swipe.WebViewStateConfig
import org.json.JSONObject

/** What a ScriptSession's commands run against. */
interface ScriptTarget {
    fun evaluate(script: String, callback: ((String) -> Unit)? = null)
    fun invokeFunction(functionName: String, args: Map<String, Any?>)
    fun stop()
    fun reload()
}

/**
 * The created Android WebView with the settings it was made with and the log bridge that receives
 * its console messages.
 */
class WebViewHandle(val webView: WebView, val config: WebViewStateConfig, val logBridge: LogBridge?) : ScriptTarget {
    override fun evaluate(script: String, callback: ((String) -> Unit)?) {
        // The WebView passes the script's result to the callback as JSON-encoded text. Without a
        // callback the result is dropped.
        webView.evaluateJavascript(script) { callback?.invoke(it) }
    }

    // Calls the page's function with the arguments as one JSON object.
    override fun invokeFunction(functionName: String, args: Map<String, Any?>) {
        // For example, "onData" with mapOf("a" to 1) runs onData({"a":1}). The function's return
        // value is not passed back.
        evaluate("$functionName(${JSONObject(args)})")
    }

    override fun stop() = webView.stopLoading()

    override fun reload() = webView.reload()

    /**
     * Data content is loaded as UTF-8 text/html against its base URL, with no history URL.
     */
    fun load(content: WebContent) {
        when (content) {
            is WebContent.Url -> webView.loadUrl(content.url)
            is WebContent.Data -> webView.loadDataWithBaseURL(content.baseUrl, content.data, "text/html", "utf-8", null)
        }
    }
}
