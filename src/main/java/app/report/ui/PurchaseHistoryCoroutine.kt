/*
 * Suspends while the application's billing client consumes the purchase described by the given
 * parameters. When there is no client, nothing happens, and the consume result is never used.
 */
package app.report.ui

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.consumePurchase
import com.torvarel.UsedCarCheckApplication

suspend fun PurchaseHistoryCoroutine(purchaseUpdate: ConsumeParams) {

    UsedCarCheckApplication.getInstance().billingClient?.run {
        consumePurchase(purchaseUpdate)

    }

}
