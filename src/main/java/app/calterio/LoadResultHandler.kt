package app.calterio

import androidx.lifecycle.MutableLiveData
import api.ViewState
import com.torvarel.api.model.Report
import com.torvarel.calteRio.CalteRioViewModel

class LoadResultHandler(private val viewModel: CalteRioViewModel) : (ViewState) -> Unit {
    override fun invoke(state: ViewState) {
        // Loading is cleared on both paths. openedReport must be backed by a MutableLiveData for
        // the cast below.
        if (state is ViewState.ReportOpened) {
            viewModel.loading.value = false
            (viewModel.openedReport as MutableLiveData<Report?>).value = state.report
        } else {
            viewModel.loading.value = false
            viewModel.errorEvent.value = state
        }
    }
}
