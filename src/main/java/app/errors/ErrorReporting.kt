package app.errors

import app.logging.Logger

/** Reports a caught exception to the app's log. */
fun reportException(throwable: Throwable) {
    // Logged at error level under the app's tag, with the stack trace attached.
    Logger.e(throwable) { "reported: ${throwable.message}" }
}
