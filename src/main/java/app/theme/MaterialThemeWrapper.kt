/*
 * Builds a Material 3 colour scheme from the dark flag, dynamic-colour flag and primary colour,
 * then wraps content in MaterialTheme with that scheme.
 */
package app.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalContext

/**
 * Material theme for a config: dark or light, the device's dynamic colours where asked for and
 * available (Android 12+), else the config's primary colour.
 */
@Composable
fun MaterialThemeWrapper(
    darkTheme: Boolean,
    primaryColor: Color,
    useDynamicColors: Boolean,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Dynamic colours apply only when asked for and on API 31 (S) or later; for example,
    // useDynamicColors true on API 30 with darkTheme true falls through to darkColorScheme with
    // primaryColor.
    val colorScheme = when {
        useDynamicColors && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        // An unspecified primaryColor (Color.Unspecified) falls back to the default scheme's own
        // primary, so no unset colour reaches the theme.
        darkTheme -> darkColorScheme(primary = primaryColor.takeOrElse { darkColorScheme().primary })
        else -> lightColorScheme(primary = primaryColor.takeOrElse { lightColorScheme().primary })
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
