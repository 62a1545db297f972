/*
 * Tests HighPriorityBackDispatcher against a fake OnBackInvokedDispatcher that records every
 * registration, and tests the view-tree lookup of an OnBackDispatcher. The first test enables
 * twice and disables twice. It checks that there is one registration at overlay priority, that a
 * started gesture and then an invoke reach the target in that order, and that disabling removes
 * the callback. The second test attaches a dispatcher to a parent view. It expects
 * findBackDispatcher on the child to find the parent's dispatcher, and to find none once the
 * parent's dispatcher is cleared.
 */
package app.predictiveback

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.window.BackEvent
import android.window.OnBackAnimationCallback
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackDispatcherTest {
    /** The window's dispatcher as the platform offers it: callbacks registered by priority. */
    private class WindowDispatcher : OnBackInvokedDispatcher {
        /**
         * These are the callbacks currently registered. Unregistering removes entries by identity,
         * so the list shows exactly what is still active.
         */
        val registered = mutableListOf<Pair<Int, OnBackInvokedCallback>>()
        /**
         * This counts every register call and never goes down, unlike registered, so a duplicate
         * registration still shows after it has been removed.
         */
        var registrations = 0

        override fun registerOnBackInvokedCallback(priority: Int, callback: OnBackInvokedCallback) {
            registrations++
            registered += priority to callback
        }

        override fun unregisterOnBackInvokedCallback(callback: OnBackInvokedCallback) {
            registered.removeAll { it.second === callback }
        }
    }

    @Test
    fun callbackIsRegisteredOnceWhileEnabledAndEventsReachTheTarget() {
        val window = WindowDispatcher()
        val handler = HighPriorityBackDispatcher(window)
        val seen = mutableListOf<Any>()
        handler.target = object : OnBackDispatcher {
            override fun onBackStarted(event: BackGestureEvent) { seen += event }
            override fun onBackInvoked() { seen += "invoked" }
        }

        handler.setEnabled(true)
        handler.setEnabled(true)
        // Enabling twice must lead to a single registration.
        assertEquals(1, window.registrations)
        assertEquals(OnBackInvokedDispatcher.PRIORITY_OVERLAY, window.registered.single().first)

        // The cast checks that the registered callback is an animation callback, so progress
        // events such as onBackStarted reach it, not just the final invoke.
        val callback = window.registered.single().second as OnBackAnimationCallback
        callback.onBackStarted(BackEvent(10f, 20f, 0.25f, BackEvent.EDGE_RIGHT))
        callback.onBackInvoked()
        // The platform event (x 10, y 20, progress 0.25, right edge) must arrive as an equal
        // BackGestureEvent with the same four values, and it must arrive before "invoked".
        assertEquals(listOf(BackGestureEvent(10f, 20f, 0.25f, BackEvent.EDGE_RIGHT), "invoked"), seen)

        handler.setEnabled(false)
        handler.setEnabled(false)
        assertEquals(emptyList<Any>(), window.registered)
        // Disabling removed the callback without registering again, and the second disable changed
        // nothing.
        assertEquals(1, window.registrations)
    }

    @Test
    fun dispatcherIsFoundOnTheViewOrAnAncestor() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val parent = FrameLayout(context)
        val child = View(context).also(parent::addView)
        // Nothing has been set on the child or the parent yet, so the lookup returns null.
        assertNull(ViewBackDispatcherKt.findBackDispatcher(child))

        val dispatcher = OnBackDispatcher { }
        ViewBackDispatcherKt.setBackDispatcher(parent, dispatcher)
        assertSame(dispatcher, ViewBackDispatcherKt.findBackDispatcher(child))
        ViewBackDispatcherKt.setBackDispatcher(parent, null)
        assertNull(ViewBackDispatcherKt.findBackDispatcher(child))
    }
}
