/*
 * Serializable Navigation 3 keys: a Root key and three keys naming a screen by ScreenConfig, JSON
 * string or id, each with an ExtraRouteConfig.
 */
package com.ixralin.appscommonpresentation.navigation

import androidx.navigation3.runtime.NavKey
import com.ixralin.commonclientdomain.components.screen.ScreenConfig
import kotlinx.serialization.Serializable

@Serializable
sealed class Screens : NavKey {

    @Serializable
    data object Root : Screens()

    /**
     * Non-root keys default extraRouteConfig to ExtraRouteConfig(), so callers can pass only the
     * screen identity.
     */
    @Serializable
    data class WithConfig(
        val config: ScreenConfig,
        val extraRouteConfig: ExtraRouteConfig = ExtraRouteConfig(),
    ) : Screens()

    @Serializable
    data class WithConfigJson(
        val json: String,
        val extraRouteConfig: ExtraRouteConfig = ExtraRouteConfig(),
    ) : Screens()

    @Serializable
    data class WithId(
        val id: String,
        val extraRouteConfig: ExtraRouteConfig = ExtraRouteConfig(),
    ) : Screens()

}
