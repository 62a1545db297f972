/*
 * Models a bridge reply: a success flag plus an optional message and JSON-valued parameters.
 */
package com.ixralin.appscommonpresentation.bridge.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import serialization.appJson

@Serializable
data class JsBridgeResponse(
    val status: Boolean,
    val message: String? = null,
    val params: Map<String, JsonElement>? = null
) {
    /**
     * Encodes the whole response with the shared appJson() configuration.
     */
    fun toJson() = appJson().encodeToString(this)
}
