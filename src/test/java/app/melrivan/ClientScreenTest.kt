/*
 * Compose tests of the client screen under Robolectric. Each test renders a screen config through
 * ClientScreenRoot, taps navigation bar labels, and checks selection, loaded web pages, started
 * intents and back navigation. The last test calls ClientScreenViewModel directly against a bare
 * outer stack, with no composition.
 */
package app.melrivan

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.viewmodel.ClientScreenEvent
import app.viewmodel.ClientScreenViewModel
import app.webview4.NativeActions
import com.ixralin.appscommonpresentation.navigation.Screens
import com.ixralin.commonclientdomain.components.app.InitialScreen
import com.ixralin.commonclientdomain.components.click.ClickEvent
import com.ixralin.commonclientdomain.components.app.SplashScreenConfig
import com.ixralin.commonclientdomain.components.app.ThemeConfig
import com.ixralin.commonclientdomain.components.click.EventType
import com.ixralin.commonclientdomain.components.screen.ScreenConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screen.ScreenService

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ClientScreenTest {
    /**
     * Order 0 puts the host rule outside the compose rule, so it starts first and ends last.
     */
    @get:Rule(order = 0)
    val host = ScreensHostRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The splash screen is disabled so that the configured screen shows at once.
     */
    private fun show(config: ScreenConfig) {
        rule.setContent {
            ClientScreenRoot(
                theme = ThemeConfig(),
                initialScreen = InitialScreen.WithConfig(config),
                splashScreen = SplashScreenConfig(enabled = false),
            )
        }
        // Lets composition settle before the test queries nodes.
        rule.waitForIdle()
    }

    private fun webViews() = rule.activity.window.decorView.webViews()

    /**
     * Clicks the node with this text, then waits for the navigation and recomposition that follow.
     */
    private fun tap(label: String) {
        rule.onNodeWithText(label).performClick()
        rule.waitForIdle()
    }

    @Test
    fun navigationBarTapFiresItsEventAndSelectsTheItem() {
        show(screen("Home" to EventType.None, "Docs" to EventType.WebViewInternalUrl("https://example.com/docs")))
        // The first item is expected to be selected before any tap.
        rule.onNodeWithText("Home").assertIsSelected()
        tap("Docs")
        rule.onNodeWithText("Docs").assertIsSelected()
        rule.onNodeWithText("Home").assertIsNotSelected()
        // Exactly one web view must exist, and Robolectric's shadow records the URL it was last
        // asked to load.
        assertEquals("https://example.com/docs", shadowOf(webViews().single()).lastLoadedUrl)
    }

    @Test
    fun externalUrlIsOpened() {
        show(screen("Home" to EventType.None, "Site" to EventType.ExternalUrl("https://example.com/out")))
        tap("Site")
        // The external URL leaves the app as an intent, which Robolectric captures as the next
        // started activity.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/out", intent.dataString)
    }

    @Test
    fun gotoRootReturnsToTheEmbeddedRoot() {
        show(
            screen(
                "Home" to EventType.GotoRoot(popOthers = true),
                "Docs" to EventType.WebViewInternalUrl("https://example.com/docs"),
            )
        )
        tap("Docs")
        // After Docs, exactly one web view is present.
        assertEquals(1, webViews().size)
        tap("Home")
        // With popOthers the page is popped; the test polls for up to 5 seconds until no web view
        // remains.
        rule.waitUntil(5_000) { webViews().isEmpty() }
        // The embedded root is back, showing its custom content.
        rule.onNodeWithText(CUSTOM_TEXT).assertExists()
    }

    @Test
    fun screenWithConfigIsPushedAndBackPopsIt() {
        val second = screen("Second" to EventType.None)
        // ScreenWithConfig pushes a whole new screen onto the outer stack, with its own navigation
        // bar.
        show(screen("Home" to EventType.None, "Next" to EventType.ScreenWithConfig(second)))
        tap("Next")
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Second").fetchSemanticsNodes().isNotEmpty() }
        // System back pops the outer stack, which removes the pushed screen and brings back the
        // first screen's bar.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Second").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Next").assertExists()
    }

    @Test
    fun screenByIdPushesItsRouteWhichIsComingSoon() {
        // The outer stack starts with only the root route, so a pushed route ends up on top.
        val outerStack = NavBackStack<NavKey>(Screens.Root)
        // The view model is built directly, with only the outer stack attached.
        val viewModel = ClientScreenViewModel(ScreenService(NativeActions(rule.activity)), screen())
        viewModel.attachOuterStack(outerStack)
        viewModel.click(ClientScreenEvent.Click(ClickEvent(EventType.Screen("42"))))
        // A Screen event pushes a route that carries its id.
        assertEquals(Screens.WithId("42"), outerStack.last())
        assertThrows(NotImplementedError::class.java) {
            // Rendering content for an id route is expected to throw NotImplementedError.
            ClientScreenRootComposables.renderIdComingSoonContent(outerStack.last(), null, 0)
        }
    }
}
