package app.viewmodel

import com.ixralin.commonclientdomain.components.click.ClickEvent

/** The screen's view model is the one the DI module registers. */
typealias ClientScreenViewModel = screen.ScreenViewModel

/**
 * Sealed, so a when over these events needs no else branch.
 */
sealed class ClientScreenEvent {
    data class Click(val clickEvent: ClickEvent) : ClientScreenEvent()

    data class ConsistentClick(val clickEvent: ClickEvent) : ClientScreenEvent()
}
