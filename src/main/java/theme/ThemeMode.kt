/*
 * Serializable theme choice: light, dark, or following the system.
 */
package theme

import kotlinx.serialization.Serializable

@Serializable
enum class ThemeMode { LIGHT, DARK, SYSTEM }
