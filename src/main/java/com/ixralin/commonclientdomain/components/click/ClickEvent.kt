package com.ixralin.commonclientdomain.components.click

import kotlinx.serialization.Serializable

/**
 * What a tap does. With consistentNavigation a screen it opens replaces the embedded stack above
 * its root instead of stacking on the current screen.
 */
@Serializable
data class ClickEvent(
    val type: EventType = EventType.None,
    val consistentNavigation: Boolean = false,
)
