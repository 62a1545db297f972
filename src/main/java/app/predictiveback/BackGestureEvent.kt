package app.predictiveback

import android.window.BackEvent

/** One step of a back gesture, as the platform's [BackEvent] reports it. */
data class BackGestureEvent(
    val touchX: Float,
    val touchY: Float,
    val progress: Float,
    val swipeEdge: Int,
)

object BackEventMapper {
    /**
     * Copies the four fields one to one. BackEvent exists from API 34, so call this only there.
     */
    @JvmStatic
    fun map(event: BackEvent): BackGestureEvent =
        BackGestureEvent(event.touchX, event.touchY, event.progress, event.swipeEdge)
}
