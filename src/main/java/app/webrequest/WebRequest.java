/*
 * Value object describing a web request that the rules inspect: URL, headers, main-frame flag,
 * redirect flag and method. Equality, hashing and the text form cover all five fields.
 */
package app.webrequest;

import java.util.Map;
import java.util.Objects;

public final class WebRequest {
    public final String url;
    /**
     * Raw map; equality uses Map.equals, so two maps with the same entries match whatever their
     * order.
     */
    public final Map headers;
    public final boolean isForMainFrame;
    public final boolean isRedirect;
    public final String method;

    public WebRequest(final String url, final Map headers, final boolean isForMainFrame, final boolean isRedirect, final String method) {
        super();
        this.url = url;
        this.headers = headers;
        this.isForMainFrame = isForMainFrame;
        this.isRedirect = isRedirect;
        this.method = method;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebRequest)) {
            return false;
        } else {
            WebRequest request = (WebRequest) other;
            // Objects.equals lets two null fields count as equal.
            if (!Objects.equals(this.url, request.url)) {
                return false;
            } else if (!Objects.equals(this.headers, request.headers)) {
                return false;
            } else if (this.isForMainFrame != request.isForMainFrame) {
                return false;
            } else if (this.isRedirect != request.isRedirect) {
                return false;
            } else {
                return Objects.equals(this.method, request.method);
            }
        }
    }

    @Override
    public int hashCode() {
        // Unlike equals, hashing calls methods on url, headers and method directly, so these must
        // be non-null for a request used as a hash key.
        int result = this.url.hashCode();
        // Each step multiplies by 31 and adds the next field, in the same field order that equals
        // checks.
        result = result * 31 + this.headers.hashCode();
        result = result * 31 + Boolean.hashCode(this.isForMainFrame);
        result = result * 31 + Boolean.hashCode(this.isRedirect);
        result = result * 31 + this.method.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "WebRequest(url=" + this.url + ", headers=" + this.headers + ", isForMainFrame=" + this.isForMainFrame
                + ", isRedirect=" + this.isRedirect + ", method=" + this.method + ")";
    }
}
