package com.ixralin.commondomain

import kotlinx.serialization.Serializable

/**
 * Why the config server refused an app; each one ends in the app-blocked dialog.
 */
@Serializable
enum class ErrorCode {
    /**
     * Every code here is also listed in AppConfigRepository.appBlockedErrors. A new code must be
     * added there to reach the dialog.
     */
    APP_NOT_FOUND,
    APP_BLOCKED,
}
