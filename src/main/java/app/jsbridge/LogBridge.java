package app.jsbridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Locale;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlinx.serialization.json.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Turns each log call into one JSON string for the callback. While the callback is null, entries
 * are dropped.
 */
public final class LogBridge {

    public Function1<String, Unit> callback;

    public LogBridge(Function1<String, Unit> callback) {
        this.callback = callback;
    }

    /**
     * Serializes a log entry as JSON and passes it to the callback.
     *
     * @param level Log level, e.g. debug, info, warn or error
     * @param content Log message content
     * @param file File path where log was generated
     * @param line Line number where log was generated
     * @param timestamp Timestamp of the log
     */
    public final void sendLog(String level, String content, String file, int line, String timestamp) {
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");

        // Locale.ROOT keeps matching stable on every device locale; under a Turkish locale, "INFO"
        // would otherwise lower to a dotless form and miss "info".
        String normalizedLevel = level.toLowerCase(Locale.ROOT);

        // Determine type: exception, error, or normal
        String type = Intrinsics.areEqual(normalizedLevel, "error") ? "error" :
                     Intrinsics.areEqual(normalizedLevel, "exception") ? "exception" : "normal";

        // Determine cause based on level
        String cause = switch (normalizedLevel) {
            case "error" -> "error";
            case "warn", "warning" -> "warning";
            case "debug" -> "debug";
            // Info, exception and any unknown level all fall through to user_code.
            default -> "user_code";
        };

        // Extract file name from path, for both '/' and '\' separators
        String afterSlash = file != null ? StringsKt.substringAfterLast(file, '/', file) : "";
        String fileName = StringsKt.substringAfterLast(afterSlash, '\\', afterSlash);

        // Get emoji for level
        String emoji = switch (normalizedLevel) {
            case "info" -> ("\u2139\ufe0f" );
            case "warn", "warning" -> ("\u26a0\ufe0f" );
            case "error" -> ("\u274c" );
            case "debug" -> ("\ud83d\udd0d" );
            // Exception and any other unrecognized level share this fallback emoji.
            default -> "\ud83d\udcdd";
        };

        // Create log object
        JsonObjectBuilder builder = new JsonObjectBuilder();
        // These key names make up the payload format that receivers parse, so renaming one changes
        // the contract.
        JsonElementBuildersKt.put(builder, "emoji", emoji);
        JsonElementBuildersKt.put(builder, "type", type);
        JsonElementBuildersKt.put(builder, "level", normalizedLevel);
        JsonElementBuildersKt.put(builder, "content", content);
        JsonElementBuildersKt.put(builder, "cause", cause);
        // lineNumber is written as a JSON number, not a string.
        JsonElementBuildersKt.put(builder, "lineNumber", line);
        JsonElementBuildersKt.put(builder, "fileName", fileName);
        // A null file gives an empty fileName and filePath. For example, "src/app\Main.kt" gives
        // fileName "Main.kt", and a path with no separator is kept whole.
        JsonElementBuildersKt.put(builder, "filePath", file != null ? file : "");
        JsonElementBuildersKt.put(builder, "timestamp", timestamp);
        JsonObject jsonObject = builder.build();

        // Serialize to JSON with the default json instance
        String logPayload = Json.Default.encodeToString(JsonObject.Companion.serializer(), jsonObject);

        // Send to JS callback
        Function1<String, Unit> callback = this.callback;
        // The callback field is public and may change, so it is read once into a local; the null
        // check and the call then see the same value.
        if (callback != null) {
            callback.invoke(logPayload);
        }
    }
}
