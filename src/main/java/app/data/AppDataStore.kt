package app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/** The app's preferences file; one instance a process (a Koin single), kept in its files folder. */
class AppDataStore(context: Context) {
    /**
     * Two live DataStores on the same file in one process fail on access, so there must only ever
     * be one instance.
     */
    val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.applicationContext.preferencesDataStoreFile("app") }
}
