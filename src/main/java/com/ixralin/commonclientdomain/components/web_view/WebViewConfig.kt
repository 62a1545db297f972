package com.ixralin.commonclientdomain.components.web_view

import kotlinx.serialization.Serializable

/**
 * An embedded web screen: the page it opens, its web view settings and its loading indicator.
 */
@Serializable
data class WebViewConfig(
    val url: String,
    val settings: WebViewSettings = WebViewSettings(),
    val progressIndicator: WebViewProgressIndicator = WebViewProgressIndicator(),
)
