/*
 * Keeps one JsBridge per composition slot, so recompositions reuse the bridge instead of building
 * a new one.
 */
package app.jsbridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.webview3.ScriptSession;

public abstract class WebViewJsBridgeKt {
    public static final JsBridge rememberWebViewJsBridge(ScriptSession scriptSession, String bridgeName, Composer composer, int changed, int defaultsMask) {
        // Bit 1 of defaultsMask marks the session as omitted, which makes it null.
        if ((defaultsMask & 1) != 0) {
            scriptSession = null;
        }
        // Bit 2 marks the bridge name as omitted. For example, defaultsMask 3 gives a null session
        // and the name "nativeBridge".
        if ((defaultsMask & 2) != 0) {
            bridgeName = "nativeBridge";
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-706425979, changed, -1, "com.devatrii.webview.jsbridge.rememberWebViewJsBridge (WebViewJsBridge.kt:63)");
        }
        Object remembered = composer.rememberedValue();
        // The bridge is created only when the slot is empty, on first composition. The remember
        // call has no keys, so later calls with a different session or name still return the first
        // bridge.
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new JsBridge(scriptSession, bridgeName);
            composer.updateRememberedValue(remembered);
        }
        JsBridge jsBridge = (JsBridge) remembered;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return jsBridge;
    }
}
