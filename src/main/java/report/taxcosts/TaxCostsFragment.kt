/*
 * Shows a report's tax costs as a list. onCreate reads the report from the arguments and gets a
 * TaxCostsViewModel built from it. onCreateView inflates a data-bound layout tied to that view
 * model and observes its items, and onViewCreated attaches the adapter to the list.
 */
package report.taxcosts

import app.report.ui.SummaryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.TaxCostsListBinding
import com.torvarel.R
import com.torvarel.api.model.Report
import com.torvarel.report.ReportFragment
import com.torvarel.report.taxCosts.TaxCostsViewModel
import items.PurchaseItem
import listeners.ItemHandler
import observers.ItemsObserver
import util.ViewModelFactory

class TaxCostsFragment : Fragment() {

    lateinit var viewModel: TaxCostsViewModel
    lateinit var report: Report

    /**
     * Tapping an item casts the parent to ReportFragment and the item to PurchaseItem, so this
     * fragment must be hosted in a ReportFragment and must show only PurchaseItems.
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
            // The report must be set here, before the factory below reads it.
            report = it.getParcelable("REPORT_DATA_KEY")!!
        }
        viewModel = ViewModelFactory {
            // created and discarded before the view model is built
            TaxCostsViewModel(report)
        }.run {
            // The provider returns a TaxCostsViewModel already kept for this fragment if one
            // exists, so the factory builds a new one only when none is kept.
            ViewModelProvider(this@TaxCostsFragment, this).get(TaxCostsViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<TaxCostsListBinding>(
            inflater, R.layout.fragment_report_tax_costs,
            container, false
        ).apply {
            lifecycleOwner = this@TaxCostsFragment
            setViewModel(this@TaxCostsFragment.viewModel)
        }.also {
            // The items are observed with the view's lifecycle, so updates stop when the view is
            // destroyed.
            viewModel.items.observe(
                viewLifecycleOwner,
                ItemsObserver(this)
            )
            lifecycle.addObserver(viewModel)
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@TaxCostsFragment.adapter
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
