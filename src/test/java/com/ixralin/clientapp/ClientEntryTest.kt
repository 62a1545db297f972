/*
 * Launches MainActivity end to end under Robolectric against a local ConfigServer that serves JSON
 * configs from a folder. The config is chosen by the clientapp.entryId system property, and the
 * server by ServerConfig.baseUrl. Config loading is asynchronous, so the tests poll for Compose
 * text or WebView state, and they reach into WebViews through Robolectric shadows to make page
 * calls, permission prompts, touches and downloads. Whatever server a test started is stopped
 * after it.
 */
package com.ixralin.clientapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.webkit.PermissionRequest
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.WindowCompat
import androidx.test.core.app.ActivityScenario
import app.client.ServerConfig
import app.jsbridge.JsBridgeInterface
import app.melrivan.webViews
import app.snackbar.SnackbarEvent
import app.snackbar.SnackbarEvents
import configserver.ConfigServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.time.Duration

/** The app from MainActivity on, against the config-server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class ClientEntryTest {
    /**
     * The rule is empty because ActivityScenario launches the activity; the rule is used only to
     * find nodes in its composition and wait on them.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The last server started is kept here so tearDown can stop it.
     */
    private var server: ConfigServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * Port 0 lets the server pick a free port. The folder defaults to stubs/configs.
     */
    private fun serve(port: Int = 0, folder: File = File("stubs/configs")) = ConfigServer(folder, port).start().also { server = it }

    private fun launch(entryId: Int, baseUrl: String): ActivityScenario<MainActivity> {
        // Both values are set before the launch, so the new activity sees them.
        System.setProperty("clientapp.entryId", entryId.toString())
        ServerConfig.baseUrl = baseUrl
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Polls for up to 15 s. assertExists throws while the node is missing, and runCatching turns
     * that into false.
     */
    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess
    }

    /** The activity and the WebView that has loaded [url], once entry 1's web screen shows. */
    private fun webScreen(scenario: ActivityScenario<MainActivity>, url: String = "https://example.com/"): Pair<MainActivity, WebView> {
        waitForText("Home")
        var found: Pair<MainActivity, WebView>? = null
        // onActivity runs on the main thread and writes found, which the polling lambda then
        // reads. A WebView counts only once its last loaded URL equals the one asked for.
        compose.waitUntil(15_000) {
            scenario.onActivity { activity ->
                found = activity.window.decorView.webViews().firstOrNull { shadowOf(it).lastLoadedUrl == url }?.let { activity to it }
            }
            found != null
        }
        return found!!
    }

    /**
     * The object the page's script reaches under the name nativeBridge.
     */
    private fun WebView.page() = shadowOf(this).getJavascriptInterface("nativeBridge") as JsBridgeInterface

    @Test
    fun configOfTheEntryIdLoadsAndItsFirstScreenShows() {
        // Entry 1's config is expected to show Home and Docs navigation items.
        launch(1, serve().baseUrl)
        waitForText("Home")
        compose.onNodeWithText("Docs").assertExists()
    }

    @Test
    fun blockedAppShowsTheBlockedDialog() {
        // Entry 2's config is expected to bring up the App Status dialog.
        launch(2, serve().baseUrl)
        waitForText("App Status")
    }

    @Test
    fun networkErrorDialogRetryLoadsAgainOnceTheServerAnswers() {
        // A socket is opened and closed at once to find a free port with nothing listening on it.
        // The first load therefore fails with a network error, and the server is then started on
        // that same port before Retry is pressed.
        val port = ServerSocket(0).use { it.localPort }
        launch(1, "http://127.0.0.1:$port/")
        waitForText("Network Error")
        serve(port)
        compose.onNodeWithText("Retry").performClick()
        waitForText("Home")
    }

    @Test
    fun snackbarActionRunsOnlyWhenItsButtonIsPressed() {
        launch(1, serve().baseUrl)
        waitForText("Home")
        var acted = false
        // tryEmit does not suspend. The action only sets a flag, so the test can tell whether it
        // ran.
        SnackbarEvents.events.tryEmit(SnackbarEvent("Saved", actionLabel = "Undo", onAction = { acted = true }))
        waitForText("Saved")
        // Showing the snackbar alone must not run its action.
        assertFalse(acted)
        compose.onNodeWithText("Undo").performClick()
        compose.waitUntil(5_000) { acted }
    }

    @Test
    fun darkAppearanceGivesLightStatusBarIcons() {
        // Entry 3's config sets a dark appearance. The poll waits until the light status bar
        // appearance is off, which means light icons.
        val scenario = launch(3, serve().baseUrl)
        compose.waitUntil(15_000) {
            var dark = false
            scenario.onActivity {
                dark = !WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars
            }
            dark
        }
    }

    @Test
    fun pageHandlersActOnTheScreenThatRegisteredThem() {
        val scenario = launch(1, serve().baseUrl)
        // The test waits for the home web screen first, so the Docs item exists and the home page
        // has loaded before switching.
        webScreen(scenario)
        compose.onNodeWithText("Docs").performClick()
        val (_, docs) = webScreen(scenario, "https://example.com/docs")
        // The reload request is sent from the Docs page. The Docs WebView must reload exactly
        // once, which shows the handler acted on the screen whose page made the call.
        docs.page().call("""{"callbackId":1,"methodName":"action","params":"{\"action\":\"reload\"}"}""")
        compose.waitForIdle()
        assertEquals(1, shadowOf(docs).reloadInvocations)
    }

    @Test
    fun pagePromptsQueueOnTheAppsPermissionController() {
        val scenario = launch(1, serve().baseUrl)
        val (activity, home) = webScreen(scenario)
        var granted: Array<String>? = null
        // A camera request from the home page. grant records which resources were granted to the
        // page.
        shadowOf(home).webChromeClient.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse("https://example.com/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { granted = resources }
            override fun deny() {}
        })
        // The camera dialog stays open while the next web screen's page asks for the location.
        compose.onNodeWithText("Docs").performClick()
        val (_, docs) = webScreen(scenario, "https://example.com/docs")
        var located: String? = null
        shadowOf(docs).webChromeClient.onGeolocationPermissionsShowPrompt("https://example.com/") { origin, allow, _ -> if (allow) located = origin }
        // Each dialog answered as the platform answers it, so the activity takes a new request only then.
        for (expected in listOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)) {
            compose.waitForIdle()
            // Robolectric records the runtime permission request as an activity started for
            // result. Its intent lists the requested permission names, and the first name must
            // match the prompt being answered in turn.
            val dialog = shadowOf(activity).nextStartedActivityForResult.intent
            val names = dialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            assertEquals(expected, names.first())
            val grants = IntArray(names.size) { PackageManager.PERMISSION_GRANTED }
            // The result marks every name as granted with the platform's extras, which completes
            // that request so the next queued one can start.
            shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grants))
        }
        compose.waitForIdle()
        // The camera prompt must end with the video capture resource granted, and the location
        // prompt must end with the origin allowed.
        assertArrayEquals(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted)
        assertEquals("https://example.com/", located)
    }

    /**
     * Simulates a downward drag over the WebView's parent. It presses 10 px below the parent's
     * top, makes 20 moves of height/40 each for a total of half the height, then releases there.
     * Each event's time moves forward by 16 ms.
     */
    private fun pull(activity: MainActivity, webView: WebView) {
        // The touches are aimed at the WebView's parent, so its position and size set where the
        // gesture happens.
        val page = webView.parent as View
        val at = IntArray(2).also { page.getLocationInWindow(it) }
        val x = at[0] + page.width / 2f
        val top = at[1] + 10f
        var time = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
            time += 16
        }
        send(MotionEvent.ACTION_DOWN, top)
        for (step in 1..20) send(MotionEvent.ACTION_MOVE, top + step * page.height / 40f)
        send(MotionEvent.ACTION_UP, top + page.height / 2f)
        // Runs two seconds of main-looper time, so delayed work queued after the release can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Robolectric draws no frame, so the frame that ends the spinner's animation is played here.
        (page as? ViewGroup)?.children?.filter { it !is WebView }?.forEach { spinner ->
            View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        }
        compose.waitForIdle()
    }

    @Test
    fun pullDownOverThePageReloadsItWhenPullToRefreshIsOn() {
        // The configs are copied to a temporary folder because the test rewrites entry 1's config
        // partway through, and the files under stubs/configs must stay unchanged.
        val configs = Files.createTempDirectory("configs").toFile().also { File("stubs/configs").copyRecursively(it, true) }
        val baseUrl = serve(folder = configs).baseUrl
        val (activity, webView) = webScreen(launch(1, baseUrl))
        pull(activity, webView)
        assertEquals(1, shadowOf(webView).reloadInvocations)

        // Pull to refresh is turned off in the copy and the app is launched again. The same drag
        // must then cause no reload.
        File(configs, "1.json").apply { writeText(readText().replace("\"pull2Refresh\": true", "\"pull2Refresh\": false")) }
        val (plainActivity, plainWebView) = webScreen(launch(1, baseUrl))
        pull(plainActivity, plainWebView)
        assertEquals(0, shadowOf(plainWebView).reloadInvocations)
    }

    @Test
    fun blobDownloadIsReadByThePageAndWrittenToTheDownloadsSubfolder() {
        val (_, webView) = webScreen(launch(1, serve().baseUrl))
        // The listener is expected to answer a blob URL by evaluating script that references the
        // blob and posts its content back through nativeBridge.postBlob.
        shadowOf(webView).downloadListener.onDownloadStart("blob:https://example.com/f00d", "ua", null, "text/plain", 5)
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script.contains("blob:https://example.com/f00d") && script.contains("nativeBridge.postBlob"))
        // Plays the page's answer: the blob's content as a base64 data URL, which must end up as a
        // file containing that text.
        webView.page().postBlob("data:text/plain;base64,aGVsbG8=")
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ClientApp")
        // listFiles returns null until the folder exists, so the check stays false until then.
        compose.waitUntil(5_000) { folder.listFiles()?.any { it.readText() == "hello" } == true }
    }
}
