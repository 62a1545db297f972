/*
 * Declares the contract a JS message handler fulfils so a registry can route messages to it by
 * name.
 */
package app.jsbridge;

import com.devatrii.webview.jsbridge.JsMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.webview3.ScriptSession;

public interface JsHandler {
    /**
     * The returned name is the key the registry matches against a message's method name.
     */
    String getHandlerName();
    void handle(JsMessage message, ScriptSession session, Function1<String, Unit> callback);
}
