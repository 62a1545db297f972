/*
 * Sets up two-level navigation in Compose. The outer back stack starts on a splash entry or on the
 * mapped initial screen, and each configured screen entry holds its own embedded back stack, shown
 * inside a full-screen layout. The root applies the theme from ThemeConfig. NavDisplay then turns
 * each outer key into the splash, a configured screen or a placeholder. A configured entry seeds
 * its embedded stack with the config's embedded screen, gets a ClientScreenViewModel from Koin
 * built with that config, and passes both stacks to it after composition. ClientScreen reads the
 * view model's state, turns item clicks into events, and pads and renders the embedded stack.
 */
package app.melrivan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import androidx.savedstate.serialization.SavedStateConfiguration
import app.colors.parse
import app.logging.Logger as AppLogger
import app.mapping.resolveAppearance
import app.mapping.toScreen
import app.theme.MaterialThemeWrapper
import app.melrivan.EmbeddedScreenKt.LocalEdgeToEdge
import app.melrivan.EmbeddedScreenKt.LocalInnerPaddings
import app.motion.MotionSpecsKt.backwardSlide
import app.motion.MotionSpecsKt.forwardSlide
import app.motion.MotionSpecsKt.predictiveBackwardSlide
import app.viewmodel.ClientScreenEvent
import app.viewmodel.ClientScreenViewModel
import com.ixralin.appscommonpresentation.navigation.Screens
import com.ixralin.appscommonpresentation.navigation.EmbeddedScreens
import com.ixralin.commonclientdomain.components.app.InitialScreen
import com.ixralin.commonclientdomain.components.app.SplashScreenConfig
import com.ixralin.commonclientdomain.components.app.ThemeConfig
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Reads as false wherever no provider sets it. A change to a static local's value recomposes the
 * whole provided subtree, so these locals suit values that rarely change.
 */
val LocalEnabled = staticCompositionLocalOf { false }

val LocalAppName = staticCompositionLocalOf { "ClientApp" }

/**
 * Reads as null when no SnackbarHostState is provided, so every reader must handle null.
 */
val LocalHostState = staticCompositionLocalOf<SnackbarHostState?> { null }

// The same locals under the names the app's root provides them by.
val appNameLocal = LocalAppName
val debugFlagLocal = LocalEnabled
val hostStateLocal = LocalHostState

// Root entry point
@Composable
fun ClientScreenRoot(
    modifier: Modifier = Modifier,
    theme: ThemeConfig,
    initialScreen: InitialScreen,
    splashScreen: SplashScreenConfig,
) {

    // With the splash enabled the stack always starts at Screens.Root. Otherwise it starts at the
    // mapped initial screen, and falls back to Root when toScreen returns null. So with the splash
    // disabled and an unmappable initial screen, the splash entry is still shown first.
    val initialRoute = if(splashScreen.enabled) Screens.Root else toScreen(initialScreen)?: Screens.Root

    // Keyed on Unit, so this logs once each time the root enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit){
        AppLogger.log("Screens", "ClientScreenRoot: initialRoute: $initialRoute, ${splashScreen.enabled}")
    }


    // Only the three Screens key types are registered for polymorphic NavKey serialization,
    // so any other key type on this stack cannot be saved or restored.
    val navBackStack = rememberNavBackStack(
        SavedStateConfiguration {
            serializersModule = SerializersModule {
                polymorphic(NavKey::class) {
                    subclass(Screens.Root::class, Screens.Root.serializer())
                    subclass(Screens.WithId::class, Screens.WithId.serializer())
                    subclass(Screens.WithConfig::class, Screens.WithConfig.serializer())
                }
            }
        },
        initialRoute
    )



    // The theme colours are resolved once here and wrap both the splash and every configured
    // screen below.
    MaterialThemeWrapper(
        darkTheme = resolveAppearance(theme.appearance),
        primaryColor = Color.parse(theme.primaryColor),
        useDynamicColors = theme.dynamicColors
    )
    {

        // Navigation
        NavDisplay(
            backStack = navBackStack,
            onBack = { navBackStack.removeLastOrNull() },
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator(),
                rememberViewModelStoreNavEntryDecorator()
            ),
            transitionSpec = forwardSlide(),
            popTransitionSpec = backwardSlide(),
            predictivePopTransitionSpec = predictiveBackwardSlide(),
            entryProvider = { key ->
                when (key) {
                    is Screens.Root -> NavEntry(key) {
                        // The edgeToEdge flag is passed as useCache exactly as written. onNavigate
                        // changes the stack only when toScreen maps the initial screen. On a null
                        // result nothing happens and the splash stays on top.
                        SplashScreen(
                            modifier = Modifier,
                            backgroundColor = splashScreen.backgroundColor,
                            useCache = splashScreen.edgeToEdge,
                            html = splashScreen.html,
                            timeout = splashScreen.defaultTimeOut,
                            onNavigate = {
                                toScreen(initialScreen)?.let {
                                    // The splash screen is replaced by the initial screen
                                    navBackStack.removeLastOrNull()
                                    // Removing the splash before adding means a back press from
                                    // the initial screen does not return to the splash.
                                    navBackStack.add(it)
                                }
                            }
                        )
                    }
                    is Screens.WithConfig -> NavEntry(key) {
                        val config = key.config
                        // Each configured entry gets its own embedded stack, which is saved
                        // through that entry's saveable state decorator. The seed key is used only
                        // when the stack is first created. After that, restored state takes
                        // precedence.
                        val embeddedNavBackStack = rememberNavBackStack(
                            SavedStateConfiguration {
                                serializersModule = SerializersModule {
                                    polymorphic(NavKey::class) {
                                        subclass(EmbeddedScreens.Root::class, EmbeddedScreens.Root.serializer())
                                        subclass(EmbeddedScreens.WithId::class, EmbeddedScreens.WithId.serializer())
                                        subclass(EmbeddedScreens.WithConfig::class, EmbeddedScreens.WithConfig.serializer())
                                    }
                                }
                            },
                            EmbeddedScreens.WithConfig(config.embeddedScreen)
                        )
                        // The view model store decorator scopes this view model to the outer
                        // entry. parametersOf(config) therefore takes effect when the view model
                        // is first created for that entry, and later recompositions reuse the same
                        // instance.
                        val vm = koinViewModel<ClientScreenViewModel> { parametersOf(config) }

                        // Both effects are keyed on the stack objects, so attaching runs again
                        // only when a different stack instance appears. The effects start after
                        // the first composition, so the view model holds no stacks while that
                        // first frame is built.
                        LaunchedEffect(navBackStack) {
                            vm.attachOuterStack(navBackStack)
                        }
                        LaunchedEffect(embeddedNavBackStack) { vm.attachEmbeddedStack(embeddedNavBackStack) }

                        ClientScreen(
                            modifier = Modifier,
                            viewModel = vm,
                            backStack = embeddedNavBackStack
                        )
                    }
                    is Screens.WithId -> NavEntry(key) { comingSoon() }
                    else -> throw RuntimeException("Unknown route...")
                }
            }
        )
    }
}

