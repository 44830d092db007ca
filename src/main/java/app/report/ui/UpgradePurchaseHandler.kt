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
    Function1<ViewState, Unit> {
    override fun invoke(viewState: ViewState) {
        // Only Success forwards the purchase token and then the upgrade. Retry has its own branch,
        // and every other state takes the last one.
        when (viewState) {
            is ViewState.Success -> {
                model.messages.k(
                    purchase.c.optString("token",
                        purchase.c.optString("purchaseToken")))
                model.upgradeRequests.k(upgrade)
            }
            is ViewState.Error.Retry -> {
                model.loading.k(false)
                model.retryEvents.l()
            }
            else -> {
                model.loading.k(false)
                model.failures.l()
            }
        }
    }
}
