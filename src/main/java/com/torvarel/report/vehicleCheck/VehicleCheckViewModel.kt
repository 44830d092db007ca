/*
 * Publishes vehicle history rows derived from the report and its product, rebuilding items each
 * time the observing lifecycle starts, so a replaced report takes effect on the next start.
 */
package com.torvarel.report.vehicleCheck

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.torvarel.api.model.Report
import com.torvarel.report.Displayable

class VehicleCheckViewModel(var report: Report) : ViewModel(), LifecycleObserver {

    val items = MutableLiveData<List<Displayable>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResume() {
        items.value = report.toVehicleHistorySummary(report.product)
    }
}
