/*
 * Sets up one WebView through setUpClientScreen with a ScriptSession, a JsBridge named
 * "nativeBridge", an optional LogBridge and a request rule. The tests then drive the clients and
 * listeners that this setup installs on the WebView. Page calls come in through the registered
 * JavaScript interface and are routed by method name to registered handlers. Replies go back as
 * JavaScript evaluated in the page. Other tests cover URL loading decisions made by a
 * WebRequestRule, console messages forwarded as JSON, and downloads. Data URLs are decoded for the
 * configured file writer, and other URLs are queued on DownloadManager with a cleaned title.
 */
package app.webview3

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.downloads.EncodingType
import app.jsbridge.JsBridge
import app.jsbridge.JsBridgeInterface
import app.jsbridge.LogBridge
import app.webrequest.RuleBuilder
import app.webrequest.WebRequestRule
import handlers.CallbackHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewLayerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The Main dispatcher runs on Robolectric's main looper, so coroutine work started by the
     * session runs only when idle() is called.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * The state holds inline HTML with a base URL. Its config also holds the download file writer,
     * which one test replaces before calling setUp.
     */
    private val state = WebViewState(WebContent.Data("<p>page</p>", "https://page.test"))
    private val webView = WebView(context)

    /**
     * Each test calls this once. The bridge is returned so the test can register handlers on it
     * after the WebView has been set up.
     */
    private fun setUp(rule: WebRequestRule = RuleBuilder().build(), logBridge: LogBridge? = null): JsBridge {
        val session = ScriptSession(scope, rule)
        val bridge = JsBridge(session, "nativeBridge")
        webView.setUpClientScreen(state, session, bridge, logBridge, AppWebChromeClient { _, _ -> }, scope)
        return bridge
    }

    /**
     * Fetches the object the WebView exposes to scripts under the bridge name, so a test can call
     * in just as page script would.
     */
    private fun page() = shadowOf(webView).getJavascriptInterface("nativeBridge") as JsBridgeInterface

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun handlerCallReachesHandlerAndReplyIsEvaluatedAsCallback() {
        var reloads = 0
        // Of the three lambdas, only the second counts here. The reload action in the next call is
        // expected to reach it exactly once.
        setUp().register(CallbackHandler({}, { reloads++ }, {}))
        page().call("""{"callbackId":7,"methodName":"callback","params":"{\"action\":\"reload\"}"}""")
        idle()
        assertEquals(1, reloads)
        // The reply must be a call to onCallback on the page's bridge object, carrying the
        // request's callbackId 7 and a JSON status quoted as a JavaScript string.
        assertEquals("window.nativeBridge.onCallback(7, '{\"status\":true}')", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun unknownMethodIsDropped() {
        var calls = 0
        setUp().register(CallbackHandler({ calls++ }, { calls++ }, { calls++ }))
        // No handler is registered for this method name. None of the three lambdas may run, and no
        // reply script may be evaluated.
        page().call("""{"callbackId":3,"methodName":"nothing","params":"{\"action\":\"reload\"}"}""")
        idle()
        assertEquals(0, calls)
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
    }

    /**
     * A minimal main-frame GET request. Only the URL and the redirect flag change between cases.
     */
    private fun request(url: String, redirect: Boolean = false) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = redirect
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun requestRuleRejectsAndAllows() {
        val rule = RuleBuilder().apply {
            // The rule rejects any URL containing "blocked". shouldOverrideUrlLoading returning
            // true means the WebView does not load that URL itself.
            onRequest { ctx, req, _ -> if (req.url.contains("blocked")) ctx.reject() else ctx.allow() }
        }.build()
        setUp(rule)
        val client = shadowOf(webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://blocked.test/")))
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://open.test/")))
        // No redirect rule was set, so redirects are allowed.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://blocked.test/", redirect = true)))
    }

    @Test
    fun consoleMessageReachesLogBridgeAsJson() {
        var logged: String? = null
        // LogBridge receives one string per console message, and the test parses that string as a
        // JSON object.
        setUp(logBridge = LogBridge { logged = it })
        shadowOf(webView).webChromeClient.onConsoleMessage(
            ConsoleMessage("boom", "https://page.test/js/app.js", 12, ConsoleMessage.MessageLevel.ERROR),
        )
        val json = Json.parseToJsonElement(logged!!).jsonObject
        assertEquals("error", json["level"]!!.jsonPrimitive.content)
        assertEquals("boom", json["content"]!!.jsonPrimitive.content)
        // Only the last path segment of the source URL is kept as fileName, and the ERROR level
        // arrives in lower case.
        assertEquals("app.js", json["fileName"]!!.jsonPrimitive.content)
        assertEquals(12, json["lineNumber"]!!.jsonPrimitive.int)
    }

    @Test
    fun dataUrlDownloadIsDecodedAndWritten() {
        var written: Triple<String, ByteArray, EncodingType>? = null
        // The writer is replaced before setUp, so the listener that setUp installs uses it. It
        // records the MIME type, the bytes and the encoding.
        state.config.downloads.fileWriter = { _, mime, bytes, type -> written = Triple(mime, bytes, type) }
        setUp()
        // A data URL with a base64 payload. The test expects the written bytes to equal "hello"
        // and the encoding to be reported as BASE64.
        shadowOf(webView).downloadListener.onDownloadStart("data:text/plain;base64,aGVsbG8=", "ua", null, "text/plain", 5)
        assertEquals("text/plain", written!!.first)
        assertArrayEquals("hello".toByteArray(), written!!.second)
        assertEquals(EncodingType.BASE64, written!!.third)
    }

    @Test
    fun plainUrlGoesToDownloadManagerWithCleanedName() {
        setUp()
        // The MIME type is empty, so application/pdf has to come from the .pdf extension. The
        // encoded space becomes an underscore in the title, while the dot before v2 is kept.
        shadowOf(webView).downloadListener.onDownloadStart("https://files.test/docs/my%20report.v2.pdf", "ua", null, "", 100)
        val manager = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        assertEquals("my_report.v2.pdf", request.title.toString())
        assertEquals("application/pdf", request.mimeType.toString())

        // "%252F" decodes twice to "/": the extension keeps no path separator.
        shadowOf(webView).downloadListener.onDownloadStart("https://files.test/docs/report.p%252Fdf", "ua", null, "", 100)
        // The decoded slash is replaced by an underscore, in the same way as the space above.
        assertEquals("report.p_df", shadowOf(manager.getRequest(1)).title.toString())
    }
}
