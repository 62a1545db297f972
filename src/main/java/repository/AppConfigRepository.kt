package repository

import cache.CachePolicy
import com.ixralin.commonclientdomain.components.app.AppConfig
import com.ixralin.commondomain.ErrorCode
import kotlinx.coroutines.flow.Flow

interface AppConfigRepository {
    /** The stored cache policy, null when no config has been cached yet. */
    suspend fun getCachePolicy(): Result<CachePolicy?>

    /** The cached config, null when there is none. */
    suspend fun getCachedConfig(): Result<AppConfig?>

    /** Loads the config for the entry id from the server and caches it. */
    fun fetchEntry(id: Int): Flow<Result<AppConfig>>

    companion object {
        /** Server error codes that keep the entry screen open with the app-blocked dialog. */
        fun appBlockedErrors(): List<ErrorCode> = listOf(ErrorCode.APP_NOT_FOUND, ErrorCode.APP_BLOCKED)
    }
}
