/*
 * Persists the cache policy in the shared preferences store as the enum's name.
 */
package app.storage

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.data.AppDataStore
import cache.CachePolicy
import kotlinx.coroutines.flow.first

class StorageDataSource(private val storage: AppDataStore) {
    /**
     * Null when unset; valueOf throws if the stored name matches no CachePolicy value.
     */
    suspend fun cachePolicy(): CachePolicy? =
        storage.dataStore.data.first()[policyKey]?.let { CachePolicy.valueOf(it) }

    suspend fun setCachePolicy(policy: CachePolicy) {
        // Stores the name so that valueOf can read it back.
        storage.dataStore.edit { it[policyKey] = policy.name }
    }

    private companion object {
        val policyKey = stringPreferencesKey("cache_policy")
    }
}
