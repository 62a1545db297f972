package com.ixralin.appsclientpresentation.events

sealed interface ClientEntryEvent {
    /** Loading failed with an error that can't be retried: the screen offers to load again. */
    data object Dismiss : ClientEntryEvent
}
