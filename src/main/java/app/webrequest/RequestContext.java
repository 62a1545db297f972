/*
 * Handed to each rule block together with the request and its script session. allow() and reject()
 * return the shared decisions, so a block can end with either one.
 */
package app.webrequest;

import app.webview3.ScriptSession;

public final class RequestContext {
    public final WebRequest request;
    public final ScriptSession navigator;

    public Decision allow() {
        return Decision.Allow.INSTANCE;
    }

    public Decision reject() {
        return Decision.Reject.INSTANCE;
    }

    public RequestContext(final WebRequest request, final ScriptSession navigator) {
        super();
        this.request = request;
        this.navigator = navigator;
    }
}
