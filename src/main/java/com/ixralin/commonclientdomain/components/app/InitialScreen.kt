/*
 * Models the starting screen as a closed, serializable choice: no screen, an inline ScreenConfig,
 * or a screen referenced by string id.
 */
package com.ixralin.commonclientdomain.components.app

import com.ixralin.commonclientdomain.components.screen.ScreenConfig
import kotlinx.serialization.Serializable

@Serializable
sealed class InitialScreen {
    @Serializable
    data object None : InitialScreen()

    @Serializable
    data class WithConfig(val config: ScreenConfig) : InitialScreen()

    @Serializable
    data class WithId(val id: String) : InitialScreen()
}
