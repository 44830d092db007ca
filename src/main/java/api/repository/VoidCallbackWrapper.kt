/*
 * Hands each ViewState<Unit> to block unchanged, without VoidBlockWrapper's ReportDeleted mapping.
 */
package api.repository

import api.ViewState

class VoidCallbackWrapper(val block: (ViewState<Unit>) -> Unit) :
    (ViewState<Unit>) -> Unit {
    override fun invoke(it: ViewState<Unit>) {
        block.invoke(it)
    }

}
