/*
 * Sets up the app's root composition. App remembers one SnackbarHostState and passes it to two
 * places: GlobalSideEffects, which turns SnackbarEvents into snackbars, and MainApp, which exposes
 * it through hostStateLocal alongside appNameLocal and debugFlagLocal.
 */
package app.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.melrivan.appNameLocal
import app.melrivan.debugFlagLocal
import app.melrivan.hostStateLocal
import app.snackbar.SnackbarEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun App(
    appName: String,
) {
    // remember keeps one host state across recompositions, so the collector and the UI content
    // share the same instance.
    val snackbarHostState: SnackbarHostState = remember(
        ::SnackbarHostState
    )
    CompositionLocalProvider(
        appNameLocal provides appName,
    ) {
        GlobalSideEffects(
            snackbarHostState = snackbarHostState,
        )
        MainApp(
            snackbarHostState = snackbarHostState,
        )
    }
}

@Composable
private fun GlobalSideEffects(
    snackbarHostState: SnackbarHostState,
) {
    val scope: CoroutineScope = rememberCoroutineScope()
    val snackbarEvents = SnackbarEvents.events

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed only on the lifecycle, so a new lifecycle object restarts this effect.
    LaunchedEffect(key1 = lifecycleOwner.lifecycle, key2 = null, key3 = null) {
        // Collection stops when the lifecycle drops below STARTED and restarts when it returns.
        lifecycleOwner.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
        ) {
            withContext(Dispatchers.Main.immediate) {
                snackbarEvents.collect { event ->
                    scope.launch {
                        // Each event gets its own coroutine from the composition scope, so
                        // collection is not blocked while showSnackbar suspends. An event with
                        // isVisible first dismisses any snackbar on screen and waits 100 ms before
                        // continuing.
                        if (event.isVisible) {
                            if (snackbarHostState.currentSnackbarData != null) {
                                snackbarHostState.currentSnackbarData?.dismiss()
                                delay(100)
                            }
                        }
                        // An empty message shows nothing, so an isVisible event with no text only
                        // dismisses the current snackbar.
                        if (event.message.isEmpty()) return@launch
                        val result = snackbarHostState.showSnackbar(
                            message = event.message,
                            actionLabel = event.actionLabel,
                            duration = SnackbarDuration.Short,
                        )
                        // ActionPerformed comes only from tapping the action label, and only then
                        // does onAction run.
                        when (result) {
                            SnackbarResult.Dismissed -> {}
                            SnackbarResult.ActionPerformed -> event.onAction()
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun MainApp(
    snackbarHostState: SnackbarHostState,
) {
    CompositionLocalProvider(
        debugFlagLocal provides true,
    ) {
        CompositionLocalProvider(
            hostStateLocal provides snackbarHostState,
            content = AppSingletons.mainAppContent,
        )
    }
}
