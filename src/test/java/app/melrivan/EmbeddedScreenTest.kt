/*
 * Renders EmbeddedScreen alone in a bare ComponentActivity and checks what each screen type
 * produces. A web type with a config must create exactly one WebView, which loads the configured
 * URL with the configured user agent and zoom setting. The custom type must show the shared
 * placeholder text, and a web type with a null config must show a prompt asking for one.
 * ScreensHostRule runs at order 0, before the compose rule at order 1, so the activity can be
 * launched and Koin is already started when the compose rule launches it.
 */
package app.melrivan

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.screens.ScreenType
import com.ixralin.commonclientdomain.components.screen.EmbeddedScreenConfig
import com.ixralin.commonclientdomain.components.web_view.WebViewConfig
import com.ixralin.commonclientdomain.components.web_view.WebViewSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class EmbeddedScreenTest {
    @get:Rule(order = 0)
    val host = ScreensHostRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * A compose test rule accepts setContent only once, so each test shows exactly one config.
     * waitForIdle lets composition and the WebView's load finish before the assertions read them.
     */
    private fun show(config: EmbeddedScreenConfig) {
        rule.setContent { EmbeddedScreen(config = config) }
        rule.waitForIdle()
    }

    @Test
    fun webScreenLoadsItsUrlWithItsSettings() {
        val settings = WebViewSettings(userAgent = "ScreensTest/1.0", zoom = false)
        show(EmbeddedScreenConfig(ScreenType.WEB_VIEW, WebViewConfig(url = "https://example.com/page", settings = settings)))
        // single() fails the test when no WebView or more than one was created, so this line also
        // checks that exactly one web view is made.
        val webView = rule.activity.window.decorView.webViews().single()
        assertEquals("https://example.com/page", shadowOf(webView).lastLoadedUrl)
        assertEquals("ScreensTest/1.0", webView.settings.userAgentString)
        assertFalse(webView.settings.supportZoom())
    }

    @Test
    fun customScreenShowsComingSoon() {
        show(EmbeddedScreenConfig(ScreenType.CUSTOM))
        rule.onNodeWithText(CUSTOM_TEXT).assertExists()
    }

    @Test
    fun webScreenWithoutConfigAsksForOne() {
        show(EmbeddedScreenConfig(ScreenType.WEB_VIEW, webConfig = null))
        rule.onNodeWithText("Please provide a web config").assertExists()
    }
}
