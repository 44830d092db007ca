/*
 * Shows a report's dashboard page as a list of summary items and routes taps on them. onCreate
 * reads the report from the arguments and obtains a DashboardViewModel from this fragment's store.
 * onCreateView binds that view model, feeds its items into the SummaryAdapter and registers it as
 * a lifecycle observer, and onViewCreated attaches the adapter to the list. A tap either starts an
 * in-app review or moves the parent report's pager to the page named by the item's title.
 */
package report.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.DashboardListBinding
import app.report.ui.SummaryAdapter
import app.report.viewmodel.ReviewHelperViewModel
import app.report.viewmodel.TitleViewModel
import util.ViewModelFactory
import com.google.android.play.core.review.ReviewManagerFactory
import com.torvarel.R
import com.torvarel.api.model.Report
import com.torvarel.report.Displayable
import com.torvarel.report.ReportFragment
import com.torvarel.report.dashboard.DashboardViewModel

class DashboardFragment : Fragment() {

    /**
     * ReportPagerAdapter also writes this model's report and calls onResume on it when a new
     * report is assigned.
     */
    lateinit var viewModel: DashboardViewModel

    /**
     * Receives every new item list from the view model; taps on items go to handleClick.
     */
    val pagerAdapter = SummaryAdapter(::handleClick)

    lateinit var report: Report

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the bundle has no Report under this key; with no arguments at all,
        // report stays unset and the factory fails if it runs.
        arguments?.let {
            report = it.getParcelable("REPORT_DATA_KEY")!!
        }

        // The factory runs only when this fragment's store has no DashboardViewModel yet, so a
        // retained model keeps the report it was built with.
        viewModel = ViewModelProvider(viewModelStore, ViewModelFactory {
            DashboardViewModel(report = report)
        }).get(DashboardViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<DashboardListBinding>(
            inflater,
            R.layout.fragment_report_dashboard,
            container,
            false
        ).apply {
            lifecycleOwner = this@DashboardFragment
            setItem(viewModel)
            // Observing on the view lifecycle stops updates once the view is destroyed, even if
            // the fragment lives on.
            viewModel.items.observe(viewLifecycleOwner) { pagerAdapter.displayables = it }
            // Let the view model follow the fragment's lifecycle
            this@DashboardFragment.lifecycle.addObserver(viewModel)
        }.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        view.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = pagerAdapter
        }
    }

    private fun handleClick(displayable: Displayable) {
        when (displayable) {
            is ReviewHelperViewModel -> {
                // The manager is kept in a local because this refers to the task inside the nested
                // apply; the review is launched only if the request succeeds, and nothing happens
                // otherwise.
                ReviewManagerFactory.create(requireContext()).apply {
                    val manager = this
                    requestReviewFlow().apply {
                        addOnCompleteListener {
                            if (it.isSuccessful) manager.launchReviewFlow(requireActivity(), it.result)
                        }
                    }
                }
            }
            else -> {
                // Both casts require a ReportFragment parent and a TitleViewModel item, or a
                // ClassCastException is thrown. Titles map to the adapter's indices, e.g. "Road
                // Tax" selects 4, and any unmatched title leaves the pager where it is.
                val reportFragment = this.parentFragment as ReportFragment
                val displayable = displayable as TitleViewModel
                when (displayable.title) {
                    "Dates" -> reportFragment.viewPager.setCurrentItem(2)
                    "Road Tax" -> reportFragment.viewPager.setCurrentItem(4)
                    "Specifications" -> reportFragment.viewPager.setCurrentItem(5)
                    "Tax & Mot" -> reportFragment.viewPager.setCurrentItem(3)
                    "Vehicle Check" -> reportFragment.viewPager.setCurrentItem(1)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
