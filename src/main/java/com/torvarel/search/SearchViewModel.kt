package com.torvarel.search

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ViewState
import api.repository.ReportRepository
import com.torvarel.api.model.Report
import core.AppContainer
import utils.EventLiveData
import java.util.Locale

class SearchViewModel(private val repository: ReportRepository, private val container: AppContainer) :
    ViewModel(), LifecycleObserver {

    /** The search field's text, bound both ways. */
    @JvmField
    val input = MutableLiveData<String>()

    @JvmField
    val isLoading = MutableLiveData(false)

    val searchResult = EventLiveData<Report>()
    val searchError = EventLiveData<Unit>()
    val searchState = EventLiveData<String>()

    /** Fired when a search needs a signed-in user and there is none. */
    val searchEvent = EventLiveData<Unit>()

    /**
     * Searches the registration typed in, without spaces and in capitals. Empty input gives a
     * message; a failed or unknown search gives searchError.
     */
    fun search() {
        val vrm = input.value?.replace(" ", "")?.uppercase(Locale.UK)
        if (vrm.isNullOrEmpty()) {
            searchState.value = "Please enter a registration"
            return
        }
        if (!container.session.isLoggedIn) {
            searchEvent.value = Unit
            return
        }
        isLoading.value = true
        repository.search(vrm) {
            isLoading.value = false
            if (it is ViewState.Success) searchResult.value = it.data else searchError.value = Unit
        }
    }
}
