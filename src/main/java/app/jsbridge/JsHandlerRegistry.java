/*
 * Routes incoming JS messages to registered handlers by method name.
 */
package app.jsbridge;

import com.devatrii.webview.jsbridge.JsMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.webview3.ScriptSession;

public final class JsHandlerRegistry {
    /**
     * Keyed by handler name. LinkedHashMap keeps handlers in registration order.
     */
    public final Map handlers = new LinkedHashMap();

    public final void register(JsHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        // Registering a second handler with the same name replaces the first, so the last
        // registration wins.
        this.handlers.put(handler.getHandlerName(), handler);
    }

    public final void clear() {
        this.handlers.clear();
    }

    public final void dispatch(JsMessage message, ScriptSession scriptSession, Function1<String, Unit> callback) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Unknown method names find no handler and return silently, so the callback is never
        // called for them. The script session is passed on unchecked and may be null.
        JsHandler jsHandler = (JsHandler) this.handlers.get(message.getMethodName());
        if (jsHandler != null) {
            jsHandler.handle(message, scriptSession, callback);
        }
    }
}
