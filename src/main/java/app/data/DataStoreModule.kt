package app.data

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The preferences that app.di2.AppModule's data sources resolve. */
val dataStoreModule = module {
    single { AppDataStore(androidContext()) }
    // Exposes that one DataStore under its own type, so data sources can get() it directly.
    single { get<AppDataStore>().dataStore }
}
