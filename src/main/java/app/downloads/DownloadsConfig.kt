package app.downloads

import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.File

/** How the bytes of a download written by the app were carried. */
enum class EncodingType { BLOB, BASE64 }

/**
 * What the web view does with downloads: blob: and data: URLs are decoded and handed to fileWriter,
 * other URLs go to DownloadManager into Downloads/subfolder unless downloadHandler returns false.
 */
class DownloadsConfig {
    var isEnabled: Boolean = true
    var isBlobEnabled: Boolean = true
    var isDataUrlEnabled: Boolean = true
    /**
     * The folder name under the public Downloads directory. Changing it affects later files only.
     */
    var subfolder: String = "ClientApp"

    /** Arguments: url, contentDisposition, mime type, content length; false cancels the download. */
    var downloadHandler: (String, String?, String, Long) -> Boolean = { _, _, _, _ -> true }

    /** Arguments: url, mime type, decoded bytes, how they were carried. */
    var fileWriter: (String, String, ByteArray, EncodingType) -> Unit = { _, mime, bytes, _ -> writeToDownloads(mime, bytes) }

    // Decoded downloads carry no name: the file is named by the time, with the MIME type's extension.
    private fun writeToDownloads(mime: String, bytes: ByteArray) {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), subfolder)
        dir.mkdirs()
        // A MIME type with no known extension gives a file with no extension at all.
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)?.let { ".$it" } ?: ""
        // Two writes of the same type in the same millisecond get the same name, and the later one
        // overwrites the earlier.
        File(dir, "${System.currentTimeMillis()}$ext").writeBytes(bytes)
    }
}
