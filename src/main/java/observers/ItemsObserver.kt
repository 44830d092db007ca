/*
 * Replaces the adapter's rows with each list the LiveData delivers, using an empty list for null;
 * the secondary constructor just takes that fragment's adapter.
 */
package observers

import androidx.lifecycle.Observer
import app.report.ui.SummaryAdapter
import com.torvarel.report.Displayable
import report.taxcosts.TaxCostsFragment

/**
 * Shows a report page's rows in its list.
 */
class ItemsObserver(private val adapter: SummaryAdapter) : Observer<List<Displayable>> {
    constructor(fragment: TaxCostsFragment) : this(fragment.adapter)

    override fun onChanged(items: List<Displayable>?) {
        adapter.displayables = items ?: listOf()
    }
}
