/*
 * Tests the codec registration helper and the constructors of the conversion exceptions.
 */
package app.codec

import io.ktor.http.ContentType
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class PluginRegistrarTest {
    /**
     * A codec that echoes values on serialize and reads nothing on deserialize; the test only
     * checks that it is passed through unchanged by identity.
     */
    private val codec = object : ContentCodec {
        override suspend fun serialize(type: ContentType, charset: Charset, valueType: TypeInfo, value: Any?): Any? = value
        override suspend fun deserialize(charset: Charset, valueType: TypeInfo, channel: ByteReadChannel): Any? = null
    }

    @Test
    fun codecIsRegisteredWithTheDefaultConfiguration() {
        val registered = mutableListOf<Triple<ContentType, ContentCodec, Function1<in ContentCodec, Unit>>>()
        // A registrar that records each registration, so the test can inspect what
        // registerWithDefaults hands over.
        val registrar = PluginRegistrar { type, codec, configure -> registered += Triple(type, codec, configure) }

        PluginRegistrar.registerWithDefaults(registrar, ContentType.Application.Json, codec, null, 4, null)

        // Exactly one registration is expected. It must carry the same content type and codec and
        // a configure block that returns Unit.
        val (type, given, configure) = registered.single()
        assertEquals(ContentType.Application.Json, type)
        assertSame(codec, given)
        assertEquals(Unit, configure(codec))
    }

    @Test
    fun conversionExceptionsKeepMessageAndCause() {
        val cause = IllegalStateException("bad json")
        assertSame(cause, ConversionFailure("cannot convert", cause).cause)
        // Built through the form with trailing mask arguments; the assertions expect the message
        // to be kept and the cause to come back null, unlike ConversionFailure above.
        val defaulted = ConversionException("cannot convert", cause, 2, null)
        assertEquals("cannot convert", defaulted.message)
        assertNull(defaulted.cause)
    }
}
