/*
 * Final ConversionException subtype whose message must be non-null; the cause may be null.
 */
package app.codec;

import kotlin.jvm.internal.Intrinsics;

public final class ConversionFailure extends ConversionException {
    public ConversionFailure(String message, Throwable cause) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
