package api.repository

import api.ViewState

/**
 * Passes a delete's ViewState<Unit> to block: a reply without error as ReportDeleted, any other
 * state unchanged.
 */
class VoidBlockWrapper(val block: (ViewState<Unit>) -> Unit) :
    (ViewState<Unit>) -> Unit {
    override fun invoke(it: ViewState<Unit>) {
        block.invoke(if (it is ViewState.Success || it is ViewState.Empty) ViewState.ReportDeleted else it)
    }
}
