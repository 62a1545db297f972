/*
 * Serializable web view options; each field has a default, so decoded input may omit any of them.
 */
package com.ixralin.commonclientdomain.components.web_view

import kotlinx.serialization.Serializable

@Serializable
data class WebViewSettings(
    val userAgent: String? = null,
    val cache: Boolean = true,
    val zoom: Boolean = true,
    val desktopMode: Boolean = false,
    val pull2Refresh: Boolean = false,
)
