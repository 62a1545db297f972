/*
 * Serializable navigation routes for an embedded screen, one subtype per way of identifying it;
 * every subtype except Root also carries an ExtraRouteConfig, which defaults to a new instance
 * when omitted.
 */
package com.ixralin.appscommonpresentation.navigation

import com.ixralin.commonclientdomain.components.screen.EmbeddedScreenConfig
import kotlinx.serialization.Serializable
import routing.NavigationRoute

@Serializable
public sealed class EmbeddedScreens : NavigationRoute {

    @Serializable
    public data object Root : EmbeddedScreens()

    /**
     * Embeds the config object, so EmbeddedScreenConfig must itself be serializable.
     */
    @Serializable
    public data class WithConfig(
        val config: EmbeddedScreenConfig,
        val extraRouteConfig: ExtraRouteConfig = ExtraRouteConfig()
    ) : EmbeddedScreens()

    @Serializable
    public data class WithId(
        val id: String,
        val extraRouteConfig: ExtraRouteConfig = ExtraRouteConfig()
    ) : EmbeddedScreens()

    /**
     * Keeps the config as a JSON string that is not parsed here.
     */
    @Serializable
    public data class WithConfigJson(
        val json: String,
        val extraRouteConfig: ExtraRouteConfig = ExtraRouteConfig()
    ) : EmbeddedScreens()
}
