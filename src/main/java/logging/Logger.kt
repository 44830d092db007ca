package logging

import android.util.Log

/**
 * The type callers name for a logger: the one logger below.
 */
typealias Logging = Logger

/**
 * The app's one logger; it writes to the Android log.
 */
object Logger {
    fun logError(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    fun logWarning(tag: String, message: String, throwable: Throwable) {
        Log.w(tag, message, throwable)
    }
}
