/*
 * Reacts to the result of an upgrade request by updating the shared ReportViewModel. Success
 * publishes the purchase token as a message and the upgrade as a new request. A retryable error
 * clears loading and fires a retry event, and any other state clears loading and fires a failure
 * event.
 */
package app.report.ui

import com.android.billingclient.api.Purchase
import com.torvarel.api.request.Upgrade
import com.torvarel.report.ReportViewModel
import api.ViewState

class UpgradePurchaseHandler(
    private val model: ReportViewModel,
    private val purchase: Purchase,
    private val upgrade: Upgrade
) :
    Function1<ViewState<Unit>, Unit> {
    override fun invoke(viewState: ViewState<Unit>) {
        when (viewState) {
            is ViewState.Success -> {
                model.messages.value = purchase.purchaseToken
                model.upgradeRequests.value = upgrade
            }
            is ViewState.Error.Retry -> {
                model.loading.value = false
                model.retryEvents.call()
            }
            else -> {
                model.loading.value = false
                model.failures.call()
            }
        }
    }
}
