package app.swipe;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The sections of WebViewStateConfig. Only the body section holds settings the Android web view reads; the
 * other sections carry nothing that code here reads.
 */
public abstract class ConfigSections {

    /**
     * Settings of the Android WebView, set through WebViewStateConfig.configureBody (androidWebSettings).
     */
    public static final class BodyConfig {
        /** null keeps the WebView's own user agent. */
        public String userAgent;
        public boolean allowJs;
        /** Seconds; kept for the caller, WebSettings has no time limit to hand it to. */
        public int timeout;
        public boolean allowDom;
        public String standardFontFamily;
        /**
         * Percent of normal text size; the masked default of 100 leaves text unscaled.
         */
        public int textZoom;
        /** false loads everything from the network (LOAD_NO_CACHE). */
        public boolean caching;
        /**
         * Turns on both pinch zoom and the built-in zoom controls; the on-screen buttons stay
         * hidden regardless.
         */
        public boolean zoom;
        /** Wide view port with the page zoomed out to its full width. */
        public boolean desktopMode;
        public boolean useDefaultVideoPoster;
        public boolean protectedMediaId;
        public boolean midiSysex;
        public boolean allowFileAccess;
        public boolean mediaPlaybackRequiresUserGesture;
        /**
         * A View.LAYER_TYPE_* value. It is applied to the view, not the settings, and defaults to
         * hardware.
         */
        public int layerType;
        public boolean safeBrowsingEnabled;
        /** null keeps the WebView's mixed content mode. */
        public Integer mixedContentMode;

        /**
         * Stores every value as given; defaults come only from the masked constructor below.
         */
        public BodyConfig(String userAgent, boolean allowJs, int timeout, boolean allowDom, String standardFontFamily, int textZoom, boolean caching, boolean zoom, boolean desktopMode, boolean useDefaultVideoPoster, boolean protectedMediaId, boolean midiSysex, boolean allowFileAccess, boolean mediaPlaybackRequiresUserGesture, int layerType, boolean safeBrowsingEnabled, Integer mixedContentMode) {
            this.userAgent = userAgent;
            this.allowJs = allowJs;
            this.timeout = timeout;
            this.allowDom = allowDom;
            this.standardFontFamily = standardFontFamily;
            this.textZoom = textZoom;
            this.caching = caching;
            this.zoom = zoom;
            this.desktopMode = desktopMode;
            this.useDefaultVideoPoster = useDefaultVideoPoster;
            this.protectedMediaId = protectedMediaId;
            this.midiSysex = midiSysex;
            this.allowFileAccess = allowFileAccess;
            this.mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture;
            this.layerType = layerType;
            this.safeBrowsingEnabled = safeBrowsingEnabled;
            this.mixedContentMode = mixedContentMode;
        }

        // Applies the Kotlin default arguments for every parameter whose bit is set in mask; bits
        // follow parameter order (1 userAgent ... 65536 mixedContentMode).
        public BodyConfig(String userAgent, boolean allowJs, int timeout, boolean allowDom, String standardFontFamily, int textZoom, boolean caching, boolean zoom, boolean desktopMode, boolean useDefaultVideoPoster, boolean protectedMediaId, boolean midiSysex, boolean allowFileAccess, boolean mediaPlaybackRequiresUserGesture, int layerType, boolean safeBrowsingEnabled, Integer mixedContentMode, int mask, DefaultConstructorMarker marker) {
            // Example: mask 16 | 32 = 48 keeps every argument except standardFontFamily and
            // textZoom, which become "sans-serif" and 100.
            this((mask & 1) != 0 ? null : userAgent, (mask & 2) != 0 ? false : allowJs, (mask & 4) != 0 ? 0 : timeout, (mask & 8) != 0 ? false : allowDom, (mask & 16) != 0 ? "sans-serif" : standardFontFamily, (mask & 32) != 0 ? 100 : textZoom, (mask & 64) != 0 ? true : caching, (mask & 128) != 0 ? true : zoom, (mask & 256) != 0 ? false : desktopMode, (mask & 512) != 0 ? false : useDefaultVideoPoster, (mask & 1024) != 0 ? false : protectedMediaId, (mask & 2048) != 0 ? false : midiSysex, (mask & 4096) != 0 ? false : allowFileAccess, (mask & 8192) != 0 ? true : mediaPlaybackRequiresUserGesture, (mask & 16384) != 0 ? View.LAYER_TYPE_HARDWARE : layerType, (mask & 32768) != 0 ? true : safeBrowsingEnabled, (mask & 65536) != 0 ? null : mixedContentMode);
        }

