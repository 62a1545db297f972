/*
 * Models, as a sealed serializable hierarchy, the kinds of event an element can carry, each
 * variant holding only the data its handling needs.
 */
package com.ixralin.commonclientdomain.components.click

import com.ixralin.commonclientdomain.components.screen.ScreenConfig
import kotlinx.serialization.Serializable

@Serializable
sealed class EventType {
    @Serializable
    data object None: EventType()

    @Serializable
    data class ExternalUrl(
        val url: String
    ): EventType()

    /**
     * When decoded input omits popOthers, it falls back to false.
     */
    @Serializable
    data class GotoRoot(
        val popOthers: Boolean = false
    ): EventType()

    @Serializable
    data class WebViewInternalUrl(
        val url: String
    ): EventType()

    @Serializable
    data class Screen(
        val screenId: String
    ): EventType()

    /**
     * Unlike Screen, this variant embeds a whole ScreenConfig rather than an id.
     */
    @Serializable
    data class ScreenWithConfig(
        val screenConfig: ScreenConfig
    ): EventType()
}
