package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing of the app's dialogs and screens (JVM names without mangling, for the Java callers). */
object Dimens {
    /**
     * Dp is a value class, so without JvmName the getter names would be mangled for Java.
     */
    @get:JvmName("getContentPadding")
    val contentPadding: Dp = 16.dp

    @get:JvmName("getItemSpacing")
    val itemSpacing: Dp = 8.dp
}
