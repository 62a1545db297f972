/*
 * Tests the AsyncExecutors helpers. executeAsync must run its Callable on a pool thread that
 * carries the given name, then deliver the result to the ResultCallback on the main looper.
 * submitWithTimeout must return a quick task's result, and throw InterruptedException with the
 * message "timeout" when a task outlasts its limit.
 */
package app.threading

import android.app.Application
import android.os.Looper
import android.os.Process
import app.util.ResultCallback
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AsyncExecutorsTest {
    @Test
    fun taskRunsOnTheWorkerAndItsResultArrivesOnTheMainLooper() {
        val pool = AsyncExecutors.createThreadPool("worker", Process.THREAD_PRIORITY_BACKGROUND, 1000)
        var workerName: String? = null
        var resultThread: Thread? = null
        var result: Any? = null
        // The callback records both the value and the thread it runs on, so the test can check
        // where delivery happens.
        AsyncExecutors.executeAsync(pool, Callable { workerName = Thread.currentThread().name; 42 },
            ResultCallback<Any?> { value -> result = value; resultThread = Thread.currentThread() })
        pool.shutdown()
        pool.awaitTermination(5, TimeUnit.SECONDS)
        assertEquals("worker", workerName)
        // The pool has finished, so the worker has run. result is still null, which shows the
        // result is posted to the main looper rather than handed over on the worker thread.
        assertEquals(null, result)

        // Robolectric's paused main looper runs the posted callback only when it is idled here.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(42, result)
        assertSame(Looper.getMainLooper().thread, resultThread)
    }

    @Test
    fun submitWithTimeoutGivesUpAfterTheTimeout() {
        val pool = AsyncExecutors.createThreadPool("slow", Process.THREAD_PRIORITY_BACKGROUND, 1000)
        val release = CountDownLatch(1)
        assertEquals("fast", AsyncExecutors.submitWithTimeout(pool, Callable { "fast" }, 1000))
        val e = assertThrows(InterruptedException::class.java) {
            // The task blocks on the latch, so it cannot finish within 50 ms. The latch is
            // released afterwards so the blocked worker can end before shutdown.
            AsyncExecutors.submitWithTimeout(pool, Callable { release.await(); "slow" }, 50)
        }
        assertEquals("timeout", e.message)
        release.countDown()
        pool.shutdown()
    }
}
