/*
 * Sets up a WebView download listener that, if downloads are enabled in the host config, routes
 * each download by URL scheme. Blob URLs are fetched by injected JavaScript that posts a data URL
 * back through a bridge, and the result is awaited from BlobStore. Data URLs are decoded inline.
 * Other URLs go through the config's downloadHandler and then to the system DownloadManager. A
 * file name comes from Content-Disposition, else the URL's last path segment, else the current
 * time in milliseconds, and is then sanitized. Decoded bytes from blob and data URLs go to the
 * config's fileWriter.
 */
package app.webview3

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.webkit.WebView
import app.downloads.EncodingType
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import java.io.File
import java.net.URLDecoder
import java.util.Locale

fun WebView.attachDownloadListener(state: WebViewState, downloadScope: CoroutineScope, bridgeName: String?) {
    // The host must be set before this is called, since !! throws NullPointerException if it is
    // null.
    val downloadConfig = state.host!!.config.downloads
    if (!downloadConfig.isEnabled) {
        Logger.d { "[DOWNLOADS]: Web downloads are disabled in config. Skipping listener setup." }
        return
    }

    val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
        Logger.d { "[DOWNLOADS]: Download triggered! URL: ${url.take(100)}... MIME: $mimetype, Length: $contentLength" }

        val rawFileName = extractFileNameFromContentDisposition(contentDisposition)
            ?: extractFileNameFromUrl(url)
            ?: System.currentTimeMillis().toString()

        val fileName = buildFileName(rawFileName)
        // A blank MIME type is guessed from the sanitized name: "report.pdf" gives
        // application/pdf, while "archive.tar.gz" ends in "gz", which is not in the table, so it
        // falls back to application/octet-stream.
        val finalMime = if (mimetype.isBlank()) mimeTypeFromExtension(fileName) ?: "application/octet-stream" else mimetype

        Logger.d { "[DOWNLOADS]: Resolved FileName: $fileName, Final MIME: $finalMime" }

        // 1. BLOB Handling
        if (downloadConfig.isBlobEnabled && url.startsWith("blob:")) {
            Logger.i { "[DOWNLOADS]: Handling BLOB download..." }
            // The page reads the blob and posts it as a data URL through the bridge's postBlob.
            bridgeName?.let { evaluateJavascript(blobFetchScript(url, it), null) }
            downloadScope.launch {
                // If awaitData returns null, this is logged as a timeout and the download is
                // dropped with nothing written.
                val blob = BlobStore.get().awaitData()
                if (blob == null) {
                    Logger.w { "[DOWNLOADS]: Blob download FAILED: data not available within timeout" }
                    return@launch
                }
                // The payload is a data URL; decodeBase64 keeps only the text after "base64,".
                val bytes = decodeBase64(blob.payload)
                if (bytes == null) {
                    Logger.w { "[DOWNLOADS]: Blob download FAILED: failed to decode base64 string" }
                    return@launch
                }

                Logger.i { "[DOWNLOADS]: Blob decoded successfully. Size: ${bytes.size} bytes. Handing to callback." }
                // fileWriter receives the original blob URL and finalMime, not the sanitized
                // fileName.
                downloadConfig.fileWriter(url, finalMime, bytes, EncodingType.BLOB)
            }
            // Returning here keeps blob URLs away from DownloadManager, which cannot fetch them.
            return@setDownloadListener
        }

        // 2. Data URL Handling
        if (downloadConfig.isDataUrlEnabled && url.startsWith("data:")) {
            Logger.i { "[DOWNLOADS]: Handling BASE64 data URL..." }
            // A data URL with no "base64," marker is passed whole to the decoder, which usually
            // fails and yields null.
            val bytes = decodeBase64(url)
            if (bytes == null) {
                Logger.e { "[DOWNLOADS]: Base64 download FAILED: decoding returned null" }
                return@setDownloadListener
            }
            Logger.i { "[DOWNLOADS]: Base64 decoded. Size: ${bytes.size} bytes." }
            downloadConfig.fileWriter(url, finalMime, bytes, EncodingType.BASE64)
            return@setDownloadListener
        }

        // 3. Generic DownloadManager Handler
        Logger.d { "[DOWNLOADS]: Checking custom downloadHandler for URL..." }
        // downloadHandler acts as a veto: returning false stops the download before any storage
        // work or enqueueing.
        if (!downloadConfig.downloadHandler(url, contentDisposition, finalMime, contentLength)) {
            Logger.i { "[DOWNLOADS]: downloadHandler returned false. Cancelling DownloadManager request." }
            return@setDownloadListener
        }

        // Any exception from the storage calls or from enqueue is logged here and not rethrown.
        try {
            val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // The subfolder is created under the public Downloads directory before the request's
            // destination points into it.
            val subfolderDir = File(root, downloadConfig.subfolder)
            if (!subfolderDir.exists()) {
                val ok = subfolderDir.mkdirs()
                Logger.d { "[DOWNLOADS]: Subfolder '${downloadConfig.subfolder}' created: $ok" }
            }

            Logger.i { "[DOWNLOADS]: Enqueueing request to DownloadManager for: $fileName" }
            val request = DownloadManager.Request(Uri.parse(url))
                .apply {
                    setMimeType(finalMime)
                    // Forwards the WebView's user agent so the server sees the same client that
                    // triggered the download.
                    addRequestHeader("User-Agent", userAgent)
                    setDescription("Downloading file...")
                    setTitle(fileName)
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "${downloadConfig.subfolder}/$fileName")
                    setAllowedOverMetered(true)
                    setAllowedOverRoaming(true)
                }
            val downloadId = dm.enqueue(request)
            Logger.d { "[DOWNLOADS]: Successfully enqueued. ID: $downloadId" }
        } catch (e: Exception) {
            Logger.e(e) { "[DOWNLOADS]: Failed to start DownloadManager for URL: $url" }
        }
    }
}

