/*
 * Observes values for a SearchFragment and acts by kind. Kind 0 hides the keyboard and, for a
 * non-null Report, navigates to the report screen with the report in a bundle. Kind 1 shows an
 * error with no message, and kind 2 shows the String value as the error. Any other kind calls
 * MainActivity.handleSearchEvent.
 */
package ui.search

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.torvarel.MainActivity
import com.torvarel.R
import com.torvarel.api.model.Report
import com.torvarel.search.SearchFragment
import java.io.Serializable

class SearchCallback(val owner: SearchFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The kind fixed at construction decides how t is cast, so each observer must be paired
        // with LiveData of the matching type. Any other kind also needs owner.activity to be a
        // MainActivity, or the cast throws.
        when (kind) {
            0 -> {
                // A null value still hides the keyboard but navigates nowhere.
                val report = t as Report?
                owner.hideKeyboard(owner.context)
                if (report != null) {
                    val controller: NavController = NavHostFragment.findNavController(owner)
                    val bundle = Bundle()
                    // The report argument goes into the bundle as Parcelable or Serializable.
                    if (Parcelable::class.java.isAssignableFrom(Report::class.java)) {
                        bundle.putParcelable("report", report as Parcelable)
                    } else {
                        // Checked only when Report is not Parcelable; if it is neither, every
                        // non-null report throws here.
                        if (!Serializable::class.java.isAssignableFrom(Report::class.java)) {
                            throw UnsupportedOperationException(
                                Report::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("report", report as Serializable)
                    }
                    controller.navigate(R.id.action_fragmentSearch_to_fragmentReport, bundle, null)
                }
            }
            1 -> owner.showError(null)
            2 -> owner.showError(t as String?)
            else -> (owner.activity as MainActivity).handleSearchEvent()
        }
    }
}
