/*
 * Supplies the fixed rows of the More screen as LiveData, set again each time the observed
 * lifecycle starts.
 */
package com.torvarel.more

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.torvarel.report.Displayable
import app.report.viewmodel.FooterViewModel
import app.report.viewmodel.TitleViewModel

class MoreViewModel : ViewModel(), LifecycleObserver {

    val items = MutableLiveData<List<Displayable>>()

    /**
     * Runs on ON_START despite its name, so each start replaces items with a new list.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onResume() {
        // A "Support" title followed by a footer, always two items in that order.
        items.value = listOf<Displayable>(
            TitleViewModel("Support", false),
            FooterViewModel()
        )
    }

}
