package app.summary

import androidx.lifecycle.MutableLiveData
import app.handlers.SummaryActionHandler
import com.torvarel.report.Displayable

/**
 * Hands a summary list's clicked rows, and the rows its buttons update, to the page's handler.
 */
class SummaryViewModel(private val actionHandler: SummaryActionHandler) {

    @JvmField
    val updatedDisplayable = MutableLiveData<Displayable>()

    init {
        updatedDisplayable.observeForever { onDisplayableClicked(it) }
    }

    fun onDisplayableClicked(displayable: Displayable) = actionHandler.onAction(displayable)
}
