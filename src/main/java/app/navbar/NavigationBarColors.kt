/*
 * Lets Java code build and read Material 3 navigation item colours: each Color crosses as its
 * packed Long through the two private helpers, and the theme defaults are wrapped in the same
 * form.
 */
package app.navbar

import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Java-callable form of Material 3's NavigationBarItemColors: the colours travel as packed Longs
 * (Color is a value class, so javac can't reach the real constructor and getters).
 */
class NavigationBarColors(val itemColors: NavigationBarItemColors) {
    /**
     * Takes the seven colours in NavigationBarItemColors' constructor order; passing them in
     * another order would swap colours without any error.
     */
    constructor(
        selectedIconColor: Long,
        selectedTextColor: Long,
        selectedIndicatorColor: Long,
        unselectedIconColor: Long,
        unselectedTextColor: Long,
        disabledIconColor: Long,
        disabledTextColor: Long,
        marker: Any?,
    ) : this(
        NavigationBarItemColors(
            color(selectedIconColor), color(selectedTextColor), color(selectedIndicatorColor),
            color(unselectedIconColor), color(unselectedTextColor), color(disabledIconColor), color(disabledTextColor),
        )
    )

    /**
     * Each getter returns the packed Long, so color(getter()) rebuilds exactly the same Color.
     */
    fun getSelectedIconColor(): Long = itemColors.selectedIconColor.packed()
    fun getSelectedTextColor(): Long = itemColors.selectedTextColor.packed()
    fun getSelectedIndicatorColor(): Long = itemColors.selectedIndicatorColor.packed()
    fun getUnselectedIconColor(): Long = itemColors.unselectedIconColor.packed()
    fun getUnselectedTextColor(): Long = itemColors.unselectedTextColor.packed()
    fun getDisabledIconColor(): Long = itemColors.disabledIconColor.packed()
    fun getDisabledTextColor(): Long = itemColors.disabledTextColor.packed()
}

/** Material 3's NavigationBarItemDefaults in the Java-callable form above. */
object NavigationBarDefaults {
    const val STABILITY = 0

    /**
     * Must run inside a composition, because the defaults are read from the current Material
     * theme.
     */
    @Composable
    fun itemColors(): NavigationBarColors = NavigationBarColors(NavigationBarItemDefaults.colors())
}

/**
 * toULong keeps all 64 bits, so a Long taken from packed() converts back to the same colour, even
 * when its sign bit is set.
 */
private fun color(packed: Long) = Color(packed.toULong())

/**
 * Inverse of color: the Color's ULong value reinterpreted as a Long.
 */
private fun Color.packed() = value.toLong()
