/*
 * Builds the dashboard's fixed list of report rows and publishes it through items for an observer
 * to render. Although the method is named onResume, it runs each time the observing lifecycle
 * reaches started, and it rebuilds the whole list then, so changes to report made before that
 * point show up.
 */
package com.torvarel.report.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.torvarel.api.model.Report
import com.torvarel.report.Displayable
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel
import app.report.viewmodel.HeaderViewModel
import app.report.viewmodel.ReviewHelperViewModel
import app.report.viewmodel.TitleViewModel

class DashboardViewModel(var report: Report) : ViewModel(), LifecycleObserver {

    val items = MutableLiveData<List<Displayable>>()

    val titles = listOf(
        "Vehicle Check",
        "Dates",
        "Tax & Mot",
        "Road Tax",
        "Specifications"
    )

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResume() {
        // Rows appear in this order: a header, one title for each entry of titles by index, the
        // summary from report.getSummary(), then the review helper.
        items.value = listOf(
            HeaderViewModel("Dashboard"),
            TitleViewModel(titles[0], false),
            TitleViewModel(titles[1], false),
            TitleViewModel(titles[2], false),
            TitleViewModel(titles[3], false),
            TitleViewModel(titles[4], false),
            SummaryViewModel("Summary", WarningLevel.CLEAR, report.getSummary()),
            ReviewHelperViewModel()
        )
    }

}
