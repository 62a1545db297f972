/*
 * Keeps the last server config as one JSON string under a single preferences key and decodes it
 * again on each read.
 */
package app.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.ixralin.commonclientdomain.components.app.AppConfig
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/** Keeps the last config the server sent, as JSON. */
class LocalDataSource(
    private val store: DataStore<Preferences>,
    private val json: Json,
) {
    /**
     * Reads one snapshot of the store and gives null when nothing was saved; a stored string that
     * no longer decodes throws.
     */
    suspend fun appConfig(): AppConfig? =
        store.data.first()[configKey]?.let { json.decodeFromString<AppConfig>(it) }

    suspend fun save(config: AppConfig) {
        // Replaces any earlier config, so only the newest one is kept.
        store.edit { it[configKey] = json.encodeToString(config) }
    }

    private companion object {
        val configKey = stringPreferencesKey("app_config")
    }
}
