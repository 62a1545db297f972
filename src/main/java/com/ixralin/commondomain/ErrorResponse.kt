/*
 * Serializable error payload; neither field has a default, so decoding requires both.
 */
package com.ixralin.commondomain

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: String,
    val code: ErrorCode,
)
