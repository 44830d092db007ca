/*
 * Loads the user's reports for the list screen and exposes the results as LiveData. A load only
 * runs if the user is logged in, otherwise the code raises loginRequiredEvent. A successful load
 * puts a header row in front of the rows, an Empty result fires emptyEvent, and any other state is
 * sent to errorEvent. Each path sets loading back to false. Opening one report is handed to
 * LoadResultHandler.
 */
package com.torvarel.calteRio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import api.repository.ReportRepository
import app.calterio.LoadResultHandler
import api.ViewState
import com.torvarel.UsedCarCheckApplication
import com.torvarel.api.model.Report
import com.torvarel.report.Displayable
import app.report.viewmodel.HeaderViewModel
import utils.EventLiveData

class CalteRioViewModel(@JvmField val repository: ReportRepository) : ViewModel(), LifecycleObserver {

    @JvmField
    val reports = MutableLiveData<List<Displayable>>()
    val openedReport = EventLiveData<Report>()
    val errorEvent = EventLiveData<ViewState<Any>>()
    val emptyEvent = EventLiveData<Unit>()
    @JvmField
    var loading = MutableLiveData(false)

    //event telling user to login
    @JvmField
    val loginRequiredEvent = EventLiveData<Unit>()

    /**
     * Runs on ON_START despite its name, so the reports reload each time the screen becomes
     * visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResume() {
        loading.value = true
        // The header row is built fresh on each load and always sits at index 0 of the published
        // list.
        val infoMessage = mutableListOf<Displayable>(
            HeaderViewModel(
                "The home of all the vehicle checks you have done."
                        + " You can click on the list item to load the check."
            )
        )
        if (!UsedCarCheckApplication.getInstance().authenticationViewModel.isLoggedIn) {
            loading.value = false
            // When logged out, no request is made and the current reports value stays as it was.
            loginRequiredEvent.postValue(null)
            return
        }
        repository.getReports(
            { viewState ->
                if (viewState is ViewState.Success) {
                    loading.value = false
                    // distinct keeps the first of any equal items by equals, for example [header,
                    // a, a, b] becomes [header, a, b].
                    reports.value = (infoMessage + viewState.data).distinct()

                } else if (viewState is ViewState.Empty) {
                    loading.value = false
                    emptyEvent.postValue(null)
                } else {
                    loading.value = false
                    // Every state other than Success and Empty lands here unchanged, so observers
                    // see the full ViewState.
                    errorEvent.value = viewState
                }
            }
        )
    }

    fun onClick(reportId: String) {
        // The login check below clears loading itself; on the logged-in path, clearing it is left
        // to LoadResultHandler.
        loading.value = true
        if (!UsedCarCheckApplication.getInstance().authenticationViewModel.isLoggedIn) {
            loading.value = false
            loginRequiredEvent.postValue(null)
        } else {
            repository.getReport(reportId, LoadResultHandler(this))
        }
    }

}
