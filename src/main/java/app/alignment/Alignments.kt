/*
 * Maps each position of the loading indicator onto the Compose alignment with the same place, so a
 * layout can position the indicator from its configured value.
 */
package app.alignment

import androidx.compose.ui.Alignment
import app.indicator.WebViewProgressIndicatorPosition

/**
 * The when lists all nine positions and has no else branch, so a new position won't compile until
 * it gets a case here.
 */
fun WebViewProgressIndicatorPosition.toAlignment(): Alignment = when (this) {
    WebViewProgressIndicatorPosition.TOP_START -> Alignment.TopStart
    WebViewProgressIndicatorPosition.TOP_CENTER -> Alignment.TopCenter
    WebViewProgressIndicatorPosition.TOP_END -> Alignment.TopEnd
    WebViewProgressIndicatorPosition.CENTER_START -> Alignment.CenterStart
    WebViewProgressIndicatorPosition.CENTER -> Alignment.Center
    WebViewProgressIndicatorPosition.CENTER_END -> Alignment.CenterEnd
    WebViewProgressIndicatorPosition.BOTTOM_START -> Alignment.BottomStart
    WebViewProgressIndicatorPosition.BOTTOM_CENTER -> Alignment.BottomCenter
    WebViewProgressIndicatorPosition.BOTTOM_END -> Alignment.BottomEnd
}
