package app.mapping

import com.ixralin.appscommonpresentation.navigation.MelriVan
import com.ixralin.commonclientdomain.components.app.InitialScreen

/** The outer route of the initial screen; None has no route. */
fun toScreen(initialScreen: InitialScreen): MelriVan? = when (initialScreen) {
    InitialScreen.None -> null
    is InitialScreen.WithConfig -> MelriVan.WithConfig(initialScreen.config)
    is InitialScreen.WithId -> MelriVan.WithId(initialScreen.id)
}
