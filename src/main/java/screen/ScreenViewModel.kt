/*
 * Turns a screen's click events into navigation-bar selection and navigation. The state flow
 * starts from the screen's full-screen config. click first marks the matching bar item, then acts
 * on the event type: it opens an external URL through ScreenService, edits the embedded stack, or
 * pushes a route onto the outer stack. The stacks are attached from outside, and until they are,
 * events aimed at them do nothing while the selection still changes.
 */
package screen

import androidx.lifecycle.ViewModel
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.screens.ScreenType
import app.viewmodel.ClientScreenEvent
import com.ixralin.appscommonpresentation.navigation.EmbeddedScreens
import com.ixralin.appscommonpresentation.navigation.Screens
import com.ixralin.commonclientdomain.components.click.ClickEvent
import com.ixralin.commonclientdomain.components.click.EventType
import com.ixralin.commonclientdomain.components.screen.EmbeddedScreenConfig
import com.ixralin.commonclientdomain.components.screen.ScreenConfig
import com.ixralin.commonclientdomain.components.web_view.WebViewConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * State and click events of one screen: the outer stack takes other screens, the screen's own
 * embedded stack takes web pages and returns to its root.
 */
class ScreenViewModel(
    private val service: ScreenService,
    private val config: ScreenConfig,
) : ViewModel() {
    private val _screenState = MutableStateFlow(ScreenState(config.fullScreen))
    val screenState: StateFlow<ScreenState> = _screenState.asStateFlow()

    /**
     * Both stacks are held by reference and changed in place, so the host showing them sees each
     * push and pop.
     */
    private var outerStack: NavBackStack<NavKey>? = null
    private var embeddedStack: NavBackStack<NavKey>? = null

    fun attachOuterStack(backStack: NavBackStack<NavKey>) {
        outerStack = backStack
    }

    fun attachEmbeddedStack(backStack: NavBackStack<NavKey>) {
        embeddedStack = backStack
    }

    /**
     * A ConsistentClick differs from a Click only for WebViewInternalUrl, where it first clears
     * the embedded stack down to its root.
     */
    fun click(event: ClientScreenEvent) {
        val (clickEvent, consistent) = when (event) {
            is ClientScreenEvent.Click -> event.clickEvent to false
            is ClientScreenEvent.ConsistentClick -> event.clickEvent to true
        }
        // Selection runs for every event type, including None and events whose stack is not
        // attached.
        select(clickEvent)
        when (val type = clickEvent.type) {
            EventType.None -> Unit
            is EventType.ExternalUrl -> service.openExternalUrl(type.url)
            is EventType.GotoRoot -> embeddedStack?.let { stack ->
                if (type.popOthers) {
                    // popOthers pops down to the single root entry: [root, A, B] becomes [root].
                    while (stack.size > 1) stack.removeAt(stack.lastIndex)
                } else if (stack.last() != stack.first()) {
                    // Without popOthers the root key is pushed again, keeping history: [root, A]
                    // becomes [root, A, root], and a stack whose top already equals its root is
                    // left alone. first() and last() throw on an empty stack.
                    stack.add(stack.first())
                }
            }
            is EventType.WebViewInternalUrl -> embeddedStack?.let { stack ->
                if (consistent) {
                    // Consistent navigation replaces whatever sits above the root, so [root, A]
                    // becomes [root, page] rather than [root, A, page].
                    while (stack.size > 1) stack.removeAt(stack.lastIndex)
                }
                // The new page keeps the root's web settings and progress indicator with only the
                // url swapped. A screen without a web config gets default settings.
                val webConfig = config.embeddedScreen.webConfig?.copy(url = type.url) ?: WebViewConfig(url = type.url)
                stack.add(EmbeddedScreens.WithConfig(EmbeddedScreenConfig(ScreenType.WEB_VIEW, webConfig)))
            }
            is EventType.Screen -> outerStack?.add(Screens.WithId(type.screenId))
            is EventType.ScreenWithConfig -> outerStack?.add(Screens.WithConfig(type.screenConfig))
        }
    }

    /** Marks the navigation item of this click event selected and the others not. */
    private fun select(clickEvent: ClickEvent) {
        // A screen without a navigation bar keeps its state unchanged.
        _screenState.update { state ->
            val navigationBar = state.config.navigationBar ?: return@update state
            // Equality covers both type and consistentNavigation, so an item whose event differs
            // only in that flag stays unselected. An event that matches no item deselects them
            // all.
            val items = navigationBar.items.map { it.copy(selected = it.clickEvent == clickEvent) }
            state.copy(config = state.config.copy(navigationBar = navigationBar.copy(items = items)))
        }
    }
}
