/*
 * Sends receipts and report upgrades through UccApi. Each call is enqueued with a
 * GetResourceApiCallback built with this logger. The callback's result callback wraps the caller's
 * block in a forwarding wrapper.
 */
package api.repository

import api.UccApi
import api.ViewState
import com.torvarel.api.GetResourceApiCallback
import com.torvarel.api.model.Report
import com.torvarel.api.request.Receipt
import com.torvarel.api.request.Upgrade
import logging.Logger

class ReceiptRepository(
    val api: UccApi,
    val logger: Logger = Logger
) {
    fun submitReceipt(receipt: Receipt, block: (ViewState<Unit>) -> Unit) {
        // The receipt result goes through VoidCallbackWrapper, not VoidBlockWrapper, so a
        // successful send reaches block as its plain state rather than ReportDeleted.
        api.sendReceipt(receipt).enqueue(
            GetResourceApiCallback(
                logger = logger,
                resultCallback = VoidCallbackWrapper(block = block)
            )
        )
    }

    fun upgradeReport(reportId: String, upgrade: Upgrade, block: (ViewState<Report>) -> Unit) {
        api.upgradeReport(reportId, upgrade).enqueue(
            GetResourceApiCallback(logger = logger, resultCallback = ReportBlockWrapper(block))
        )
    }
}
