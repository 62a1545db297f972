package app.screens

import kotlinx.serialization.Serializable

/** What an embedded screen shows: a web page or custom (native) content. */
@Serializable
enum class ScreenType {
    /**
     * Serialized by constant name, so renaming a constant changes the expected value.
     */
    CUSTOM,
    WEB_VIEW,
}