        /**
         * Writes these settings into the web view.
         */
        public final void applyTo(WebView webView) {
            // Only userAgent and mixedContentMode can be skipped by leaving them null; every other
            // field overwrites the WebView's current setting on each call.
            WebSettings settings = webView.getSettings();
            if (this.userAgent != null) {
                settings.setUserAgentString(this.userAgent);
            }
            settings.setJavaScriptEnabled(this.allowJs);
            settings.setDomStorageEnabled(this.allowDom);
            settings.setStandardFontFamily(this.standardFontFamily);
            settings.setTextZoom(this.textZoom);
            settings.setCacheMode(this.caching ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
            settings.setSupportZoom(this.zoom);
            settings.setBuiltInZoomControls(this.zoom);
            // Always hidden, so zoom only ever means pinch zoom on screen.
            settings.setDisplayZoomControls(false);
            // Wide view port and overview mode both follow desktopMode, so the two are always on
            // or off together.
            settings.setUseWideViewPort(this.desktopMode);
            settings.setLoadWithOverviewMode(this.desktopMode);
            settings.setAllowFileAccess(this.allowFileAccess);
            settings.setMediaPlaybackRequiresUserGesture(this.mediaPlaybackRequiresUserGesture);
            settings.setSafeBrowsingEnabled(this.safeBrowsingEnabled);
            if (this.mixedContentMode != null) {
                settings.setMixedContentMode(this.mixedContentMode);
            }
            // Passing no Paint keeps the layer's default drawing.
            webView.setLayerType(this.layerType, null);
        }
    }

    /**
     * Section with three switches that no Android code reads.
     */
    public static final class HeaderConfig {
        public HeaderConfig(boolean first, boolean second, boolean third, int mask, DefaultConstructorMarker marker) {
        }
    }

    /**
     * Section that no Android code reads.
     */
    public static final class RetryConfig {
        public RetryConfig(boolean a, Object b, Object c, boolean d, boolean e, boolean f, boolean g, boolean h, boolean i, int mask, DefaultConstructorMarker marker) {
        }
    }

    /**
     * Section that no Android code reads.
     */
    public static final class AuthConfig {
        public AuthConfig(Object a, boolean b, Object c, boolean d, Object e, boolean f, Object g, boolean h, int mask, DefaultConstructorMarker marker) {
        }
    }

    /** Section that no Android code reads. */
    public static final class ClientConfig {
    }

    /** Section that no Android code reads. */
    public static final class StorageConfig {
    }

    /** Section that no Android code reads. */
    public static final class SessionStoreConfig {
    }

    /** Section that no Android code reads. */
    public static final class PipelineConfig {
    }

    /**
     * Declared from most to least detailed.
     */
    public enum LogLevel {
        Verbose, Debug, Info, Warn, Error
    }

    /**
     * The web view layer's shared log level.
     */
    public static final class Logger {
        /**
         * One process-wide instance; a level set on it holds for every WebViewStateConfig.
         */
        public static final Logger shared = new Logger();

        /**
         * Info until setLevel is called.
         */
        public LogLevel level = LogLevel.Info;

        public final void setLevel(LogLevel level) {
            this.level = level;
        }
    }
}
