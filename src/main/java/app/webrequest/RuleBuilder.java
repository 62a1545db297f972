package app.webrequest;

import app.webview3.ScriptSession;

import callbacks.Callback2;
import callbacks.Callback3;

public final class RuleBuilder {
    public Callback2 onRequestRule;
    public Callback2 onRedirectRule;

    /**
     * Only the last block registered is kept; earlier ones are replaced.
     */
    public final void onRequest(final Callback3 block) {
        this.onRequestRule = (req, nav) -> invokeRule(block, (WebRequest) req, (ScriptSession) nav);
    }

    public final void onRedirect(final Callback3 block) {
        this.onRedirectRule = (req, nav) -> invokeRedirectRule(block, (WebRequest) req, (ScriptSession) nav);
    }

    /**
     * The block receives a fresh context plus the raw request and session, and must return a
     * Decision or null.
     */
    public final static Decision invokeRule(final Callback3 block,
                                            final WebRequest request,
                                            final ScriptSession navigator) {
        return (Decision) block.invoke(new RequestContext(request, navigator), request, navigator);
    }

    public final static Decision invokeRedirectRule(final Callback3 block,
                                                    final WebRequest request,
                                                    final ScriptSession navigator) {
        return (Decision) block.invoke(new RequestContext(request, navigator), request, navigator);
    }

    /**
     * Unset callbacks stay null; RuleSet treats them as allow.
     */
    public final WebRequestRule build() {
        Callback2 requestRule = onRequestRule;
        Callback2 redirectRule = onRedirectRule;
        return new RuleSet(requestRule, redirectRule);
    }
}
