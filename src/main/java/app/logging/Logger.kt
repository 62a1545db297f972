package app.logging

import android.util.Log

/**
 * The app's one logger. Callers reach it under the names they use (AppLogger, AppLog, log): each
 * call writes one line to Android's log under the given tag.
 */
object Logger {
    /**
     * The tag for the lambda overloads only; the tagged overloads use the caller's tag.
     */
    private const val TAG = "ClientApp"

    /**
     * log and info write at info level, while d and debug write at debug level.
     */
    fun log(tag: String, message: String) { Log.i(tag, message) }

    fun d(tag: String, message: String) { Log.d(tag, message) }
    fun w(tag: String, message: String) { Log.w(tag, message) }
    fun debug(tag: String, message: String) { Log.d(tag, message) }
    fun info(tag: String, message: String) { Log.i(tag, message) }

    /**
     * The message lambda runs on every call whatever the log level, so it should be cheap.
     */
    fun d(message: () -> String) { Log.d(TAG, message()) }
    fun i(message: () -> String) { Log.i(TAG, message()) }
    fun w(message: () -> String) { Log.w(TAG, message()) }
    fun e(message: () -> String) { Log.e(TAG, message()) }
    fun e(throwable: Throwable, message: () -> String) { Log.e(TAG, message(), throwable) }
    fun debug(message: () -> String) { Log.d(TAG, message()) }
    fun info(message: () -> String) { Log.i(TAG, message()) }
}

/** The logger under the name the web chrome client reads it by. */
val log: Logger get() = Logger
