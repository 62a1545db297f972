/*
 * Serves the app config from preferences and the server. A successful fetch is cached locally and
 * also switches the stored cache policy to CACHE_FIRST.
 */
package app.data

import app.local.LocalDataSource
import app.remote.RemoteDataSource
import app.storage.StorageDataSource
import cache.CachePolicy
import com.ixralin.commonclientdomain.components.app.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.AppConfigRepository

class DataRepository(
    private val local: LocalDataSource,
    private val remote: RemoteDataSource,
    private val storage: StorageDataSource,
) : AppConfigRepository {
    /**
     * runCatching turns a read or decode failure into a failed Result, while a missing entry gives
     * a successful null.
     */
    override suspend fun getCachePolicy(): Result<CachePolicy?> = runCatching { storage.cachePolicy() }

    override suspend fun getCachedConfig(): Result<AppConfig?> = runCatching { local.appConfig() }

    /**
     * Cold flow: each collection sends one request and emits exactly one Result.
     */
    override fun fetchEntry(id: Int): Flow<Result<AppConfig>> = flow {
        emit(runCatching {
            remote.appConfig(id).also {
                // Saving and the policy switch run only after the fetch succeeds; if either
                // throws, the whole Result fails even though the server answered.
                local.save(it)
                storage.setCachePolicy(CachePolicy.CACHE_FIRST)
            }
        })
    }
}
