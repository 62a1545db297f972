package app.ui

import androidx.compose.runtime.Composable
import app.cliententry.ClientEntryScreen

/**
 * entryId is read when the content lambda composes, not when this object is created.
 */
object AppSingletons {
    /** What the app shows: the client entry screen for this build's entry id. */
    val mainAppContent: @Composable () -> Unit = { ClientEntryScreen(appId = AppConfig.entryId) }
}
