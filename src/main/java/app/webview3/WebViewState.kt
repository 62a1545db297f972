package app.webview3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import app.swipe.WebViewStateConfig
import app.swipe.ConfigSections
import app.webrequest.RuleBuilder
import app.webrequest.WebRequestRule
import kotlinx.coroutines.CoroutineScope

/** Loading progress of the page: Progress carries 0..1 until the page finishes. */
sealed class LoadingState {
    data object Initializing : LoadingState()
    /**
     * The progress value is expected in 0..1. Finished replaces Progress once the page is done.
     */
    data class Progress(val progress: Float) : LoadingState()
    data object Finished : LoadingState()
}

/** What a web view shows: a URL, or an HTML string with the base URL it is read against. */
sealed class WebContent {
    data class Url(val url: String) : WebContent()
    /**
     * A null baseUrl is passed on to loadDataWithBaseURL unchanged.
     */
    data class Data(val data: String, val baseUrl: String?) : WebContent()
}

/**
 * State of one web view: its settings (config), the attached view (host, set once the WebView
 * exists), the loading progress, and the title, URL and fullscreen flag the page reports.
 */
class WebViewState(content: WebContent) {
    /**
     * These fields are snapshot state, so composables that read content, host or the page fields
     * recompose when they change.
     */
    var content: WebContent by mutableStateOf(content)
    val config = WebViewStateConfig()
    /**
     * Only code in this module sets the host. Until the WebView exists it stays null.
     */
    var host: WebViewHandle? by mutableStateOf(null)
        internal set
    /**
     * Every new state starts at Initializing. Nothing here resets it when content changes.
     */
    var progress: LoadingState by mutableStateOf(LoadingState.Initializing)
    var title: String? by mutableStateOf(null)
    /**
     * Empty until the page reports its URL, not null.
     */
    var url: String by mutableStateOf("")
    var isFullscreen: Boolean by mutableStateOf(false)
}

/** The Android WebView section of the settings block. */
fun WebViewStateConfig.androidWebSettings(block: ConfigSections.BodyConfig.() -> Unit) = configureBody(block)

/** A state that shows html read against baseUrl; settings runs once, when the state is made. */
@Composable
fun rememberWebViewStateWithHTMLData(
    data: String,
    baseUrl: String? = null,
    settings: WebViewStateConfig.() -> Unit = {},
): WebViewState =
    remember { WebViewState(WebContent.Data(data, baseUrl)).apply { config.settings() } }
        .apply { content = WebContent.Data(data, baseUrl) }

/** A state that loads url; settings runs once, when the state is made. */
@Composable
fun rememberWebViewState(url: String, settings: WebViewStateConfig.() -> Unit = {}): WebViewState =
    remember { WebViewState(WebContent.Url(url)).apply { config.settings() } }
        .apply { content = WebContent.Url(url) }

/** The session that carries script commands to the web view and the rule its requests obey. */
@Composable
fun rememberWebViewNavigator(
    requestRule: WebRequestRule = remember { RuleBuilder().build() },
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
): ScriptSession = remember(coroutineScope, requestRule) { ScriptSession(coroutineScope, requestRule) }
