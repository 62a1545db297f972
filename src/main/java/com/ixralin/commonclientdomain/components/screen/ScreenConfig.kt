package com.ixralin.commonclientdomain.components.screen

import kotlinx.serialization.Serializable

/**
 * One screen of the app: the full screen around it (scaffold, navigation bar) and the embedded
 * screen that starts its inner stack.
 */
@Serializable
data class ScreenConfig(
    val fullScreen: FullScreenConfig = FullScreenConfig(),
    val embeddedScreen: EmbeddedScreenConfig = EmbeddedScreenConfig(),
)
