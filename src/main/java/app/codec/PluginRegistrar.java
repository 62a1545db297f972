/*
 * Registers a codec for a content type along with a callback that configures it; a static helper
 * fills in a do-nothing callback when the caller's default mask marks it as omitted.
 */
package app.codec;

import io.ktor.http.ContentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public interface PluginRegistrar {
    void register(ContentType type, ContentCodec codec, Function1<? super ContentCodec, Unit> configure);

    // Applies the Kotlin default argument for configure when bit 2 of mask is set.
    static void registerWithDefaults(PluginRegistrar registrar, ContentType type, ContentCodec codec, Function1 configure, int mask, Object superMarker) {
        // A non-null marker signals a super call with defaults, which this helper rejects.
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
        }
        // Mask value 4 marks configure as omitted; for example, mask 4 or 6 both swap in
        // emptyConfiguration.
        if ((mask & 4) != 0) {
            configure = given -> emptyConfiguration((ContentCodec) given);
        }
        registrar.register(type, codec, configure);
    }

    // Default configuration; leaves the codec unchanged.
    static Unit emptyConfiguration(ContentCodec codec) {
        Intrinsics.checkNotNullParameter(codec, "<this>");
        return Unit.INSTANCE;
    }
}
