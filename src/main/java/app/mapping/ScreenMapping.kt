package app.mapping

import com.ixralin.appscommonpresentation.navigation.Screens
import com.ixralin.commonclientdomain.components.app.InitialScreen

/** The outer route of the initial screen; None has no route. */
fun toScreen(initialScreen: InitialScreen): Screens? = when (initialScreen) {
    // Callers must handle null, since None has no outer route to navigate to.
    InitialScreen.None -> null
    is InitialScreen.WithConfig -> Screens.WithConfig(initialScreen.config)
    is InitialScreen.WithId -> Screens.WithId(initialScreen.id)
}
