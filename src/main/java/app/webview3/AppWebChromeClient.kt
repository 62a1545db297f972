/*
 * Connects a WebView's browser events to a shared WebViewState, the permission gates and the
 * host's log bridge. The lateinit fields state, context, androidPermissions and permissions must
 * be assigned before the WebView fires any callback. Prompts for geolocation, capture devices and
 * fullscreen are answered from coroutines on the main dispatcher, so each callback returns before
 * the decision is made. Fullscreen runs as a pair: onShowCustomView asks permission and calls
 * enterFullscreen, which stores the view and callback; onHideCustomView calls exitFullscreen,
 * which removes the view and clears them.
 */
package app.webview3

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import app.logging.log

import permissions.AndroidPermissions
import permissions.Permissions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

open class AppWebChromeClient(private val onShowFileChooser: (ValueCallback<*>, WebChromeClient.FileChooserParams) -> Unit) :
    WebChromeClient() {

    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal open lateinit var state: WebViewState
    lateinit var context: Context
    open lateinit var androidPermissions: AndroidPermissions
    open lateinit var permissions: Permissions

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * context must be an Activity, or the first fullscreen use fails with a ClassCastException.
     */
    private val activity by lazy { context as Activity }
    /**
     * Holds the URL from the latest progress event; it is the origin passed to the fullscreen
     * permission and the key for skipping repeated progress updates.
     */
    private var lastUrl: String = ""

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later prompts.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private fun enterFullscreen(view: View?, callback: CustomViewCallback?) {
        // Without both a view and a callback nothing is attached and isFullscreen stays false.
        if (view == null || callback == null) return

        log.info { "entering full screen" }

        (activity.window.decorView as ViewGroup).addView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Hides the status bar; the immersive flags below also hide navigation until the user
        // swipes.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        // Focus moves to the custom view so input reaches it rather than the WebView underneath.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        this.customView = view
        this.customViewCallback = callback

        // exitFullscreen relies on this flag to know whether there is anything to undo.
        state.isFullscreen = true
    }

    private fun exitFullscreen() {
        // Makes repeated hide calls no-ops once fullscreen has already been left.
        if (!state.isFullscreen) return

        log.info { "exiting full screen" }

        // Remove custom view from the window
        customView?.let { view ->
            (activity.window.decorView as ViewGroup).removeView(view)
        }

        // Show system UI again
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_VISIBLE

        // Notify WebView of exit
        customViewCallback?.onCustomViewHidden()

        // Cleanup
        customView = null
        customViewCallback = null

        state.isFullscreen = false
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        // The placeholder is a new 50 by 50 ARGB_8888 bitmap, which starts fully transparent.
        return if (state.config.settings.useDefaultVideoPoster) {
            // Provide a simple placeholder bitmap as the default poster
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        } else {
            super.getDefaultVideoPoster()
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        try {
            // A null message goes straight to the default handler and is never forwarded.
            if (consoleMessage == null) return super.onConsoleMessage(consoleMessage)

            // TIP is reported as "info", WARNING as "warn", and any other level falls back to
            // "log".
            val level = when (consoleMessage.messageLevel()) {
                ConsoleMessage.MessageLevel.TIP -> "info"
                ConsoleMessage.MessageLevel.DEBUG -> "debug"
                ConsoleMessage.MessageLevel.LOG -> "log"
                ConsoleMessage.MessageLevel.WARNING -> "warn"
                ConsoleMessage.MessageLevel.ERROR -> "error"
                else -> "log" // fallback for unknown levels
            }

            // ISO 8601 formatted timestamp (UTC)
            val formattedTimestamp = runCatching {
                // A new formatter is made for each message, giving UTC text with milliseconds and
                // a literal Z.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(Date())
            }.getOrElse {
                // fallback: epoch milliseconds
                System.currentTimeMillis().toString()
            }

            // If there is no host or log bridge, the safe calls drop the message silently.
            state.host?.logBridge?.sendLog(
                level,
                consoleMessage.message(),
                consoleMessage.sourceId(),
                consoleMessage.lineNumber(),
                formattedTimestamp
            )
        } catch (e: Exception) {
            // ignore
        }

        // The return value comes from the default handler, so forwarding never changes how the
        // WebView treats the message.
        return super.onConsoleMessage(consoleMessage)
    }


    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        scope.launch {
            // When geolocation is disabled the callback is never invoked.
            if ( ! androidPermissions.geolocation.enabled) return@launch
            val allow = androidPermissions.geolocation.request(origin)
            if (allow) {
                // The two true arguments allow access and retain the decision; a refusal leaves
                // the callback uninvoked.
                callback?.invoke(origin, true, true)
            }
        }
    }

    override fun onHideCustomView() {
        exitFullscreen()
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        scope.launch {
            val permitted = ArrayList<String>()
            // Each resource is decided on its own; if video and audio are requested and only audio
            // passes, only audio is granted.
            for (resource in request.getResources()) {
                val allow = when (resource) {
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                        androidPermissions.videoCapture.enabled && androidPermissions.videoCapture.request(request.origin.toString())
                    }
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                        androidPermissions.audioCapture.enabled && androidPermissions.audioCapture.request(request.origin.toString())
                    }
                    // Protected media and MIDI sysex follow config flags without prompting the
                    // user.
                    PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID -> {
                        state.config.settings.protectedMediaId
                    }
                    PermissionRequest.RESOURCE_MIDI_SYSEX -> {
                        state.config.settings.midiSysex
                    }
                    else -> {
                        false
                    }
                }
                if (allow) permitted.add(resource)
            }

            // grant receives only the approved subset; an empty set denies the whole request.
            if (permitted.isNotEmpty()) {
                request.grant(permitted.toTypedArray())
            } else {
                request.deny()
            }
        }
    }


    override fun onProgressChanged(view: WebView, progress: Int) {
        super.onProgressChanged(view, progress)
        // After a page finishes, further events for the same URL are ignored; for example, 100 on
        // A sets Finished, a later 70 on A is skipped, and 10 on B sets Progress(0.1).
        if (state.progress is LoadingState.Finished && view.url == lastUrl) return
        // The integer percentage becomes a fraction, so 45 gives 0.45.
        state.progress = if (progress == 100) LoadingState.Finished else LoadingState.Progress(progress / 100f)
        lastUrl = view.url ?: ""
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        log.debug { "onReceivedTitle: $title url:${view.url}" }
        state.title = title
        state.url = view.url ?: ""
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        scope.launch {

            // The request only runs when fullscreen is enabled, and lastUrl serves as the origin.
            val permit = permissions.fullscreen.enabled && permissions.fullscreen.request(lastUrl)
            log.info { "full screen permission requested for ${lastUrl} & allowed=$permit" }

            if (permit) {
                enterFullscreen(view, callback)
                super.onShowCustomView(view, callback)
            }
            else {
                // A refusal reports the view as hidden so the page leaves its fullscreen attempt.
                callback?.onCustomViewHidden()
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning false leaves the WebView to cancel the chooser; returning true hands the
        // callback to the lambda, which must answer it.
        if ( ! state.config.fileChooserEnabled) return false
        if (filePathCallback == null) return false
        if (fileChooserParams == null) return false
        onShowFileChooser.invoke(filePathCallback, fileChooserParams)
        return true
    }

}
