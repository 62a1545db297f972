package app.jsbridge

import android.webkit.JavascriptInterface
import app.logging.Logger
import app.webview3.BlobStore
import com.devatrii.webview.jsbridge.JsMessage
import serialization.appJson

/**
 * The object the page reaches under the bridge name: call takes one JsMessage as JSON, postBlob the
 * base64 payload of a blob: download.
 */
class JsBridgeInterface(private val bridge: JsBridge) {
    /**
     * The WebView calls this on one of its own background threads, not the main thread.
     */
    @JavascriptInterface
    fun call(request: String) {
        val message = try {
            appJson().decodeFromString(JsMessage.serializer(), request)
        } catch (e: Exception) {
            // Only the first 200 characters are logged, which keeps large payloads out of the log.
            // The page gets no reply.
            Logger.w { "bridge: dropped a message that is no JsMessage: ${request.take(200)}" }
            return
        }
        // Input that doesn't decode returns early, so the bridge only ever sees decoded messages.
        bridge.handleMessage(message)
    }

    @JavascriptInterface
    fun postBlob(base64: String) {
        // Also runs on a WebView background thread when page script calls it.
        BlobStore.get().put(base64)
    }
}

/**
 * Page-side part of the bridge, run after each page load: window.<name>.callNative(method, params,
 * callback) sends a JsMessage to the native object, and window.<name>.onCallback(id, data) hands a
 * reply to the callback stored under its id.
 */
fun jsBridgeScript(name: String): String = """
(function() {
  var nativeObject = window.$name;
  if (!nativeObject || nativeObject.onCallback) return;
  var callbacks = {};
  var nextId = 0;
  window.$name = {
    callNative: function(methodName, params, callback) {
      var id = -1;
      if (callback) { id = nextId++; callbacks[id] = callback; }
      var text = typeof params === 'string' ? params : JSON.stringify(params || {});
      nativeObject.call(JSON.stringify({ callbackId: id, methodName: methodName, params: text }));
    },
    postBlob: function(base64) { nativeObject.postBlob(base64); },
    onCallback: function(id, data) {
      var callback = callbacks[id];
      if (callback) { delete callbacks[id]; callback(data); }
    }
  };
})();
""".trimIndent()
