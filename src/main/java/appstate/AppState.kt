package appstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.AppConfig

/** The app's name, kept across recompositions. */
@Composable
fun rememberAppState(config: AppConfig): String = remember(config) { config.appName }
