package logging

import android.util.Log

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
