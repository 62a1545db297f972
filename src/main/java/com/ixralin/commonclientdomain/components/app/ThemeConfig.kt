/*
 * Theme part of an app config, defaulting to system appearance without dynamic colours.
 */
package com.ixralin.commonclientdomain.components.app

import kotlinx.serialization.Serializable
import theme.ThemeMode

@Serializable
data class ThemeConfig(
    val appearance: ThemeMode = ThemeMode.SYSTEM,
    val primaryColor: String = "#6750A4",
    val dynamicColors: Boolean = false,
)
