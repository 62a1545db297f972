/*
 * Shows caller-supplied HTML as a splash page in a WebView and calls onNavigate once the view
 * model's navigationRequested becomes true. Navigation is disabled on entry and enabled again
 * after a wait. The wait starts at the caller's timeout, and page scripts can change it through a
 * command handler on the JS bridge. That handler can also reload or enable navigation at once.
 * SplashViewModel's flows hold the shared state, and each effect restarts when the value it is
 * keyed on changes.
 */
package app.melrivan

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.retain.retain
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.handlers.SplashCommandHandler
import app.handlers.SplashFlagHandler
import app.jsbridge.LogBridge
import app.jsbridge.rememberWebViewJsBridge
import app.logging.Logger as AppLog
import app.colors.fromHexOrNull
import app.viewmodels.SplashViewModel
import app.webview3.ClientScreenBody
import app.webview3.androidWebSettings
import app.webview3.rememberWebViewNavigator
import app.webview3.rememberWebViewStateWithHTMLData
import kotlinx.coroutines.delay
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun SplashScreen(
    modifier: Modifier = Modifier,
    backgroundColor: String?,
    useCache: Boolean,
    html: String,
    fromEditor: Boolean = false,
    timeout: Long,
    viewModel: SplashViewModel = koinInject(),
    onNavigate: () -> Unit
) {
    val navigationRequested = viewModel.navigationRequested.collectAsState()
    val timeOutState = viewModel.timeout.collectAsState()
    val scope = rememberCoroutineScope()
    val navigator = rememberWebViewNavigator()

    val webView =
        rememberWebViewStateWithHTMLData(html, "https://splashscreen.client") {
            androidWebSettings {
                allowJs = true
                allowDom = true
                if (useCache) {
                    // The this. qualifier is needed because an unqualified timeout would name the
                    // function parameter. The 60 here only configures the WebView settings and is
                    // separate from the splash wait.
                    this.timeout = 60
                    caching = true
                }
            }
            logging = false
            autoRefresh = false
        }

    val webViewJsBridge = rememberWebViewJsBridge(navigator)

    LaunchedEffect(Unit) {
        // Runs once on first composition, so navigation stays off until a timer or a script
        // enables it.
        viewModel.setNavigationEnabled(false)
    }
    LaunchedEffect(timeout) {
      AppLog.debug("ClientSplashScreen", "SplashScreen: defaultTimeoutChanged $timeout")
      // Both the current and the default timeout take the caller's value. Because timeout is also
      // a key of the wait effect below, a new value restarts that wait.
      viewModel.setTimeout(timeout)
      viewModel.setDefaultTimeout(timeout)
    }
    // Restarts whenever the script or caller changes the timeout, cancelling the previous wait;
    // the 100 ms delay comes before the wait of timeOutState.value, after which navigation is enabled.
    LaunchedEffect(timeOutState.value, timeout) {
        delay(100)
      AppLog.info("ClientSplashScreen", "LaunchedEffect timeoutChanged ${timeOutState.value}, default $timeout")
        // If a script sets 3000 while this delay is running, the effect is cancelled and starts
        // over, so navigation is enabled 100 + 3000 ms after the change.
        delay(timeOutState.value)
        viewModel.setNavigationEnabled(true)
    }

    LaunchedEffect(navigationRequested.value) {
      AppLog.debug("ClientSplashScreen", "SplashScreen: shouldNavigate: ${navigationRequested.value}, fromEditor: $fromEditor")
        // From the editor, the state is read again after a 100 ms pause. The check below then sees
        // the latest value, not the one that triggered the effect.
        if (fromEditor) {
            delay(100)
        }
        if (navigationRequested.value) {
            onNavigate()
        }

    }

    // Handlers that the page's scripts call through the bridge
    val splashFlag = LocalEnabled.current
    // The splash flag read from the composition local is passed to the handler as a Koin
    // parameter.
    val splashFlagHandler = koinInject<SplashFlagHandler> { parametersOf(splashFlag) }
    val splashCommandHandler = koinInject<SplashCommandHandler> {
        // The three callbacks are passed by position: set timeout, reload, and enable navigation.
        // The handler's parameter order must match.
        parametersOf(
            { timeOutFromScript: Long ->
              AppLog.info("ClientSplashScreen", "SplashScreen: setTimeOut changing from ${timeOutState.value} to $timeOutFromScript")
              viewModel.setTimeout(timeOutFromScript)
            },
            {
                viewModel.reload()
            },
            {
              viewModel.setNavigationEnabled(true)
            }
        )
    }
    // Keyed on the bridge instance, so the handlers are registered again only when a new bridge is
    // remembered.
    LaunchedEffect(webViewJsBridge) {
        webViewJsBridge.register(splashFlagHandler)
        webViewJsBridge.register(splashCommandHandler)
    }

    // retain keeps one LogBridge instance across recompositions, so the body does not receive a
    // fresh logger each time.
    val logger = retain {
        LogBridge {
            AppLog.info("ClientSplashScreen", "log: $it")
        }
    }

    // backgroundColor is tried as a hex colour; if it does not parse, the theme background is used.
    val containerColor = Color.fromHexOrNull(backgroundColor) ?: MaterialTheme.colorScheme.background

    Scaffold(containerColor = containerColor) { innerPaddings ->
        ClientScreenBody(
            webView,
            modifier
                .fillMaxSize()
                .then(if (!fromEditor && !useCache) Modifier.padding(innerPaddings) else Modifier),
            false,
            navigator,
            webViewJsBridge,
            logger
        )
    }
}
