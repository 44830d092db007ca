/*
 * Exposes vehicle specification rows built from the report for display, recomputing them on each
 * start of the observing lifecycle.
 */
package com.torvarel.report.specifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.torvarel.api.model.Report
import com.torvarel.report.Displayable

class SpecificationsViewModel(
    var report: Report
) : ViewModel(), LifecycleObserver {

    val items = MutableLiveData<List<Displayable>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResume() {
        // The report converts its own product into the specification rows.
        val vehicleSpecs = report.toSmmtSummary(report.product)
        items.value = vehicleSpecs
    }
}
