package app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.appPreferences by preferencesDataStore(name = "app")

/** The app's preferences file. */
class AppDataStore(context: Context) {
    val dataStore: DataStore<Preferences> = context.applicationContext.appPreferences
}
