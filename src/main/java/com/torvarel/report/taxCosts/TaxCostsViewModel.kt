/*
 * Publishes the report's tax cost rows for display; each start of the observing lifecycle sets
 * items to the current result of report.getTaxCosts().
 */
package com.torvarel.report.taxCosts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.torvarel.api.model.Report
import com.torvarel.report.Displayable

class TaxCostsViewModel(var report: Report) : ViewModel(), LifecycleObserver {

    val items = MutableLiveData<List<Displayable>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResume() {
        items.value = report.getTaxCosts()
    }
}
