package app.indicator

import kotlinx.serialization.Serializable

/**
 * Serialized by constant name, so renaming a constant breaks values already stored or sent.
 */
@Serializable
enum class WebViewProgressIndicatorType { LOADING, LOADING_CONTAINED, CIRCULAR, CIRCULAR_WAVY, LINEAR, LINEAR_WAVY }

/** Where the loading indicator sits over the web view. */
@Serializable
enum class WebViewProgressIndicatorPosition { TOP_START, TOP_CENTER, TOP_END, CENTER_START, CENTER, CENTER_END, BOTTOM_START, BOTTOM_CENTER, BOTTOM_END }
