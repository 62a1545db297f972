package com.ixralin.commonclientdomain.components.screen

import app.screens.ScreenType
import com.ixralin.commonclientdomain.components.web_view.WebViewConfig
import kotlinx.serialization.Serializable

/** A web view screen needs a web config; a custom screen has none. */
@Serializable
data class EmbeddedScreenConfig(
    val type: ScreenType = ScreenType.WEB_VIEW,
    val webConfig: WebViewConfig? = null,
)
