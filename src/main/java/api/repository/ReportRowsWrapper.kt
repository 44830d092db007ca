/*
 * Forwards each ViewState<List<ReportRow>> to block unchanged; ReportRepository.getReports uses it
 * as its result callback.
 */
package api.repository

import api.ViewState
import com.torvarel.api.model.ReportRow

class ReportRowsWrapper(val block: (ViewState<List<ReportRow>>) -> Unit) :
    (ViewState<List<ReportRow>>) -> Unit {
    override fun invoke(p1: ViewState<List<ReportRow>>) {
        block.invoke(p1)
    }

}
