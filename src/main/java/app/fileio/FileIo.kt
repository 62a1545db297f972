/*
 * Runs a file block and turns any IOException it throws into one from FileIoErrors.wrap with the
 * file. PassthroughIoException is rethrown unchanged, and readFile only delegates here.
 */
package app.fileio

import java.io.File
import java.io.IOException

internal suspend fun <T> readFile(
    file: File,
    block: suspend () -> T,
): T {
    return readFileChecked(file, block)
}

internal suspend fun <T> readFileChecked(
    file: File,
    block: suspend () -> T,
): T {
    return try {
        block()
    } catch (e: IOException) {
        if (e is PassthroughIoException) {
            throw e
        } else {
            throw FileIoErrors.wrap(file, e)
        }
    }
}
