/*
 * Contract for encoding a typed value as content of a given type and charset, and decoding one
 * from a byte channel, both as Kotlin suspend calls.
 */
package app.codec;

import io.ktor.http.ContentType;
import io.ktor.util.reflect.TypeInfo;
import io.ktor.utils.io.ByteReadChannel;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;

public interface ContentCodec {
    Object serialize(ContentType type, Charset charset, TypeInfo valueType, Object value, Continuation<Object> continuation);

    Object deserialize(Charset charset, TypeInfo valueType, ByteReadChannel channel, Continuation<Object> continuation);
}
