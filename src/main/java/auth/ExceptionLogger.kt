package auth

import com.google.android.gms.tasks.OnFailureListener
import logging.Logger

/**
 * Logs the exception of a failed sign-in task.
 */
object ExceptionLogger : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger.logError("ExceptionLogger", "Sign-in failed", e)
    }
}
