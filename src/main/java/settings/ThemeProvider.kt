package settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import theme.ThemeMode

/** Holds the app's theme settings; ThemeApplier writes them from the loaded config. */
class ThemeProvider {
    /**
     * Writable only inside the module; other code reads the mode through observeThemeMode.
     */
    internal val themeMode = MutableStateFlow(ThemeMode.SYSTEM)
    internal val dynamicColors = MutableStateFlow(false)

    /**
     * Backed by a StateFlow, so a new collector gets the current mode at once.
     */
    fun observeThemeMode(): Flow<ThemeMode> = themeMode
}
