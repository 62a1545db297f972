/*
 * Drives ClientScreenRoot with an enabled HTML splash placed in front of an initial screen that
 * has one navigation item. The tests check the three ways the splash can end: its timeout runs
 * out, the page's script asks to navigate, or the page shortens the timeout. The initial screen
 * counts as shown once a node with the label "Home" exists. Page calls are made by invoking the
 * JavaScript interface registered on the splash WebView directly, using the same JSON envelope a
 * script would pass.
 */
package app.melrivan

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.jsbridge.JsBridgeInterface
import com.ixralin.commonclientdomain.components.app.InitialScreen
import com.ixralin.commonclientdomain.components.app.SplashScreenConfig
import com.ixralin.commonclientdomain.components.app.ThemeConfig
import com.ixralin.commonclientdomain.components.click.EventType
import kotlinx.serialization.json.Json
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class SplashScreenTest {
    @get:Rule(order = 0)
    val host = ScreensHostRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Only the timeout varies between tests. 500 ms runs out well inside the 10 s wait. 3 600 000
     * ms is one hour, so the other two tests can only pass through a page action.
     */
    private fun showRoot(timeout: Long) = rule.setContent {
        ClientScreenRoot(
            theme = ThemeConfig(),
            initialScreen = InitialScreen.WithConfig(screen("Home" to EventType.None)),
            splashScreen = SplashScreenConfig(html = "<p>splash</p>", enabled = true, defaultTimeOut = timeout),
        )
    }

    /**
     * fetchSemanticsNodes returns an empty list instead of failing when nothing matches, which
     * lets this serve as a polling predicate and as a plain boolean check.
     */
    private fun initialScreenShown() = rule.onAllNodesWithText("Home").fetchSemanticsNodes().isNotEmpty()

    @Test
    fun splashGivesWayToInitialScreenAfterTimeout() {
        showRoot(timeout = 500)
        rule.waitForIdle()
        rule.waitUntil(10_000) { initialScreenShown() }
    }

    /** Calls the splash's "callback" handler through the bridge object, as the page's script does. */
    private fun pageCalls(params: String) {
        val webView = rule.activity.window.decorView.webViews().single()
        val bridge = shadowOf(webView).getJavascriptInterface("nativeBridge") as JsBridgeInterface
        // params is itself JSON text, so encodeToString turns it into a quoted, escaped JSON
        // string before it is spliced into the envelope.
        bridge.call("""{"callbackId":-1,"methodName":"callback","params":${Json.encodeToString(params)}}""")
    }

    @Test
    fun splashGivesWayToInitialScreenOnPageGoAhead() {
        showRoot(timeout = 3_600_000)
        rule.waitForIdle()
        // This is checked before the page call, so the later success cannot come from the splash
        // having already gone.
        assertFalse(initialScreenShown())
        pageCalls("""{"action":"navigate"}""")
        rule.waitUntil(10_000) { initialScreenShown() }
    }

    @Test
    fun pageCanShortenTheTimeout() {
        showRoot(timeout = 3_600_000)
        rule.waitForIdle()
        pageCalls("""{"action":"setTimeout","payload":{"timeout":200}}""")
        rule.waitUntil(10_000) { initialScreenShown() }
    }
}
