/*
 * Checks how readFile wraps I/O errors. A failure in the read block comes out as
 * PassthroughIoException, with the original as cause and the file path in its message. An error
 * that is already wrapped is rethrown unchanged, and a successful block's value is returned.
 */
package app.fileio

import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class FileIoTest {
    /**
     * A relative path that need not exist, since the read blocks never touch the file.
     */
    private val file = File("settings", "app.json")

    @Test
    fun ioErrorIsWrappedWithItsFileOnce() {
        val missing = FileNotFoundException("no such file")
        val wrapped = assertThrows(PassthroughIoException::class.java) {
            runBlocking { readFile<String>(file) { throw missing } }
        }
        assertSame(missing, wrapped.cause)
        assertTrue(wrapped.message!!.contains(file.path))

        // An error already wrapped by an inner read goes through unchanged.
        val outer = assertThrows(PassthroughIoException::class.java) {
            runBlocking { readFile<String>(File("other")) { throw wrapped } }
        }
        assertSame(wrapped, outer)
        assertEquals("text", runBlocking { readFile(file) { "text" } })
    }
}
