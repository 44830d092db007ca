// Stand-in for the Play billing service: lists the products of catalogue.json and takes no payment.
// Every purchase flow ends USER_CANCELED; only test code may hand it paid purchases (paidPurchasesForTests).
package com.android.billingclient.api

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import org.json.JSONObject

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    /** Set by tests alone: the purchases the next flow delivers as bought, until they are consumed. */
    var paidPurchasesForTests: List<Purchase>? = null

    fun startConnection(listener: BillingClientStateListener) {
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /** No service connection is held here, so there is nothing to end. */
    fun endConnection() {}

    /** Shows the product and its price; the flow then ends unpaid. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val product = params.skuDetails
        AlertDialog.Builder(activity)
            .setTitle(product.title)
            .setMessage("${product.price}\n\nPayments are not taken here.")
            .setPositiveButton("OK", null)
            .setOnDismissListener {
                val paid = paidPurchasesForTests
                if (!paid.isNullOrEmpty()) listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), paid.toMutableList())
                else listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            }
            .show()
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun query(params: SkuDetailsParams): List<SkuDetails> {
        val json = JSONObject(javaClass.getResourceAsStream("catalogue.json")!!.reader().readText()).getJSONArray("products")
        return (0 until json.length()).map { SkuDetails(json.getJSONObject(it)) }
            .filter { it.sku in params.skus && it.type == params.type }
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun enablePendingPurchases() = this

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = BillingClient(listener!!)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams) = SkuDetailsResult(query(params))

/** A consumed purchase is no longer owned: the next flow no longer delivers it. */
suspend fun BillingClient.consumePurchase(params: ConsumeParams) {
    paidPurchasesForTests = paidPurchasesForTests?.filter { it.purchaseToken != params.purchaseToken }
}
