/*
 * Collects the app's Koin definitions: singletons for theme, native actions, notifications and
 * permissions, a splash view model factory and a client entry view model. all() lists the modules
 * to start.
 */
package appmodules

import app.data.dataStoreModule
import app.theme.ThemeApplier
import app.viewmodels.SplashViewModel
import app.webview4.NativeActions
import notifications.NotificationHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import permissions.PermissionsController
import presentation.cliententry.ClientEntryViewModel
import settings.ThemeProvider

object AppModules {
    /** The definitions the app's own screens inject, beside the two modules of app/di and app/di2. */
    val appModule = module {
        single { ThemeProvider() }
        // get() resolves the ThemeProvider single above.
        single { ThemeApplier(get()) }
        single { NativeActions(androidContext()) }
        single { NotificationHelper(androidContext()) }
        single { PermissionsController(androidContext()) }
        // factory makes a new SplashViewModel for each injection.
        factory { SplashViewModel() }
        // The first argument comes from the injection site's parameters, the second from the
        // graph.
        viewModel { params -> ClientEntryViewModel(params.get(), get()) }
    }

    fun all(): List<Module> = listOf(app.di.AppModule.getModule(), app.di2.AppModule.getModule(), appModule, dataStoreModule)
}
