package com.torvarel.api

import com.torvarel.api.model.Report
import errors.ApiErrorMapper
import logging.Logger
import logging.Logging
import m9.a_2
import m9.b_2
import retrofit2.o_2
import viewstate.ViewState

/**
 * Each call outcome sends exactly one ViewState to resultCallback; what it returns is
 * ignored.
 */
class GetResourceApiCallback<T>(
    private val apiErrorMapper: ApiErrorMapper = ApiErrorMapper(),
    private val logger: Logging = Logger,
    private val resultCallback: (ViewState<T>) -> Unit
) : b_2<T> {

    override fun a(call: a_2<T>, t: Throwable) {
        logger.logError(
            "ApiCallLoggingTag",
            "Failed to parse. ${t.localizedMessage} In call to ${call.h().a}",
            NullResponseBody()
        )
        resultCallback.invoke(ViewState.Error.Generic)
    }

    override fun b(call: a_2<T>, response: o_2<T>) {
        if (response.a()) {
            response.b?.let {
                // A report that carries a status is treated as a failed request
                if (it is Report  && !it.status.isNullOrEmpty()) {
                    logger.logError(
                        "ApiCallLoggingTag",
                        "Response has a non 200 status = ${it.status}. In call to ${call.h().a}",
                        NullResponseBody()
                    )
                    resultCallback.invoke(ViewState.Error.Generic)
                    // Returns from b itself because let is inline, so Success is not also sent.
                    return
                }
                resultCallback.invoke(ViewState.Success(it))
            } ?: if (response.a.q == 204) {
                resultCallback.invoke(ViewState.Empty)
            } else {
                logger.logError(
                    "ApiCallLoggingTag",
                    "Expected body in response but response.body() was null. In call to ${call.h().a}",
                    NullResponseBody()
                )
                resultCallback.invoke(ViewState.Error.Generic)
            }

        } else {
            print(response.c?.e())
            // A value of 402 maps to PaymentRequired. Every other unsuccessful outcome becomes
            // Generic.
            if(response.a.q == 402){
                resultCallback.invoke(ViewState.Error.PaymentRequired)
            }
            else {
                resultCallback.invoke(ViewState.Error.Generic)

            }
        }
    }

    class NullResponseBody : RuntimeException()
}
