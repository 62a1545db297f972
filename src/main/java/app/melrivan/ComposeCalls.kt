@file:JvmName("ComposeCalls")

package app.melrivan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Scaffold as MaterialScaffold

/**
 * Java-callable forms of the Compose calls in this package's Java composables: colours travel as
 * packed Longs, dp as Floats and the FAB position as its Int; slots take Compose's lambda objects.
 */
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Any? = {},
    bottomBar: @Composable () -> Any? = {},
    snackbarHost: @Composable () -> Any? = {},
    floatingActionButton: @Composable () -> Any? = {},
    floatingActionButtonPosition: Int = 2,
    containerColor: Long = MaterialTheme.colorScheme.background.value.toLong(),
    contentColor: Long = contentColorFor(Color(containerColor.toULong())).value.toLong(),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Any?,
) = MaterialScaffold(
    modifier, { topBar() }, { bottomBar() }, { snackbarHost() }, { floatingActionButton() },
    when (floatingActionButtonPosition) {
        // The Ints stand for 0 Start, 1 Center, 2 End and 3 EndOverlay. 2 is the default, and any
        // unknown value also falls to End, so a bad number never throws.
        0 -> FabPosition.Start
        1 -> FabPosition.Center
        // EndOverlay puts the button at the end on top of the bottom bar instead of above it.
        3 -> FabPosition.EndOverlay
        else -> FabPosition.End
    },
    Color(containerColor.toULong()), Color(contentColor.toULong()), contentWindowInsets,
) { content(it) }

/** PaddingValues(horizontal, vertical) with Kotlin's default mask: a set bit means 0.dp. */
fun paddingValues(horizontal: Float, vertical: Float, mask: Int, marker: Any?): PaddingValues =
    PaddingValues(if (mask and 1 != 0) 0.dp else Dp(horizontal), if (mask and 2 != 0) 0.dp else Dp(vertical))
