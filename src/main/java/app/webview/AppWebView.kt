/*
 * Builds the web view state from config, registers a bridge handler that gives the page print and
 * reload, and wraps the body in a swipe-refresh state. The state's loading progress drives both
 * the end of a refresh and the indicator drawn over the body.
 */
package app.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.jsbridge.JsBridge
import app.jsbridge.WebViewMessageHandler
import app.jsbridge.rememberWebViewJsBridge
import app.swipe.SwipeRefreshState
import app.webview3.ClientScreenBody
import app.webview3.LoadingState
import app.webview3.ScriptSession
import app.webview3.androidWebSettings
import app.webview3.rememberWebViewNavigator
import app.webview3.rememberWebViewState
import app.webview4.NativeActions
import com.ixralin.commonclientdomain.components.web_view.WebViewConfig
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The web view of an embedded screen: loads config.url with its settings (user agent, cache, zoom,
 * desktop mode), offers pull to refresh when pull2Refresh is set, and shows the loading indicator.
 */
@Composable
fun AppWebView(
    modifier: Modifier = Modifier,
    config: WebViewConfig,
    navigator: ScriptSession = rememberWebViewNavigator(),
    webViewJsBridge: JsBridge = rememberWebViewJsBridge(navigator),
) {
    val settings = config.settings
    // The settings block runs only when the state is first remembered, so later changes to
    // config.settings don't reach an existing state; only the URL is applied again on each
    // composition.
    val state = rememberWebViewState(config.url) {
        androidWebSettings {
            allowJs = true
            allowDom = true
            userAgent = settings.userAgent
            caching = settings.cache
            zoom = settings.zoom
            desktopMode = settings.desktopMode
        }
    }
    // Print and reload for the page, through the bridge.
    val handler = koinInject<WebViewMessageHandler> {
        // The print action does nothing while no WebView is attached, because state.host is null
        // until setUpClientScreen runs.
        parametersOf({ state.host?.let { NativeActions.printWebView(it.webView) } }, { navigator.reload() })
    }
    // Registers again only when the bridge instance changes, not on every recomposition.
    LaunchedEffect(webViewJsBridge) {
        webViewJsBridge.register(handler)
    }

    // Keyed on pull2Refresh, so toggling it builds a new state whose refreshing flag starts false.
    val swipeRefresh = remember(settings.pull2Refresh) {
        SwipeRefreshState(settings.pull2Refresh, null, null, null, mutableStateOf(false)) { navigator.reload() }
    }
    // A refresh ends when the reloaded page has finished.
    LaunchedEffect(state.progress) {
        if (state.progress is LoadingState.Finished) swipeRefresh.isRefreshing.value = false
    }
    // Maps the loading state to a 0..1 value, e.g. Progress(0.4f) gives 0.4, Finished gives 1 and
    // Initializing gives 0.
    val progress = when (val loading = state.progress) {
        is LoadingState.Progress -> loading.progress
        LoadingState.Finished -> 1f
        LoadingState.Initializing -> 0f
    }

    Box(modifier) {
        // Passing true lets back presses walk the page history while it can go back.
        ClientScreenBody(state, Modifier.fillMaxSize(), true, navigator, webViewJsBridge, swipeRefresh = swipeRefresh)
        WebViewLoadingIndicator(config = config.progressIndicator, progress = progress)
    }
}
