/*
 * Decides whether to allow or reject a request, with a separate entry point for redirects.
 */
package app.webrequest;

import app.webview3.ScriptSession;

public interface WebRequestRule {
	Decision resolveRequest(WebRequest webRequest, ScriptSession session);

	Decision resolveRedirect(WebRequest webRequest, ScriptSession session);
}
