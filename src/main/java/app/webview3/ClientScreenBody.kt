/*
 * Hosts an Android WebView inside Compose and connects it to the screen's state, command session
 * and bridges. The AndroidView factory creates the view once, and setUpClientScreen applies
 * settings, clients, the bridge and the download listener, then publishes the handle on
 * state.host. Two effects then load state.content into that handle and feed navigator's commands
 * to it. AppWebViewClient reports page start, finish and history changes back into the state and
 * session, and asks the session's request rule whether to cancel each navigation. On release the
 * view is detached from the state and bridge before it is destroyed.
 */
package app.webview3

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.jsbridge.JsBridge
import app.jsbridge.JsBridgeInterface
import app.jsbridge.LogBridge
import app.jsbridge.jsBridgeScript
import app.logging.Logger
import app.swipe.SwipeRefreshState
import app.webrequest.Decision
import app.webrequest.WebRequest
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.koinInject
import permissions.AndroidPermissions
import permissions.Permissions
import permissions.PermissionsController

/**
 * The web view of a screen: creates the Android WebView for state, runs navigator's queued
 * commands on it and connects webViewJsBridge and logBridge to the page.
 */
@Composable
fun ClientScreenBody(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: ScriptSession = rememberWebViewNavigator(),
    webViewJsBridge: JsBridge? = null,
    logBridge: LogBridge? = null,
    androidPermissions: AndroidPermissions = rememberAndroidPermissions(),
    permissions: Permissions = remember { Permissions(true) },
    onCreated: (WebView) -> Unit = {},
    swipeRefresh: SwipeRefreshState? = null,
) {
    val scope = rememberCoroutineScope()
    var canGoBack by remember { mutableStateOf(false) }
    // Holds the page's file-chooser callback between launching the picker and its result; it is
    // cleared after each answer so a callback is answered only once.
    var pendingFiles by remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    // parseResult gives null for a cancelled or empty result, which tells the page that nothing
    // was chosen.
    val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        pendingFiles?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        pendingFiles = null
    }

    // Intercepts back only while the history reported by doUpdateVisitedHistory allows going back;
    // otherwise the press goes on to the system.
    BackHandler(captureBackPresses && canGoBack) { state.host?.webView?.goBack() }

    AndroidView(
        modifier = modifier,
        factory = { context ->
            @Suppress("UNCHECKED_CAST")
            val chromeClient = AppWebChromeClient { callback, params ->
                pendingFiles = callback as ValueCallback<Array<Uri>>
                try {
                    // If launching throws, for example because no app handles the intent, the
                    // callback is answered with null so the page's chooser is not left waiting.
                    fileLauncher.launch(params.createIntent())
                } catch (e: Exception) {
                    Logger.e(e) { "file chooser could not open" }
                    pendingFiles?.onReceiveValue(null)
                    pendingFiles = null
                }
            }
            chromeClient.androidPermissions = androidPermissions
            chromeClient.permissions = permissions
            val webView = WebView(context).apply {
                // canGoBack is kept current by the client's history callback, which feeds the
                // BackHandler above.
                setUpClientScreen(state, navigator, webViewJsBridge, logBridge, chromeClient, scope) { canGoBack = it }
                onCreated(this)
            }
            // With pull to refresh the WebView sits in a SwipeRefreshLayout, which reads the pull
            // from the touch events themselves.
            if (swipeRefresh?.enabled != true) webView else SwipeRefreshLayout(context).apply {
                addView(webView)
                setOnRefreshListener {
                    // Marks refreshing before the reload; AppWebView's effect clears the flag when
                    // the reloaded page finishes.
                    swipeRefresh.isRefreshing.value = true
                    swipeRefresh.onRefresh()
                }
                val (scale, start, end) = Triple(swipeRefresh.scale, swipeRefresh.start, swipeRefresh.end)
                // The indicator offset is set only when all three values are given.
                if (scale != null && start != null && end != null) setProgressViewOffset(scale, start, end)
            }
        },
        update = { view -> (view as? SwipeRefreshLayout)?.isRefreshing = swipeRefresh?.isRefreshing?.value == true },
        onRelease = { view ->
            val webView = view.webView()
            if (state.host?.webView === webView) state.host = null
            if (webViewJsBridge?.webView?.webView === webView) webViewJsBridge.webView = null
            webView.destroy()
        },
    )

    // Read during composition, so the effects below restart when a host is attached or replaced.
    val handle = state.host
    LaunchedEffect(handle, state.content) {
        // Loads again whenever the content changes, for example a new URL passed to
        // rememberWebViewState; nothing loads while the host is null.
        handle?.load(state.content)
    }
    LaunchedEffect(handle, navigator) {
        // Restarted with the new handle whenever the handle or navigator changes.
        if (handle != null) navigator.collectCommands(handle)
    }
}

