package com.devatrii.webview.jsbridge

import kotlinx.serialization.Serializable

/** One call from the page: the handler's method name, its params (a JSON string) and the id its reply is sent back with. */
@Serializable
data class JsMessage(
    val callbackId: Int,
    val methodName: String,
    val params: String = "",
)
