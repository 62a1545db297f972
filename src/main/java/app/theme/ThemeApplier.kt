package app.theme

import settings.ThemeProvider
import theme.ThemeMode

/** Applies a config's theme to the app-wide theme settings. */
class ThemeApplier(private val themeProvider: ThemeProvider) {
    fun setDynamicColors(enabled: Boolean) {
        // Sets the provider's value directly; this class keeps no copy.
        themeProvider.dynamicColors.value = enabled
    }

    fun setAppearance(appearance: ThemeMode) {
        themeProvider.themeMode.value = appearance
    }
}
