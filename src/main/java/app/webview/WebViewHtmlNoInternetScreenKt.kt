/*
 * Shows a caller-supplied HTML string in a web view whose JavaScript bridge passes page messages
 * to a message handler obtained from Koin. The handler is built from two positional lambdas, and
 * the navigator, bridge and state are all remembered so they survive recomposition. The same
 * bridge instance is both registered with the handler and passed to the web view.
 */
package app.webview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import app.jsbridge.WebViewMessageHandler
import app.logging.Logger

import app.jsbridge.rememberWebViewJsBridge
import app.webview3.ClientScreenBody as WebView
import app.webview3.rememberWebViewNavigator
import app.webview3.rememberWebViewStateWithHTMLData

import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Composable
fun WebViewHtmlNoInternetScreen(
    modifier: Modifier = Modifier,
    onReload: () -> Unit,
    html: String,
) {
    val state =
        rememberWebViewStateWithHTMLData(
            data = html,
        )

    val handler =
        koinInject<WebViewMessageHandler>(
            parameters = { actionHandlerParameters(onReload) },
        )

    val navigator = rememberWebViewNavigator()
    val bridge = rememberWebViewJsBridge(navigator)

    // Keyed on the bridge, so registration runs once per remembered bridge, not on each
    // recomposition.
    LaunchedEffect(bridge) {
        bridge.register(handler)
    }

    WebView(
        state = state,
        modifier = modifier.fillMaxWidth(),
        navigator = navigator,
        webViewJsBridge = bridge,
    )
}

private fun logPrintUnavailable() {
    Logger.log(
        "TAG",
        "WebViewHtmlNoInternetScreen: can't print in no internet screen",
    )
}

// Handler parameters: the print action (only logs here) and the reload action
private fun actionHandlerParameters(onReload: () -> Unit): ParametersHolder = parametersOf({ logPrintUnavailable() }, onReload)
