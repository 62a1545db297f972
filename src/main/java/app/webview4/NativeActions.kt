/*
 * Gives other code native Android actions: copying and reading the clipboard, opening links in a
 * Custom Tab or another app, and printing a WebView. openUrl tries openInCustomTab first for
 * ordinary links and falls back to an ACTION_VIEW intent; printView moves printing onto the
 * WebView's activity UI thread before calling printWebView.
 */
package app.webview4

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.print.PrintManager
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent
import app.errors.reportException
import app.platform.AppEnvironment

class NativeActions(private val context: Context) {
    companion object {
        fun printWebView(view: WebView) {
            // If the print service is not available, nothing is printed.
            val printManager = view.context.getSystemService(Context.PRINT_SERVICE) as? PrintManager
            printManager?.let {
                val printAdapter = view.createPrintDocumentAdapter("Document")
                printManager.print("Document", printAdapter, null)
            }
        }
    }

    fun copyToClipboard(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clip)
    }

    fun getClipboardText(): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Returns null when the clipboard is empty or its first item holds no text.
        return clipboard.primaryClip?.getItemAt(0)?.text?.toString()
    }

    fun openInCustomTab(url: String): Boolean {
        return try {
            // If the current activity is missing or not an Activity, the cast throws and the
            // method returns false.
            val activity = AppEnvironment.currentActivity() as Activity
            val customTabsIntent = CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setShareState(CustomTabsIntent.SHARE_STATE_ON)
                .build()
            customTabsIntent.launchUrl(activity, Uri.parse(url))

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun openUrl(url: String, useCustomTabs: Boolean = true): Boolean {
        try {
            val intent = if (url.startsWith("intent://")) {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Only a browsable activity may be opened from a page, never a named component.
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
            } else {
                if (useCustomTabs) {
                    // A launched Custom Tab ends the call with true; on failure the plain view
                    // intent below is used.
                    if(openInCustomTab(url)) {
                        return true
                    }
                }
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            // Malformed intent URIs and links no app can handle end here and give false.
            reportException(e)
            return false
        }
    }

    fun printView(view: Any) {
        if(view !is WebView) {
            println("printNativeView: Invalid View, only WebView supported")
            return
        }
        // If the view's context is not an Activity, nothing is printed.
        val activity = view.context as? Activity
        activity?.runOnUiThread {
            printWebView(view)
        }
    }
}
