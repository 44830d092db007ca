/*
 * Supplies six report pages to a view pager and rebuilds them whenever a new report is assigned.
 * Setting report stores it, creates fresh fragments that each carry the report in their arguments,
 * then notifies the pager. The pager then calls getItemPosition for each attached page. That call
 * pushes the current report into the fragment and its view model and calls onResume so the page
 * refreshes in place.
 */
package app.report.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torvarel.api.model.Report
import report.dashboard.DashboardFragment
import report.dates.DatesFragment
import report.specifications.SpecificationsFragment
import report.taxAndMot.TaxAndMotFragment
import report.taxcosts.TaxCostsFragment
import report.vehicleCheck.VehicleCheckFragment

// Behaviour 1: only the current fragment is resumed
class ReportPagerAdapter(manager: FragmentManager) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Empty until report is first set, so getCount returns 0 and the pager shows no pages before
     * then.
     */
    var pages: List<Fragment> = listOf()

    override fun getCount(): Int {
        return pages.size
    }

    /**
     * Positions outside the list throw IndexOutOfBoundsException; the pager only asks for
     * positions below getCount.
     */
    override fun getItem(position: Int): Fragment = pages[position]

    /**
     * Items of any other type are left untouched but are still reported as unchanged.
     */
    override fun getItemPosition(item: Any): Int {
        when (item) {
            is DashboardFragment -> {
                item.viewModel.report = report
                item.report = report
                item.viewModel.onResume()
            }
            is VehicleCheckFragment -> {
                item.viewModel.report = report
                item.report = report
                item.viewModel.onResume()
            }
            is DatesFragment -> {
                item.viewModel.report = report
                item.report = report
                item.viewModel.onResume()
            }
            is TaxAndMotFragment -> {
                item.viewModel.report = report
                item.report = report
                item.viewModel.onResume()
            }
            is TaxCostsFragment -> {
                item.viewModel.report = report
                item.report = report
                item.viewModel.onResume()
            }
            is SpecificationsFragment -> {
                item.viewModel.report = report
                item.report = report
                item.viewModel.onResume()
            }
        }
        // PagerAdapter.POSITION_UNCHANGED: existing pages are refreshed in place
        return POSITION_UNCHANGED
    }

    /**
     * Reading report before its first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var current: Report
    var report: Report
        get() = current
        set(item) {
            current = item
            // Order must match getPageTitle and the indices DashboardFragment jumps to: index 0 is
            // the dashboard, index 5 the specifications. Every fragment reads the report from
            // "REPORT_DATA_KEY".
            pages = listOf(
                DashboardFragment().apply {
                    arguments = Bundle().apply { putParcelable("REPORT_DATA_KEY", item) }
                },
                VehicleCheckFragment().apply {
                    arguments = Bundle().apply { putParcelable("REPORT_DATA_KEY", item) }
                },
                DatesFragment().apply {
                    arguments = Bundle().apply { putParcelable("REPORT_DATA_KEY", item) }
                },
                TaxAndMotFragment().apply {
                    arguments = Bundle().apply { putParcelable("REPORT_DATA_KEY", item) }
                },
                TaxCostsFragment().apply {
                    arguments = Bundle().apply { putParcelable("REPORT_DATA_KEY", item) }
                },
                SpecificationsFragment().apply {
                    arguments = Bundle().apply { putParcelable("REPORT_DATA_KEY", item) }
                }
            )
            // Runs only after the backing field and pages hold the new report.
            notifyDataSetChanged()
        }

    /**
     * Titles are fixed by position, so index 4, which holds TaxCostsFragment, is labelled "Road
     * Tax"; positions outside 0..5 get null.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Dashboard"
            1 -> "Vehicle Check"
            2 -> "Dates"
            3 -> "Tax & Mot"
            4 -> "Road Tax"
            5 -> "Specifications"
            else -> null
        }
    }
}
