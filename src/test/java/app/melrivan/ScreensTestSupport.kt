package app.melrivan

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import appmodules.AppModules
import app.screens.ScreenType
import com.ixralin.commonclientdomain.components.click.ClickEvent
import com.ixralin.commonclientdomain.components.click.EventType
import com.ixralin.commonclientdomain.components.navigation_bar.NavigationBarConfig
import com.ixralin.commonclientdomain.components.navigation_bar.NavigationBarItemConfig
import com.ixralin.commonclientdomain.components.screen.EmbeddedScreenConfig
import com.ixralin.commonclientdomain.components.screen.FullScreenConfig
import com.ixralin.commonclientdomain.components.screen.ScreenConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Makes ComponentActivity (the compose rule's host, absent from the app's manifest) launchable and
 * starts Koin with the app's own modules; runs before the compose rule, stops Koin after it.
 */
class ScreensHostRule : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = ComponentName(app, ComponentActivity::class.java)
        // An entry already present is left as it is, so this can run before every test.
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        // MAIN/LAUNCHER filter so the activity resolves when launched by intent.
        shadowOf(app.packageManager).addIntentFilterForActivity(
            component,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
        )
        startAppKoin()
    }

    override fun after() = stopAppKoin()
}

/** Koin with the app's own modules, started and stopped around each test. */
fun startAppKoin() {
    // Stops any Koin left running by an earlier test; startKoin throws when a Koin is already
    // started.
    stopKoin()
    startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        // The app's real modules, so tests resolve the same bindings as the app.
        modules(AppModules.all())
    }
}

fun stopAppKoin() = stopKoin()

/** A screen with a custom embedded root and one navigation item per (label, event). */
fun screen(vararg items: Pair<String, EventType>, selected: Int = 0) = ScreenConfig(
    fullScreen = FullScreenConfig(
        navigationBar = NavigationBarConfig(
            items = items.mapIndexed { index, (label, type) ->
                NavigationBarItemConfig(label = label, selected = index == selected, clickEvent = ClickEvent(type))
            },
        ),
    ),
    embeddedScreen = EmbeddedScreenConfig(type = ScreenType.CUSTOM),
)

/**
 * Must match the app's placeholder exactly, including the trailing surrogate pair, because tests
 * look it up by text.
 */
const val CUSTOM_TEXT = "Custom Ui Coming Soon... \ud83d\udd1c"

/** The web views under a view, depth first. */
fun View.webViews(): List<WebView> = when (this) {
    is WebView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
    else -> emptyList()
}
