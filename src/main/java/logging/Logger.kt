package logging

import android.util.Log

/**
 * Where the app's code sends its warnings and errors.
 */
interface Logging {
    fun logError(tag: String, message: String, throwable: Throwable)
    fun logWarning(tag: String, message: String, throwable: Throwable)
}

/**
 * The app's one logger; it writes to the Android log.
 */
object Logger : Logging {
    override fun logError(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    override fun logWarning(tag: String, message: String, throwable: Throwable) {
        Log.w(tag, message, throwable)
    }
}
