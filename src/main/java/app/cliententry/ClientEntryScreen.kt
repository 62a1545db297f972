/*
 * Builds a view model for appId, sends Load once, and collects its state while the lifecycle is
 * active. Whenever the config changes, the theme settings are applied, and the content shows
 * either a spinner or the themed root. Events from the view model's event flow go through
 * ClientEntryEventSetter into a saved flag that shows a dialog, and confirming that dialog sends
 * Load again. A blocked-app dialog is drawn over the content whenever the state reports it.
 */
package app.cliententry

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixralin.appsclientpresentation.actions.ClientEntryAction
import com.ixralin.appsclientpresentation.events.ClientEntryEvent
import com.ixralin.commonclientdomain.components.app.AppConfig
import app.melrivan.ThemedScreenRoot
import app.dialogs.AppBlockedDialog
import app.dialogs.ClientEntryEventDialog
import app.effects.LaunchedOnce
import app.logging.Logger as AppLogger
import app.theme.ThemeApplier
import presentation.cliententry.ClientEntryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ClientEntryScreen(
    appId: Int,
    themeApplier: ThemeApplier = koinInject(),
) {
    val viewModel: ClientEntryViewModel = koinViewModel(
        parameters = { parametersOf(appId) },
    )

    LaunchedOnce {
        viewModel.onAction(ClientEntryAction.Load)
    }

    // Confirming the event dialog sends Load again, the same action as the first launch.
    ObserveClientEntryUiEvents(viewModel.eventFlow) { viewModel.onAction(ClientEntryAction.Load) }
    val state by viewModel.state.collectAsStateWithLifecycle()

    val config = state.config
    // Keyed on the config, so theme settings are reapplied only when the config changes, not on
    // every recomposition.
    LaunchedEffect(state.config) {
        AppLogger.info("ClientEntryScreen", "ClientEntryScreen: appConfig Updated ${config.id}")
        themeApplier.setDynamicColors(config.theme.dynamicColors)
        themeApplier.setAppearance(config.theme.appearance)
    }

    ClientEntryScreenContent(
        config = state.config,
        isLoading = state.isLoading,
    )
    // The dismiss callback changes nothing, so this dialog stays shown for as long as
    // state.isAppBlocked is true.
    if (state.isAppBlocked) {
        AppBlockedDialog(
            onDismiss = {},
        )
    }
}

@Composable
fun ClientEntryScreenContent(
    config: AppConfig,
    isLoading: Boolean,
) {
    // While loading, only a scaffold with a spinner is drawn, and config is not read until
    // isLoading turns false.
    if (isLoading) {
        Scaffold {
            CircularProgressIndicator()
        }
    } else {
        ThemedScreenRoot(
            modifier = Modifier.fillMaxWidth(),
            theme = config.theme,
            initialScreen = config.initialScreen,
            splash = config.splashScreen
        )
    }
}

@Composable
fun ObserveClientEntryUiEvents(
    events: Flow<ClientEntryEvent>,
    onDialogConfirmed: () -> Unit,
) {
    // rememberSaveable keeps the dialog flag across configuration changes. ClientEntryEventSetter
    // only ever sets it to true, and only the dismiss and confirm callbacks below set it back to
    // false.
    val isNetworkErrorDialogVisible = rememberSaveable { mutableStateOf(false) }

    if (isNetworkErrorDialogVisible.value) {
        ClientEntryEventDialog(
            onDismissRequest = { isNetworkErrorDialogVisible.value = false },
            onConfirm = {
                isNetworkErrorDialogVisible.value = false
                onDialogConfirmed()
            },
        )
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle object, so collection restarts only if that object changes.
    // repeatOnLifecycle cancels collection when the owner drops below STARTED and starts a new
    // collection each time it is started again.
    LaunchedEffect(lifecycleOwner.lifecycle) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // On Main.immediate the collector runs on the main thread without a redispatch when it
            // is already there, so the flag write reaches Compose state at once.
            withContext(Dispatchers.Main.immediate) {
                events.collect(ClientEntryEventSetter(isNetworkErrorDialogVisible))
            }
        }
    }
}
