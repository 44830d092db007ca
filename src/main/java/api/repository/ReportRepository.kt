/*
 * Loads the report list, a single report, or a search result by vrm through UccApi. Each call is
 * enqueued with a GetResourceApiCallback whose result callback is a forwarding wrapper around the
 * caller's block. Of these, only getReport changes a state on its way to the caller.
 */
package api.repository

import api.UccApi
import api.ViewState
import com.torvarel.api.GetResourceApiCallback
import com.torvarel.api.model.Report
import com.torvarel.api.model.ReportRow
import com.torvarel.api.request.Vrm
import logging.Logger

/**
 * Holds the api and a logger, which defaults to Logger.
 */
class ReportRepository(
    val api: UccApi,
    val logger: Logger = Logger
) {
    fun getReports(block: (ViewState<List<ReportRow>>) -> Unit) {
        api.getReports().enqueue(GetResourceApiCallback(logger = logger, resultCallback = ReportRowsWrapper(block)))
    }

    /**
     * A loaded report reaches block as ReportOpened.
     */
    fun getReport(reportId: String, block: (ViewState<Report>) -> Unit) {
        api.getReport(reportId).enqueue(GetResourceApiCallback(logger = logger, resultCallback = ReportHandlerWrapper {
            // Any state other than Success, such as an error, reaches block exactly as it came.
            block(if (it is ViewState.Success) ViewState.ReportOpened(it.data) else it)
        }))
    }

    fun search(vrm: String, block: (ViewState<Report>) -> Unit) {
        api.search(Vrm(vrm)).enqueue(GetResourceApiCallback(logger = logger, resultCallback = ReportCallbackWrapper(block)))
    }
}
