package app.calterio

import api.ViewState
import com.torvarel.api.model.ReportRow
import com.torvarel.calteRio.CalteRioViewModel
import com.torvarel.report.Displayable

/**
 * reportId is the row to drop once deletion succeeds.
 */
class ReportRemovalHandler(private val viewModel: CalteRioViewModel, private val reportId: String) : (ViewState) -> Unit {
    override fun invoke(state: ViewState) {
        if (state is ViewState.ReportDeleted) {
            viewModel.loading.value = false
            var cleanList = mutableListOf<Displayable>()
            // A null current list leaves cleanList empty.
            viewModel.reports.value?.forEach {
                // Keep everything except the deleted report's row.
                if (!(it is ReportRow && it.reportId == reportId)) {
                    cleanList.add(it)
                }
            }
            // With a single item left, the list is cleared before the new one is set.
            if (cleanList.size == 1) {
                // Observers then receive two values, the empty list and then the remaining item.
                viewModel.reports.value = listOf()
            }
            viewModel.reports.value = cleanList.toList()
        } else {
            // Any other state is forwarded unchanged as an error event.
            viewModel.loading.value = false
            viewModel.errorEvent.value = state
        }
    }
}
