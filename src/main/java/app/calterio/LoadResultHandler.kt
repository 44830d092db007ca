/*
 * Takes the result of loading a report and writes it into the view model's LiveData. A
 * ReportOpened state goes to openedReport, and any other state goes to errorEvent unchanged.
 */
package app.calterio

import api.ViewState
import com.torvarel.api.model.Report
import com.torvarel.calteRio.CalteRioViewModel

class LoadResultHandler(private val viewModel: CalteRioViewModel) : (ViewState<Report>) -> Unit {
    override fun invoke(state: ViewState<Report>) {
        // Loading is cleared on both paths.
        if (state is ViewState.ReportOpened) {
            viewModel.loading.value = false
            viewModel.openedReport.value = state.report
        } else {
            viewModel.loading.value = false
            viewModel.errorEvent.value = state
        }
    }
}
