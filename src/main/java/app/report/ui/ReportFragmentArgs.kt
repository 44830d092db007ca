/*
 * Carries the one required navigation argument for the report screen, rebuilt from a Bundle under
 * the key "report". fromBundle checks that the key is present, that Report is Parcelable or
 * Serializable, and that the stored value is non-null, throwing before wrapping the value if any
 * check fails.
 */
package app.report.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvarel.api.model.Report
import java.io.Serializable

data class ReportFragmentArgs(
    val report: Report
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportFragmentArgs {
            // Set before reading so the bundle can unparcel Report with this app's classes.
            bundle.classLoader = ReportFragmentArgs::class.java.classLoader
            val __report : Report?
            if (bundle.containsKey("report")) {
                if (Parcelable::class.java.isAssignableFrom(Report::class.java) ||
                    Serializable::class.java.isAssignableFrom(Report::class.java)) {
                    __report = bundle.get("report") as Report?
                } else {
                    throw UnsupportedOperationException(Report::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"report\" is missing and does not have an android:defaultValue")
            }
            if (__report == null) {
                throw IllegalArgumentException("Argument \"report\" is marked as non-null but was passed a null value.")
            }
            return ReportFragmentArgs(__report)
        }
    }
}
