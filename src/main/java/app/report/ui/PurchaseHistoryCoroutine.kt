package app.report.ui

import com.android.billingclient.api.c_2
import com.android.billingclient.api.h_2
import com.torvarel.UsedCarCheckApplication

suspend fun PurchaseHistoryCoroutine(purchaseUpdate: h_2) {

    // Does nothing when the application has no billingClient.
    UsedCarCheckApplication.getInstance().billingClient?.run {
        c_2.a(this, purchaseUpdate)

    }

}
