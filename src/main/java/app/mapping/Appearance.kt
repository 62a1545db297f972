package app.mapping

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import theme.ThemeMode

/** Whether the appearance is dark; SYSTEM follows the device. */
@Composable
fun resolveAppearance(appearance: ThemeMode): Boolean = when (appearance) {
    ThemeMode.LIGHT -> false
    ThemeMode.DARK -> true
    // Read during composition, so callers recompose when the device theme changes.
    ThemeMode.SYSTEM -> isSystemInDarkTheme()
}
