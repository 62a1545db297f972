package com.ixralin.appsclientpresentation.actions

/**
 * The only action the entry screen sends to its view model.
 */
sealed interface ClientEntryAction {
    /** Load the app config for the entry id (again). */
    data object Load : ClientEntryAction
}
