@file:JvmName("TextKt")

package app.compose

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text as MaterialText

/**
 * Java-callable form of Material 3's Text: value-class parameters (colour, text units, overflow)
 * travel as their packed Long/Int values, so javac can call it with the decompiled argument list.
 */
@Composable
@JvmName("Text")
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Long = Color.Unspecified.value.toLong(),
    autoSize: TextAutoSize? = null,
    fontSize: Long = 0L,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = 0L,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: Long = 0L,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = MaterialText(
    text, modifier, Color(color.toULong()), autoSize, textUnit(fontSize), fontStyle, fontWeight, fontFamily,
    textUnit(letterSpacing), textDecoration, textAlign, textUnit(lineHeight),
    if (overflow == 1) TextOverflow.Clip else TextOverflow.Ellipsis, softWrap, maxLines, minLines, onTextLayout, style,
)

/** A TextUnit from its packed form: unit type in the high word (1 sp, 2 em), value's bits in the low. */
private fun textUnit(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
    // The mask keeps the unit byte of the high word. Example: 16.sp packs as 0x141800000. High
    // word 1 means sp, and the low word 0x41800000 holds the bits of 16f.
    0x100000000L -> Float.fromBits(packed.toInt()).sp
    // em works the same way with high word 2. Any other unit byte becomes Unspecified, including
    // the 0L default of fontSize, letterSpacing and lineHeight, so the style's value applies
    // instead.
    0x200000000L -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}
