/*
 * Exposes the first install time as a Flow<Long> read from the app's preferences DataStore. Each
 * preferences emission passes through InstallMillisCollector, which emits the stored time, or,
 * when none is stored, writes the current time and emits that.
 */
package app.install

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.data.AppDataStore
import app.logging.Logger
import app.time.nowMillis
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstallTracker(
    private val appDataStore: AppDataStore
) {
    companion object {
        val installMillisKey = longPreferencesKey("install_millis_")
    }

    val installFlow: Flow<Long> =
        InstallMillisFlow(appDataStore.dataStore.data, this)

    private class InstallMillisFlow(
        private val flow: Flow<Preferences>,
        private val tracker: InstallTracker
    ) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            flow.collect(
                InstallMillisCollector(collector, tracker))
        }

        private class InstallMillisCollector(
            private val collector: FlowCollector<Long>, private val tracker: InstallTracker
        ) : FlowCollector<Any?> {
            /**
             * The edit below makes the data flow emit again with the stored value, so a first run
             * sends the time twice: with nothing stored and now = 1000, 1000 is written and
             * emitted, then the next emission reads 1000.
             */
            override suspend fun emit(value: Any?) {
                val prefs = value as Preferences
                val installMillis = prefs[installMillisKey]
                val now = nowMillis()
                if(installMillis == null) {
                    // No install time stored yet: persist the current time
                    tracker.appDataStore.dataStore.edit { prefs ->
                        prefs[installMillisKey] = now
                    }
                }
                val result = installMillis ?: now
                Logger.log(
                    "installMillis",
                    "installMillis: $installMillis current ${now} return: ${result}"
                )

                collector.emit(result)
            }
        }
    }
}
