package app.snackbar

import kotlinx.coroutines.flow.MutableSharedFlow

data class SnackbarEvent(
    val message: String,
    val isVisible: Boolean = true,
    val actionLabel: String? = null,
    val onAction: () -> Unit = {},
)

/** App-wide snackbar messages; App shows each one in its snackbar host. */
object SnackbarEvents {
    // Events emitted while nobody collects are lost; the 16 extra slots absorb a slow collector.
    val events = MutableSharedFlow<SnackbarEvent>(extraBufferCapacity = 16)
}
