/*
 * Collects one block for ordinary requests and one for redirects, wraps each as a two-argument
 * function, and build() packs them into a RuleSet. Calling onRequest or onRedirect again replaces
 * the earlier block. A block that is never set stays null, which RuleSet treats as allow.
 */
package app.webrequest;

import app.webview3.ScriptSession;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RuleBuilder {
    public Function2 onRequestRule;
    public Function2 onRedirectRule;

    public final void onRequest(final Function3<RequestContext, WebRequest, ScriptSession, Decision> block) {
        this.onRequestRule = (req, nav) -> invokeRule(block, (WebRequest) req, (ScriptSession) nav);
    }

    public final void onRedirect(final Function3<RequestContext, WebRequest, ScriptSession, Decision> block) {
        this.onRedirectRule = (req, nav) -> invokeRedirectRule(block, (WebRequest) req, (ScriptSession) nav);
    }

    public final static Decision invokeRule(final Function3<RequestContext, WebRequest, ScriptSession, Decision> block,
                                            final WebRequest request,
                                            final ScriptSession navigator) {
        // A fresh RequestContext is made on each call, so nothing is shared between evaluations.
        return block.invoke(new RequestContext(request, navigator), request, navigator);
    }

    public final static Decision invokeRedirectRule(final Function3<RequestContext, WebRequest, ScriptSession, Decision> block,
                                                    final WebRequest request,
                                                    final ScriptSession navigator) {
        return block.invoke(new RequestContext(request, navigator), request, navigator);
    }

    public final WebRequestRule build() {
        // Reads the fields now, so blocks set after build do not reach the returned rule.
        return new RuleSet(onRequestRule, onRedirectRule);
    }
}