// Full screen with its own embedded navigation
@Composable
fun ClientScreen(
    modifier: Modifier = Modifier,
    viewModel: ClientScreenViewModel,
    backStack: NavBackStack<NavKey>,
) {

    // Collection follows the lifecycle, so state updates stop while the screen is below STARTED.
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()

    // FullScreen and everything inside it read the current edge-to-edge setting from this local.
    CompositionLocalProvider(LocalEdgeToEdge provides screenState.config.edgeToEdge) {
        FullScreen(
            modifier,
            screenState.config,
            { _, itemConfig ->
                if (itemConfig.selected) {
                    // A click on the item that is already selected returns early, so no event
                    // reaches the view model.
                    return@FullScreen
                }
                // The event type follows the click's consistentNavigation flag. For example, a
                // clickEvent with consistentNavigation set to true is sent as ConsistentClick, and
                // with it false it is sent as Click.
                viewModel.click(
                    if (itemConfig.clickEvent.consistentNavigation) {
                        ClientScreenEvent.ConsistentClick(itemConfig.clickEvent)
                    } else {
                        ClientScreenEvent.Click(itemConfig.clickEvent)
                    }
                )
            }
        ) { innerPaddings ->
            // Only the bottom padding is kept while the navigation bar is shown
            val navigationBarPaddings = screenState.config.navigationBar?.let {
                // For example, with the bar enabled and an inner bottom padding of 80dp, this
                // gives PaddingValues(0, 0, 0, 80dp). A disabled bar, or no bar config at all,
                // gives zero padding on every side.
                if (it.enabled) {
                    PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = innerPaddings.calculateBottomPadding())
                } else {
                    PaddingValues(0.dp)
                }
            } ?: PaddingValues(0.dp)
            // Without edge-to-edge the content gets the full inner padding. With edge-to-edge it
            // gets only the bottom padding of the navigation bar.
            val paddingValues = if (!screenState.config.edgeToEdge) innerPaddings else navigationBarPaddings
            // Embedded screens receive the full innerPaddings through this local, even when the
            // container applied only the bottom padding. Edge-to-edge content can use it to inset
            // itself.
            CompositionLocalProvider(LocalInnerPaddings provides innerPaddings) {
                // Navigation
                NavDisplay(
                    backStack = backStack,
                    modifier = Modifier
                        .then(
                            if (!screenState.config.edgeToEdge) Modifier.padding(paddingValues)
                            else Modifier.padding(navigationBarPaddings)
                        )
                        .fillMaxSize(),
                    onBack = { backStack.removeLastOrNull() },
                    entryDecorators = listOf(
                        rememberSaveableStateHolderNavEntryDecorator(),
                        rememberViewModelStoreNavEntryDecorator()
                    ),
                    transitionSpec = forwardSlide(),
                    popTransitionSpec = backwardSlide(),
                    predictivePopTransitionSpec = predictiveBackwardSlide(),
                    entryProvider = { key ->
                        when (key) {
                            is EmbeddedScreens.Root -> NavEntry(key) { EmbeddedScreen() }
                            is EmbeddedScreens.WithConfig -> NavEntry(key) {
                                val config = key.config
                                // Keying on config disposes EmbeddedScreen's remembered state and
                                // recreates it when the config changes. Without the key, state
                                // remembered under the previous config would carry over.
                                androidx.compose.runtime.key(config) {
                                    EmbeddedScreen(
                                        modifier = Modifier.fillMaxSize(),
                                        config = config
                                    )
                                }
                            }
                            is EmbeddedScreens.WithId -> NavEntry(key) { comingSoon() }
                            else -> throw RuntimeException("Unknown route...")
                        }
                    }
                )
            }
        }
    }
}
