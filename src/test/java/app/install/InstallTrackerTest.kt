/*
 * Checks that InstallTracker stores the install time in the data store the first time its flow is
 * read. A later tracker on the same store must return the stored value, not a new time.
 */
package app.install

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.data.AppDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallTrackerTest {
    @Test
    fun installTimeIsStoredOnFirstReadAndKept() = runBlocking {
        val store = AppDataStore(ApplicationProvider.getApplicationContext<Application>())
        // Taken before the first read, so a freshly recorded time must be at least this.
        val before = System.currentTimeMillis()
        val first = InstallTracker(store).installFlow.first()
        assertTrue(first >= before)
        assertEquals(first, store.dataStore.data.first()[InstallTracker.installMillisKey])

        // The pause makes a newly taken time differ from the first, so the equality shows that the
        // stored value is reused.
        Thread.sleep(5)
        assertEquals(first, InstallTracker(store).installFlow.first())
    }
}
