/*
 * Draws the configured bottom bar. It draws nothing while disabled; otherwise it shows one
 * labelled item per entry, with no icon and with colours mapped from the config. Selection comes
 * from each item's own flag, and a tap reports the item's index and config.
 */
package app.navigation

import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.navbar.NavigationBarMappers
import com.ixralin.commonclientdomain.components.navigation_bar.NavigationBarConfig
import com.ixralin.commonclientdomain.components.navigation_bar.NavigationBarItemConfig

/** The screen's bottom bar: one labelled item per config item, shown only while enabled. */
@Composable
fun AppNavigationBar(
    modifier: Modifier = Modifier,
    navigationBar: NavigationBarConfig,
    onItemSelected: (Int, NavigationBarItemConfig) -> Unit,
) {
    // Returns before the colour lookup, so a disabled bar composes nothing at all.
    if (!navigationBar.enabled) return
    val colors = NavigationBarMappers.getItemColors(navigationBar.itemColors, currentComposer, 0).itemColors
    NavigationBar(modifier = modifier) {
        // The index reported on a tap is the item's position in items, captured separately for
        // each item.
        navigationBar.items.forEachIndexed { index, item ->
            NavigationBarItem(
                selected = item.selected,
                onClick = { onItemSelected(index, item) },
                icon = {},
                label = { Text(item.label) },
                colors = colors,
            )
        }
    }
}
