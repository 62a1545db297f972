/*
 * Serializable outer frame of a screen: whether it draws edge to edge, and an optional navigation
 * bar that is absent by default.
 */
package com.ixralin.commonclientdomain.components.screen

import com.ixralin.commonclientdomain.components.navigation_bar.NavigationBarConfig
import kotlinx.serialization.Serializable

@Serializable
data class FullScreenConfig(
    val edgeToEdge: Boolean = false,
    val navigationBar: NavigationBarConfig? = null,
)
