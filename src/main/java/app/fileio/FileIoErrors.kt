package app.fileio

import java.io.File
import java.io.IOException

/** An IOException that already names its file, so readFile passes it on unchanged. */
class PassthroughIoException(message: String, cause: Throwable?) : IOException(message, cause)

/**
 * Example: "Permission denied" on a/b.txt becomes "Permission denied (file: a/b.txt)". A null
 * message is replaced by the exception's class name.
 */
internal object FileIoErrors {
    /** Wraps [e] in an exception whose message names [file]. */
    fun wrap(file: File, e: IOException): PassthroughIoException =
        PassthroughIoException("${e.message ?: e.javaClass.simpleName} (file: ${file.path})", e)
}
