package app.melrivan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import com.ixralin.commonclientdomain.components.app.InitialScreen
import com.ixralin.commonclientdomain.components.app.SplashScreenConfig
import com.ixralin.commonclientdomain.components.app.ThemeConfig
import com.ixralin.commonclientdomain.components.navigation_bar.NavigationBarItemConfig
import com.ixralin.commonclientdomain.components.screen.EmbeddedScreenConfig
import com.ixralin.commonclientdomain.components.screen.FullScreenConfig

/** Kotlin call forms of the Java composables of this package. */
@Composable
fun FullScreen(
    modifier: Modifier = Modifier,
    fullScreen: FullScreenConfig,
    onNavBarItemSelected: (Int, NavigationBarItemConfig) -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // content is Compose's lambda object, a Function3 (paddings, composer, changed) among others;
    // `as` to a function type would check one arity of it and fail.
    FullScreenKt.FullScreen(
        modifier, fullScreen, onNavBarItemSelected, content as ComposableLambda, currentComposer, 0, 0,
    )
}

/** The embedded stack's bare root has no config and shows nothing. */
@Composable
fun EmbeddedScreen(
    modifier: Modifier = Modifier,
    config: EmbeddedScreenConfig? = null,
) {
    // Nothing is composed for a null config, so the Java composable never sees null and the slot
    // stays empty. Both masks are 0, so the given modifier is used.
    if (config != null) EmbeddedScreenKt.EmbeddedScreen(modifier, config, currentComposer, 0, 0)
}

/** Screens by id are not built yet: the content throws its not-implemented error. */
@Composable
fun comingSoon() {
    // The content gets Unit as its argument, the current composer and a changed mask of 0. That
    // mask means nothing is known about its input.
    ClientScreenRootComposables.INSTANCE.idComingSoonContent.invoke(Unit, currentComposer, 0)
}

/** The app's entry to the screens under the name the client entry screen calls. */
@Composable
fun ThemedScreenRoot(
    modifier: Modifier = Modifier,
    theme: ThemeConfig,
    initialScreen: InitialScreen,
    splash: SplashScreenConfig,
) = ClientScreenRoot(modifier, theme, initialScreen, splash)
