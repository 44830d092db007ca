/*
 * Shows one report section as a list. onCreate takes the Report from the arguments and gets a
 * DatesViewModel for it. onCreateView inflates the data-bound layout and subscribes the adapter to
 * the model's items. onViewCreated then attaches that adapter to the RecyclerView. The adapter is
 * a field created with the fragment, so it survives view re-creation and only its rows are
 * swapped.
 */
package report.dates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.DatesListBinding
import app.report.ui.SummaryAdapter
import com.torvarel.R
import com.torvarel.api.model.Report
import com.torvarel.report.ReportFragment
import com.torvarel.report.dates.DatesViewModel
import items.PurchaseItem
import listeners.ItemHandler
import observers.ItemsObserver
import util.ViewModelFactory

/**
 * A report page, built like TaxCostsFragment: its rows come from DatesViewModel, and a clicked row starts a
 * purchase through the ReportFragment that holds the page.
 */
class DatesFragment : Fragment() {

    lateinit var viewModel: DatesViewModel
    lateinit var report: Report

    /**
     * The click handler casts the parent to ReportFragment and the clicked row to PurchaseItem, so
     * this page must be a child of a ReportFragment and only PurchaseItem rows may fire it, or the
     * click throws ClassCastException.
     */
    val adapter = SummaryAdapter(
        ItemHandler {
            (parentFragment as ReportFragment)
                    .purchase((it as PurchaseItem).onlyComplete)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            report = it.getParcelable("REPORT_DATA_KEY")!!
        }
        // The factory lambda reads report, so the arguments must carry it before this line; an
        // existing model in the store is reused and the lambda is not called.
        viewModel = ViewModelProvider(this, ViewModelFactory { DatesViewModel(report) }).get(DatesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<DatesListBinding>(inflater, R.layout.fragment_report_dates, container, false).apply {
            lifecycleOwner = this@DatesFragment
            setItem(this@DatesFragment.viewModel)
        }.also {
            // Bound to the view's lifecycle, so this subscription ends with the view and a fresh
            // one is made on the next onCreateView.
            viewModel.items.observe(viewLifecycleOwner, ItemsObserver(adapter))
            lifecycle.addObserver(viewModel)
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.list).apply {
            // The layout manager is set before the adapter, so the rows already delivered are laid
            // out as soon as the list is attached.
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@DatesFragment.adapter
        }
    }
}
