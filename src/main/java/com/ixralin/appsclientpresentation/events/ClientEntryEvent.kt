package com.ixralin.appsclientpresentation.events

/**
 * The only event the entry screen receives apart from its state.
 */
sealed interface ClientEntryEvent {
    /** Loading failed, and not because the app is blocked: the screen offers to load again. */
    data object ShowNetworkError : ClientEntryEvent
}
