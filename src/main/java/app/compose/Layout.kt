@file:JvmName("PaddingKt")

package app.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement as LayoutArrangement
import androidx.compose.foundation.layout.padding as layoutPadding

/** Java-callable forms of layout calls whose dp parameters javac can't pass. */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.layoutPadding(Dp(all))

/**
 * Returns Compose's own arrangement, so it works wherever an Arrangement is expected.
 */
object Arrangement {
    // The space is in dp: spacedBy(8f) puts 8 dp between children.
    fun spacedBy(space: Float): LayoutArrangement.HorizontalOrVertical = LayoutArrangement.spacedBy(Dp(space))
}
