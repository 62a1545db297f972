/*
 * Tests NativeActions against Robolectric's platform services. Clipboard text is written and read
 * back through ClipboardManager, and a plain URL is opened as an ACTION_VIEW intent. An intent:
 * URL is parsed into an intent that keeps its package and data, but any component it names is
 * dropped and the intent is marked browsable.
 */
package app.webview4

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NativeActionsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val actions = NativeActions(context)

    @Test
    fun clipboardCopyAndReadReachAndroid() {
        actions.copyToClipboard("copied text")
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("copied text", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("copied text", actions.getClipboardText())
    }

    @Test
    fun openUrlStartsViewIntent() {
        // useCustomTabs false asks for a plain view intent, and openUrl is expected to return true
        // once the intent has been started.
        assertTrue(actions.openUrl("https://example.test/page", useCustomTabs = false))
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.test/page", intent.dataString)
    }

    @Test
    fun intentUrlIsParsedAsIntent() {
        assertTrue(actions.openUrl("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"))
        val intent = shadowOf(context).nextStartedActivity
        assertEquals("com.example.scanner", intent.`package`)
        assertEquals("zxing://scan/", intent.dataString)

        // A page may not name the component to start.
        actions.openUrl("intent://scan/#Intent;scheme=zxing;component=com.example.scanner/.Internal;end")
        val browsable = shadowOf(context).nextStartedActivity
        // With the component cleared and the BROWSABLE category added, the intent can reach only
        // activities that accept links from a browser.
        assertEquals(null, browsable.component)
        assertTrue(browsable.hasCategory(Intent.CATEGORY_BROWSABLE))
    }
}
