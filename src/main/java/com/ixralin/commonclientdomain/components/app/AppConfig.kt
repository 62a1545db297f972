package com.ixralin.commonclientdomain.components.app

import kotlinx.serialization.Serializable

/**
 * One client app as its config server describes it. Defaults stand while nothing is loaded yet.
 */
@Serializable
data class AppConfig(
    val id: Int = 0,
    val theme: ThemeConfig = ThemeConfig(),
    val initialScreen: InitialScreen = InitialScreen.None,
    val splashScreen: SplashScreenConfig = SplashScreenConfig(enabled = false),
)
