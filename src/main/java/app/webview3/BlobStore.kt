package app.webview3

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Hands the base64 payload of a blob: download from the page (put, through the bridge's postBlob)
 * to the download listener that waits for it (awaitData).
 */
class BlobStore private constructor() {
    class Blob(val payload: String)

    // Conflated: only the latest payload waits for a reader.
    private val blobs = Channel<Blob>(Channel.CONFLATED)

    fun put(payload: String) {
        /**
         * Never suspends. A payload that has not been received yet is replaced by the newer one.
         */
        blobs.trySend(Blob(payload))
    }

    /** null when no payload arrives within timeoutMillis. */
    suspend fun awaitData(timeoutMillis: Long = 10_000L): Blob? = withTimeoutOrNull(timeoutMillis) { blobs.receive() }

    companion object {
        private val instance = BlobStore()
        /**
         * One process-wide store, so the bridge and the download listener share the same channel.
         */
        fun get(): BlobStore = instance
    }
}
