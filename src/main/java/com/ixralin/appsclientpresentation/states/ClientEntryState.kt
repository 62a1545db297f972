/*
 * Client entry screen state, starting as loading with a default config.
 */
package com.ixralin.appsclientpresentation.states

import com.ixralin.commonclientdomain.components.app.AppConfig

data class ClientEntryState(
    val config: AppConfig = AppConfig(),
    val isLoading: Boolean = true,
    val isAppBlocked: Boolean = false,
)
