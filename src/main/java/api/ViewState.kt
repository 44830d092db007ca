package api

import com.torvarel.api.model.Report

/**
 * The state of a request to the server as the screens see it; the app's one ViewState.
 */
sealed class ViewState<out T> {
    data class Success<out T>(val data: T) : ViewState<T>()

    object Empty : ViewState<Nothing>()

    sealed class Error : ViewState<Nothing>() {
        object Generic : Error()
        object PaymentRequired : Error()
        object Retry : Error()
    }

    sealed class Incomplete : ViewState<Nothing>() {
        object Pending : Incomplete()
    }

    data class ReportOpened(val report: Report) : ViewState<Report>()

    object ReportDeleted : ViewState<Nothing>()
}
