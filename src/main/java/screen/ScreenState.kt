package screen

import com.ixralin.commonclientdomain.components.screen.FullScreenConfig

/** What a screen shows: its full-screen config, navigation bar selection included. */
data class ScreenState(
    val config: FullScreenConfig = FullScreenConfig(),
)
