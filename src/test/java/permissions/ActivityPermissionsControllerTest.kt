/*
 * Tests PermissionsController under Robolectric by driving a real ComponentActivity. Each case
 * builds a fresh activity and binds a controller to it, then starts the request in a coroutine on
 * the main dispatcher. It idles the main looper so the request reaches the shadow activity, feeds
 * back a result through onRequestPermissionsResult, and idles again so the coroutine resumes. The
 * rationale flag set per permission on the shadow package manager decides which kind of denial
 * each case expects. The second test takes the same path through the web page prompts of
 * AndroidPermissions.
 */
package permissions

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityPermissionsControllerTest {
    /**
     * Asks for CAMERA alone through a PermissionDelegate lambda.
     */
    private val camera = object : Permission {
        override fun delegate() = PermissionDelegate { listOf(Manifest.permission.CAMERA) }
    }

    /** Runs [request] on the main looper, answers the system dialog with [grants] and returns what it ended with. */
    private fun <T> answer(
        grants: IntArray,
        rationale: String? = null,
        request: suspend (PermissionsController) -> T,
    ): Pair<Array<String>, Result<T>> {
        // setup() takes the activity through create, start and resume, so it can take a permission
        // request.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val controller = PermissionsController(activity.applicationContext)
        controller.bind(activity)
        for (name in listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            // Only the name passed as rationale gets true; the other gets false, and a null
            // rationale leaves both false.
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(name, name == rationale)
        }
        var outcome: Result<T>? = null
        // runCatching keeps a thrown exception as the Result; outcome stays null until the
        // coroutine ends, so the !! below fails if the request never resumed.
        CoroutineScope(Dispatchers.Main).launch { outcome = runCatching { request(controller) } }
        // This first idle runs the coroutine until it waits on the dialog, which fills
        // lastRequestedPermission.
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).lastRequestedPermission
        // Empty grants send empty names too, the shape of a dismissed dialog.
        val names = if (grants.isEmpty()) emptyArray() else asked.requestedPermissions
        activity.onRequestPermissionsResult(asked.requestCode, names, grants)
        // This second idle resumes the waiting coroutine with the answer.
        shadowOf(Looper.getMainLooper()).idle()
        return asked.requestedPermissions to outcome!!
    }

    @Test
    fun requestIsGrantedDeniedDeniedForGoodOrCancelled() {
        val granted = answer(intArrayOf(PackageManager.PERMISSION_GRANTED)) { it.request(camera) }
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), granted.first)
        assertTrue(granted.second.isSuccess)

        // The exact class is compared, so a subclass of DeniedException would not pass.
        val denied = answer(intArrayOf(PackageManager.PERMISSION_DENIED), rationale = Manifest.permission.CAMERA) { it.request(camera) }
        assertEquals(DeniedException::class.java, denied.second.exceptionOrNull()!!.javaClass)

        // A denial with the rationale flag false is expected to read as denied for good.
        val deniedForGood = answer(intArrayOf(PackageManager.PERMISSION_DENIED)) { it.request(camera) }
        assertTrue(deniedForGood.second.exceptionOrNull() is DeniedAlwaysException)

        val cancelled = answer(intArrayOf()) { it.request(camera) }
        assertTrue(cancelled.second.exceptionOrNull() is RequestCanceledException)

        // The rationale is asked of the permission that was denied.
        val cameraAndMicrophone = object : Permission {
            override fun delegate() = PermissionDelegate { listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO) }
        }
        // The grants line up with CAMERA and RECORD_AUDIO in order; only RECORD_AUDIO is denied,
        // and only it shows a rationale.
        val secondDenied = answer(intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED), rationale = Manifest.permission.RECORD_AUDIO) {
            it.request(cameraAndMicrophone)
        }
        assertEquals(DeniedException::class.java, secondDenied.second.exceptionOrNull()!!.javaClass)
    }

    @Test
    fun webPagePromptsAskThroughTheController() {
        // There are two grants, one for each location permission asked.
        val location = answer(intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED)) {
            AndroidPermissions(it, geolocation = true, videoCapture = true, audioCapture = true)
                .geolocation.request("https://example.org")
        }
        // SDK 35: coarse is asked for together with fine.
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            location.first,
        )
        assertEquals(true, location.second.getOrThrow())

        // A denied prompt gives false rather than an exception.
        val microphone = answer(intArrayOf(PackageManager.PERMISSION_DENIED)) {
            AndroidPermissions(it, geolocation = false, videoCapture = false, audioCapture = true)
                .audioCapture.request("https://example.org")
        }
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), microphone.first)
        assertEquals(false, microphone.second.getOrThrow())
    }
}
