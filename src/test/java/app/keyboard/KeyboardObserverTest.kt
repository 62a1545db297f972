/*
 * Drives KeyboardObserver with a view whose visible window frame the test controls, then
 * dispatches global layout passes. Each pass checks the reported keyboard visibility and height,
 * which is in dp. After onForgotten, further layouts must leave the state unchanged.
 */
package app.keyboard

import android.app.Application
import android.graphics.Rect
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyboardObserverTest {
    @Test
    fun stateFollowsTheVisibleWindowFrame() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Bottom edge of the visible frame; because the view is 2000 px tall, 2000 minus this
        // value is the covered height.
        var visibleBottom = 2000
        // The window frame left visible above the keyboard.
        val root = object : View(context) {
            override fun getWindowVisibleDisplayFrame(outRect: Rect) = outRect.set(0, 0, 1000, visibleBottom)
        }
        root.layout(0, 0, 1000, 2000)
        val density = context.resources.displayMetrics.density
        val observer = KeyboardObserver(root)
        // At the start nothing is covered, so the keyboard reads as hidden with zero height.
        assertEquals(KeyboardState(false, 0f), observer.getState().value)

        visibleBottom = 1400
        root.viewTreeObserver.dispatchOnGlobalLayout()
        // 600 px covered out of 2000 is 30%, which counts as a keyboard; the height is px divided
        // by the density.
        assertEquals(KeyboardState(true, 600 / density), observer.getState().value)

        // 200 px of 2000 is under 15%: not a keyboard.
        visibleBottom = 1800
        root.viewTreeObserver.dispatchOnGlobalLayout()
        // The covered height is still reported even though the state says no keyboard is visible.
        assertEquals(KeyboardState(false, 200 / density), observer.getState().value)

        // Once the composition forgets it, the observer stops following layouts.
        observer.onForgotten()
        visibleBottom = 1400
        root.viewTreeObserver.dispatchOnGlobalLayout()
        // The state still holds the values from the last followed layout, not the 600 px just set.
        assertEquals(KeyboardState(false, 200 / density), observer.getState().value)
    }
}
