/*
 * Exposes the report's date rows as a list for display, reloading them from report.getDates()
 * every time the observing lifecycle reaches started.
 */
package com.torvarel.report.dates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.torvarel.api.model.Report
import com.torvarel.report.Displayable

class DatesViewModel(var report: Report) : ViewModel(), LifecycleObserver {

    val items = MutableLiveData<List<Displayable>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResume() {
        items.value = report.getDates()
    }
}
