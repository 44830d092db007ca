// Stand-in for the Play billing service's result and parameter types (see BillingClient.kt).
package com.android.billingclient.api

import org.json.JSONArray
import org.json.JSONObject

class BillingResult(val responseCode: Int)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

/**
 * A purchase as its JSON carries it: productIds, purchaseToken (or token) and purchaseState
 * (PurchaseState's values: 1 purchased, 2 pending). Only test code makes purchased ones.
 */
class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    val purchaseToken: String get() = json.optString("token", json.optString("purchaseToken"))

    /**
     * Gives the raw JSON number, defaulting to 0; the Play Billing library instead reports 4 as
     * PENDING and any other value, missing included, as PURCHASED.
     */
    val purchaseState get() = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE)

    val skus: ArrayList<String>
        get() {
            // Reads productIds only, so a lone productId gives an empty list here, where the
            // library returns that id.
            val ids = json.optJSONArray("productIds") ?: JSONArray()
            return ArrayList((0 until ids.length()).map { ids.getString(it) })
        }

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class SkuDetails internal constructor(json: JSONObject) {
    val sku: String = json.getString("productId")
    val type: String = json.getString("type")
    val title: String = json.getString("title")
    val price: String = json.getString("price")
}

class SkuDetailsResult(val skuDetailsList: List<SkuDetails>?)

class SkuDetailsParams private constructor(val skus: List<String>, val type: String) {
    class Builder internal constructor() {
        private var skus = listOf<String>()
        private var type = ""

        fun setSkusList(skus: List<String>) = apply { this.skus = skus }

        fun setType(type: String) = apply { this.type = type }

        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }

        fun build() = BillingFlowParams(skuDetails!!)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""

        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }

        fun build() = ConsumeParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
