/*
 * Serializable navigation argument carrying an optional click identifier, null by default.
 */
package com.ixralin.appscommonpresentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ExtraRouteConfig(
    val clickId: String? = null
)
