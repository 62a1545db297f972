/*
 * Pairs an action of caller-chosen type T with an optional map of JSON-valued payload entries.
 */
package com.ixralin.appscommonpresentation.bridge.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class JsCallParams<T>(
    val action: T,
    val payload: Map<String, JsonElement>? = null
)
