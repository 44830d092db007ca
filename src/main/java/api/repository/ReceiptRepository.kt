package api.repository

import api.UccApi
import api.ViewState
import com.torvarel.api.GetResourceApiCallback
import com.torvarel.api.request.Receipt
import logging.DefaultLogger
import logging.Logger

class ReceiptRepository(
    val api: UccApi,
    val logger: Logger = DefaultLogger
) {
    /**
     * The result carries no payload, so block only learns the request's state through a
     * ViewState<Unit>.
     */
    fun fetchReceipt(receipt: Receipt, block: (ViewState<Unit>) -> Unit) {
        // block is reached only through the callback once the enqueued request finishes.
        api.sendReceipt(receipt).enqueue(
            GetResourceApiCallback(
                logger = logger,
                onResult = VoidCallbackWrapper(block = block)
            )
        )
    }
}
