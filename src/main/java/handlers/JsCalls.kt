/*
 * Shared helpers of the bridge handlers: they decode a message's params into an action with its
 * payload, read text fields from the payload, and encode replies as JsBridgeResponse JSON.
 */
package handlers

import com.devatrii.webview.jsbridge.JsMessage
import com.ixralin.appscommonpresentation.bridge.response.JsBridgeResponse
import com.ixralin.appscommonpresentation.bridge.response.JsCallParams
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import serialization.appJson

/** The message's params as an action with its payload; null when they are no JsCallParams. */
internal fun JsMessage.callParams(): JsCallParams<String>? = try {
    // This uses the app's lenient Json, so extra keys in params are ignored. Any decode failure,
    // such as malformed JSON, becomes null.
    appJson().decodeFromString(JsCallParams.serializer(String.serializer()), params)
} catch (e: Exception) {
    null
}

/**
 * Gives null for a null map, a missing key or JSON null. An object or array makes jsonPrimitive
 * throw, and runCatching turns that into null. A number such as 5 comes back as "5".
 */
internal fun Map<String, JsonElement>?.text(key: String): String? =
    this?.get(key)?.let { runCatching { it.jsonPrimitive.contentOrNull }.getOrNull() }

internal fun reply(status: Boolean, message: String? = null, params: Map<String, JsonElement>? = null): String =
    JsBridgeResponse(status, message, params).toJson()

/**
 * A failure reply that names the action; a null action appears as "null".
 */
internal fun unknownAction(action: String?): String = reply(false, "unknown action: $action")
