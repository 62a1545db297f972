package com.ixralin.commonclientdomain.components.web_view

import app.indicator.WebViewProgressIndicatorPosition
import app.indicator.WebViewProgressIndicatorType
import kotlinx.serialization.Serializable

/**
 * The indicator shown over a web view while a page loads; indefinite ignores the page's progress.
 */
@Serializable
data class WebViewProgressIndicator(
    val enabled: Boolean = true,
    val type: WebViewProgressIndicatorType = WebViewProgressIndicatorType.LINEAR,
    val position: WebViewProgressIndicatorPosition = WebViewProgressIndicatorPosition.TOP_CENTER,
    val indefinite: Boolean = false,
)
