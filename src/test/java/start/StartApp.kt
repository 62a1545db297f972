package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.client.ServerConfig
import com.ixralin.clientapp.MainActivity
import configserver.ConfigServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the config-server stand-in from stubs/ (unless app.baseUrl
 * is given), launches MainActivity for the entry id in clientapp.entryId under Robolectric, lets it
 * settle, prints the texts on screen and writes a PNG of the window with any open dialog over it
 * (target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val server = if (System.getProperty("app.baseUrl") == null) {
            ConfigServer(File("stubs/configs")).start().also { ServerConfig.baseUrl = it.baseUrl }
        } else null
        println("entry id ${System.getProperty("clientapp.entryId") ?: 1}, config server ${ServerConfig.baseUrl}")
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Settling: the compose rule idles the app until the time is up.
        runCatching { compose.waitUntil(System.getProperty("settleMillis")?.toLong() ?: 5000L) { compose.waitForIdle(); false } }
        println("--- texts on screen ---")
        // Unmerged, so texts inside merged nodes such as buttons print one by one.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .forEach { node -> node.config[SemanticsProperties.Text].forEach { println(it.text) } }
        scenario.onActivity {
            val view = it.window.decorView
            // NATIVE graphics mode is what makes drawing produce pixels here.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Every window in the order it was opened: the activity's, then an open dialog's over it.
            WindowManagerGlobal.getInstance().windowViews.forEach { window -> window.draw(canvas) }
            File("target").mkdirs()
            // PNG is lossless, so the quality 100 is ignored.
            File("target/screen.png").outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
        println("--- window written to target/screen.png ---")
        // Stopped only when this test started it.
        server?.stop()
    }
}
