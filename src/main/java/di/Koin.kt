package di

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.KoinAppDeclaration

/**
 * Starts Koin for the application being created. A container left by an earlier application
 * instance in the same process (a test host creates one per test) is closed first.
 */
fun initKoin(appDeclaration: KoinAppDeclaration): KoinApplication {
    // startKoin throws when a container is already running, so any leftover one is stopped first.
    if (GlobalContext.getOrNull() != null) stopKoin()
    return startKoin(appDeclaration)
}
