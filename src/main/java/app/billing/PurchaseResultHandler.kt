/*
 * Turns the outcome of a purchase operation, delivered as a ViewState, into feedback for the user.
 * On success, the purchase is consumed through the application's shared billing client and a
 * confirmation dialog is shown. A pending state or any other state shows a matching message in the
 * same dialog.
 */
package app.billing

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.consumePurchase
import com.torvarel.MainActivity
import com.torvarel.UsedCarCheckApplication
import kotlinx.coroutines.launch
import api.ViewState

class PurchaseResultHandler(private val purchase: Purchase, private val activity: MainActivity) : (ViewState<Unit>) -> Unit {
    override fun invoke(state: ViewState<Unit>) {
        when (state) {
            is ViewState.Success -> {
                val purchaseToken = purchase.purchaseToken
                // requireNotNull throws IllegalArgumentException with this message when the token
                // is null, so no consume is attempted and no dialog is shown.
                requireNotNull(purchaseToken) { "Purchase token must be set" }
                val consumeParams =  ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
                // The consume runs later in the activity's lifecycle scope, so the dialog below
                // appears without waiting for it. If the application holds no billing client, the
                // consume is skipped without any error.
                activity.lifecycleScope.launch {
                    UsedCarCheckApplication.getInstance().billingClient?.let {
                        it.consumePurchase(consumeParams)
                    }
                }
                MainActivity.showPendingPaymentDialog(activity, "Your pending payment has successfully been processed. You can now upgrade your report.")
            }
            is ViewState.Incomplete.Pending -> {
                MainActivity.showPendingPaymentDialog(
                    activity,
                    "Your payment is still in a pending state please wait until this has been processed."
                )
            }
            else -> {
                // Every state other than Success and Incomplete.Pending lands here.
                MainActivity.showPendingPaymentDialog(activity, "There was an error trying to process your payment.")
            }
        }
    }
}
