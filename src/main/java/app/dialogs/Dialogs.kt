package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** Kotlin call forms of the dialogs: the blocked-app dialog and the network-error dialog with Retry. */
@Composable
fun AppBlockedDialog(onDismiss: () -> Unit) = AppBlockDialogKt.AppBlockDialog(onDismiss, currentComposer, 0)

/**
 * Passes a changed mask and a default mask of 0, so every argument is taken as given, the plain
 * Modifier included.
 */
@Composable
fun ClientEntryEventDialog(onDismissRequest: () -> Unit, onConfirm: () -> Unit) =
    NetworkErrorDialogKt.NetworkErrorDialog(Modifier, onDismissRequest, onConfirm, currentComposer, 0, 0)
