/*
 * Reacts to billing-client setup: when setup ends with response code 0, it launches the activity's
 * SKU-detail query in a coroutine tied to the activity's lifecycle.
 */
package app.billing

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.torvarel.MainActivity
import kotlinx.coroutines.launch

class BillingSetupListener(private val activity: MainActivity): BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any other response code is ignored, so no query runs and nothing is printed.
        if (billingResult.responseCode == 0) {
            // The BillingClient is ready.
            activity.lifecycleScope.launch {
                activity.querySkuDetails()
            }
            print("Billing is ready")
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
