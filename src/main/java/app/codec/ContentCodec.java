package app.codec;

import dc.Continuation;

import eb.g_2;

import java.nio.charset.Charset;

import tb.a_2;

public interface ContentCodec {
    /**
     * Suspending: the continuation resumes with the result, and the returned Object may be a
     * suspension marker instead of the value.
     */
    Object decode(g_2 type, Charset charset, a_2 valueType, Object value, Continuation<Object> continuation);

    Object encodeTo(Charset charset, a_2 valueType, io.ktor.utils.io.e_2 channel, Continuation<Object> continuation);
}
