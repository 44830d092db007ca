/*
 * Keeps a report screen's state: a loading flag and one-shot event streams that the fragment
 * observes. It also sends report upgrades through the receipt repository.
 */
package com.torvarel.report

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torvarel.api.model.Report
import com.torvarel.api.request.Upgrade
import api.repository.ReceiptRepository
import api.ViewState
import utils.EventLiveData

class ReportViewModel(vrm: String, val repository: ReceiptRepository) : ViewModel(),
    LifecycleObserver {

    val failures = EventLiveData<ViewState<Unit>>()

    val reportData = EventLiveData<Report>()

    val retryEvents = EventLiveData<ViewState<Unit>>()

    val upgradeRequests = EventLiveData<Upgrade>()

    val messages = EventLiveData<String>()

    @JvmField
    var loading: MutableLiveData<Boolean> = MutableLiveData(false)

    fun submitUpgrade(reportId: String, upgrade: Upgrade) {
        loading.value = true

        // Both branches clear loading. Success publishes the returned report, and every other
        // state fires failures with no payload.
        repository.upgradeReport(reportId, upgrade) {
            when (it) {
                is ViewState.Success -> {
                    loading.value = false
                    reportData.value = it.data
                }
                else -> {
                    loading.value = false
                    failures.call()
                }
            }
        }
    }
}
