package app.ui

/**
 * This build's app: its name and the entry id whose config it loads. The entry id can be set with
 * the `clientapp.entryId` system property (the README's start command does).
 */
object AppConfig {
    const val appName = "ClientApp"
    /**
     * Read on every access; a missing or non-numeric property gives 1.
     */
    val entryId: Int get() = System.getProperty("clientapp.entryId")?.toIntOrNull() ?: 1
}
