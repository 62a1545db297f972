package serialization

import kotlinx.serialization.json.Json

/**
 * One shared instance, so every caller decodes with the same rules.
 */
private val json = Json {
    // Fields the models lack are skipped instead of failing the decode.
    ignoreUnknownKeys = true
    explicitNulls = false
}

/** The app's one Json configuration: unknown keys are ignored, null fields are left out. */
fun appJson(): Json = json
