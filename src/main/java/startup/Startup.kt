package startup

import android.app.Application
import app.platform.AppEnvironment

/** First step of the app's start, before Koin: makes the application known to the app. */
fun Application.initApp() {
    // Runs before Koin is started, so nothing here can get dependencies from Koin.
    AppEnvironment.init(this)
}
