/*
 * Holds serializable splash settings; every field has a default, so absent fields decode as
 * enabled, not edge-to-edge, with a 3000 timeout.
 */
package com.ixralin.commonclientdomain.components.app

import kotlinx.serialization.Serializable

@Serializable
data class SplashScreenConfig(
    val html: String = "",
    val edgeToEdge: Boolean = false,
    val enabled: Boolean = true,
    val backgroundColor: String? = null,
    val defaultTimeOut: Long = 3000L
)
