package app.codec;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ConversionException extends Exception {
    // Applies the Kotlin default argument for cause when bit 2 of mask is set.
    public ConversionException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 is the second parameter, so cause becomes null when it is set.
        this(message, (mask & 2) != 0 ? null : cause);
    }

    public ConversionException(String message, Throwable cause) {
        super(message, cause);
        // The check runs after super, so a null message reaches the base constructor before being
        // rejected.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