/**
 * Finds the WebView whether the factory returned it directly or wrapped it in a
 * SwipeRefreshLayout; a wrapper without a WebView makes first throw.
 */
private fun View.webView(): WebView = this as? WebView ?: (this as ViewGroup).children.first { it is WebView } as WebView

/**
 * Page prompts for location, camera and microphone, asked through the app's one controller (the
 * one MainActivity binds), so the requests of all web views queue on it.
 */
@Composable
fun rememberAndroidPermissions(): AndroidPermissions {
    val controller = koinInject<PermissionsController>()
    // Keyed on the injected controller, so the same AndroidPermissions is kept while the
    // controller stays the same.
    return remember(controller) { AndroidPermissions(controller, true, true, true) }
}

/**
 * Prepares a created WebView for state: applies the settings, sets the chrome client and the
 * client that asks navigator's request rule, attaches the bridge and the download listener, and
 * makes the handle state.host. Loading the content is left to the caller.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
fun WebView.setUpClientScreen(
    state: WebViewState,
    navigator: ScriptSession,
    bridge: JsBridge?,
    logBridge: LogBridge?,
    chromeClient: AppWebChromeClient,
    downloadScope: CoroutineScope,
    onCanGoBack: (Boolean) -> Unit = {},
): WebViewHandle {
    // Fills its parent, which is either AndroidView or the SwipeRefreshLayout.
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    state.config.bodyConfig.applyTo(this)
    chromeClient.state = state
    chromeClient.context = context
    webChromeClient = chromeClient
    webViewClient = AppWebViewClient(state, navigator, bridge, onCanGoBack)
    val handle = WebViewHandle(this, state.config, logBridge)
    // Setting host is what lets ClientScreenBody's effects load content and run commands on this
    // view.
    state.host = handle
    if (bridge != null) {
        bridge.webView = handle
        // The bridge gets the handle before the interface is added under its name; the page-side
        // script that uses it is injected by AppWebViewClient when a page finishes.
        addJavascriptInterface(JsBridgeInterface(bridge), bridge.jsBridgeName)
    }
    attachDownloadListener(state, downloadScope, bridge?.jsBridgeName)
    return handle
}

/**
 * Asks the session's request rule about each navigation (redirects through resolveRedirect); a
 * Reject cancels it. Keeps the state's URL and progress and installs the page-side bridge script
 * once a page has finished.
 */
class AppWebViewClient(
    private val state: WebViewState,
    private val navigator: ScriptSession,
    private val bridge: JsBridge?,
    private val onCanGoBack: (Boolean) -> Unit = {},
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // A missing header map or method becomes an empty map and GET.
        val webRequest = WebRequest(
            request.url.toString(),
            request.requestHeaders ?: emptyMap<String, String>(),
            request.isForMainFrame,
            request.isRedirect,
            request.method ?: "GET",
        )
        val rule = navigator.requestRule
        // Redirects and direct requests go through separate rule methods, both given the session.
        val decision = if (request.isRedirect) rule.resolveRedirect(webRequest, navigator) else rule.resolveRequest(webRequest, navigator)
        if (state.config.logging) Logger.d { "request ${webRequest.url} redirect=${request.isRedirect}: $decision" }
        // Returning true cancels the load; any other decision lets the WebView go on.
        return decision == Decision.Reject.INSTANCE
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (state.config.logging) Logger.d { "page started: $url" }
        // Each new page resets progress to Initializing and replaces the URL, with an absent URL
        // becoming empty.
        state.progress = LoadingState.Initializing
        state.url = url ?: ""
        navigator.setLoading(true)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (state.config.logging) Logger.d { "page finished: $url" }
        state.progress = LoadingState.Finished
        navigator.setLoading(false)
        // Injected after each finished page, since every page load starts a fresh script context.
        if (bridge != null) view.evaluateJavascript(jsBridgeScript(bridge.jsBridgeName), null)
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Read after each history update, which drives whether back is captured.
        onCanGoBack(view.canGoBack())
    }
}
