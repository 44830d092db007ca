package app.billing

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.e_2
import com.android.billingclient.api.g_2
import com.torvarel.MainActivity
import kotlinx.coroutines.launch

class BillingSetupListener(private val activity: MainActivity): e_2 {
    override fun b(billingResult: g_2) {
        // Only a result code of zero starts the query. Any other code is ignored with no retry.
        if (billingResult.a == 0) {
            // The BillingClient is ready.
            activity.lifecycleScope.launch {
                // This runs in the activity's lifecycle scope, so it is cancelled if the activity
                // is destroyed.
                activity.querySkuDetails()
            }
            print("Billing is ready")
        }
    }

    override fun a() {
    }
}
