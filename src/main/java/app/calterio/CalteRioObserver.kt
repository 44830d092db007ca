/*
 * Reacts to LiveData changes from the CalteRio screen, with the constructor's index deciding what
 * each change means. Index 0 feeds a list of displayables to the fragment's adapter, and index 1
 * opens a report screen through navigation. Index 2 asks the host MainActivity to start sign-in,
 * index 3 shows an error toast, and any other index shows a "No results found" toast. For indexes
 * 0 and 1 a null value does nothing; for the others the value is ignored entirely.
 */
package app.calterio

import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.torvarel.MainActivity
import com.torvarel.R
import com.torvarel.api.model.Report
import com.torvarel.calteRio.CalteRioFragment
import com.torvarel.report.Displayable
import java.io.Serializable

class CalteRioObserver(private val fragment: CalteRioFragment,
                       private val index: Int): Observer<Any> {
    override fun onChanged(t: Any?) {
        when (index) {
            0 -> {
                (t as List<Displayable>?)?.let {
                    fragment.adapter.displayables = it
                }
            }
            1 -> {
                (t as Report?)?.let {
                    val bundle = Bundle()
                    // The check is on the Report class, not the instance, so the same branch is
                    // taken on every call. If Report is neither Parcelable nor Serializable, this
                    // throws before navigating.
                    if (Parcelable::class.java.isAssignableFrom(Report::class.java)) {
                        bundle.putParcelable("report", it as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(Report::class.java)) {
                            throw UnsupportedOperationException(Report::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        bundle.putSerializable("report", it as Serializable)
                    }
                    // The report travels under the key "report", which the destination must read
                    // with the same key.
                    fragment.findNavController()
                            .navigate(R.id.action_fragmentCalteRio_to_fragmentReport, bundle, null)

                }
            }
            2 -> {
                (fragment.activity as MainActivity).launchSignIn()
            }
            3 -> {
                Toast.makeText(fragment.requireContext(), "There was an error", Toast.LENGTH_LONG).show()
            }
            else -> Toast.makeText(fragment.requireContext(), "No results found", Toast.LENGTH_LONG).show()

        }
    }
}
