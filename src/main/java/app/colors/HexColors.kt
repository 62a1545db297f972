package app.colors

import androidx.compose.ui.graphics.Color

/** Colour from "#RRGGBB" or "#AARRGGBB" (leading # optional); null when it doesn't parse. */
fun Color.Companion.fromHexOrNull(hex: String?): Color? {
    val digits = hex?.trim()?.removePrefix("#") ?: return null
    // Only 6 or 8 digits pass, so the "#FFF" shorthand and empty input give null.
    if (digits.length != 6 && digits.length != 8) return null
    val value = digits.toLongOrNull(16) ?: return null
    // Six digits get full alpha: "FF8000" becomes 0xFFFF8000. Eight digits are taken as AARRGGBB
    // as written.
    return Color(if (digits.length == 6) value or 0xFF000000L else value)
}

fun Color.Companion.parse(hex: String?, default: Color = Unspecified): Color = fromHexOrNull(hex) ?: default

/** Java-callable form of [parse] for the decompiled callers (default mask bit 2: no default given). */
object HexColorParser {
    @JvmStatic
    fun parse(companion: Color.Companion, hex: String?, default: Long, mask: Int, marker: Any?): Long =
        companion.parse(hex, if (mask and 2 != 0) Color.Unspecified else Color(default.toULong())).value.toLong()
}
