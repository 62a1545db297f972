/*
 * Serializable settings of a screen's navigation bar: whether it is on, its items and the hex
 * colours of those items. Each item pairs a label and a selected flag with the click event that a
 * tap fires.
 */
package com.ixralin.commonclientdomain.components.navigation_bar

import com.ixralin.commonclientdomain.components.click.ClickEvent
import kotlinx.serialization.Serializable

@Serializable
data class NavigationBarConfig(
    val enabled: Boolean = true,
    val items: List<NavigationBarItemConfig> = emptyList(),
    val itemColors: NavigationBarItemColorSchemes = NavigationBarItemColorSchemes(),
)

/**
 * ScreenViewModel picks the selected item by comparing clickEvent with the tapped event for
 * equality, so two items with equal events are selected together.
 */
@Serializable
data class NavigationBarItemConfig(
    val label: String = "",
    val selected: Boolean = false,
    val clickEvent: ClickEvent = ClickEvent(),
)

/** Hex colours of the items; a missing one keeps Material's default. */
@Serializable
data class NavigationBarItemColorSchemes(
    val selectedIconColor: String? = null,
    val selectedTextColor: String? = null,
    val selectedIndicatorColor: String? = null,
    val unselectedIconColor: String? = null,
    val unselectedTextColor: String? = null,
    val disabledIconColor: String? = null,
    val disabledTextColor: String? = null,
)
