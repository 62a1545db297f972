/*
 * Evaluates the stored request or redirect function and falls back to allowing the request.
 */
package app.webrequest;

import app.webview3.ScriptSession;

import kotlin.jvm.functions.Function2;

public final class RuleSet implements WebRequestRule {
    public final Function2 onRequestRule;
    public final Function2 onRedirectRule;

    public RuleSet(Function2 onRequestRule, Function2 onRedirectRule) {
        this.onRequestRule = onRequestRule;
        this.onRedirectRule = onRedirectRule;
    }

    @Override
    public Decision resolveRequest(final WebRequest request, final ScriptSession navigator) {
        Function2 it = this.onRequestRule;
        if(it != null) {
            Object result = it.invoke(request, navigator);
            // A null result also counts as allow; any other result must be a Decision, or the cast
            // fails.
            return result != null ? (Decision) result : Decision.Allow.INSTANCE;
        }
        // With no rule set, every request is allowed.
        return Decision.Allow.INSTANCE;
    }

    @Override
    public Decision resolveRedirect(final WebRequest request, final ScriptSession navigator) {
        Function2 it = this.onRedirectRule;
        if(it != null) {
            Object result = it.invoke(request, navigator);
            return result != null ? (Decision) result : Decision.Allow.INSTANCE;
        }

        // Same defaults as resolveRequest: no redirect rule, or a null result, means allow.
        return Decision.Allow.INSTANCE;
    }
}