/**
 * JsonPrimitive(url) renders the URL as a quoted, escaped JSON string, which is also a valid
 * JavaScript string literal. The reader's result is a data URL passed to postBlob on the named
 * window object.
 */
private fun blobFetchScript(url: String, bridgeName: String): String = """
fetch(${JsonPrimitive(url)}).then(function(response) { return response.blob(); }).then(function(blob) {
  var reader = new FileReader();
  reader.onloadend = function() { window.$bridgeName.postBlob(reader.result); };
  reader.readAsDataURL(blob);
});
""".trimIndent()

/**
 * The patterns are tried in order: the extended filename*=UTF-8'' form, then a quoted filename,
 * then an unquoted one. The first match wins, is URL-decoded, and has every character outside
 * [a-zA-Z0-9._-] replaced. For example, filename="my report.pdf" gives my_report.pdf. If decoding
 * throws, the result is null and the remaining patterns are not tried.
 */
private fun extractFileNameFromContentDisposition(contentDisposition: String?): String? {
    if (contentDisposition == null) return null
    val patterns = listOf(Regex("filename\\*=UTF-8''(.+)"), Regex("filename=\"(.+?)\""), Regex("filename=(.+)"))
    for (pattern in patterns) {
        val match = pattern.find(contentDisposition)
        if (match != null) {
            return try { URLDecoder.decode(match.groupValues[1], "UTF-8").replace(Regex("[^a-zA-Z0-9._-]"), "_") } catch (e: Exception) { null }
        }
    }
    return null
}

private fun extractFileNameFromUrl(url: String): String? {
    return try {
        // lastPathSegment is null for a URL with no path, which lets the caller fall through to
        // the timestamp name.
        val path = Uri.parse(url).lastPathSegment
        if (path != null) URLDecoder.decode(path, "UTF-8") else null
    } catch (e: Exception) { null }
}

private fun buildFileName(baseName: String, extension: String? = null): String {
    // The stem is everything before the last dot, so "a.b.c" has stem "a.b" and extension "c".
    val stem = baseName.split(".").dropLast(if (baseName.split(".").size > 1) 1 else 0).joinToString(".")
    val originalExt = if (baseName.split(".").size > 1) baseName.split(".").last().replace(Regex("[^a-zA-Z0-9._-]"), "_") else null
    // For example, "my report (1)" becomes "my_report_(1)", then "my_report__1_", and after
    // trimming underscores "my_report__1".
    val cleaned = stem.replace(Regex("[\\\\/:*?\"<>|]"), "_").replace(Regex("\\s+"), "_").replace(Regex("[^a-zA-Z0-9._-]"), "_").trim('_')
    // The original extension, with characters outside [a-zA-Z0-9._-] made "_", is re-appended;
    // the extension argument is used only when the name had no dot.
    return cleaned + if (originalExt != null) ".$originalExt" else (extension?.let { ".$it" } ?: "")
}

private fun mimeTypeFromExtension(fileName: String): String? {
    // Lowercasing lets "PHOTO.JPG" match. A name with no dot yields an empty extension and
    // therefore null.
    val ext = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
    return when (ext) {
        "jpeg", "jpg" -> "image/jpeg"; "png" -> "image/png"; "gif" -> "image/gif"
        "pdf" -> "application/pdf"; "doc", "docx" -> "application/msword"
        "xls", "xlsx" -> "application/vnd.ms-excel"; "zip" -> "application/zip"
        "txt" -> "text/plain"; "mp3" -> "audio/mpeg"; "mp4" -> "video/mp4"
        else -> null
    }
}

private fun decodeBase64(dataUrl: String): ByteArray? {
    // Without "base64," the whole string is decoded, so bare base64 also works. A decode
    // exception, such as an IllegalArgumentException on bad input, becomes null.
    return try { Base64.decode(dataUrl.substringAfter("base64,", dataUrl), Base64.DEFAULT) } catch (e: Exception) { null }
}
