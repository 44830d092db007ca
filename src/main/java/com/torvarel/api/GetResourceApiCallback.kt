/*
 * Turns a Retrofit callback into ViewState values, so transport failures, error codes, empty 204
 * replies and bodies each become one state for resultCallback. Failures that carry a cause are
 * logged under one tag before their state is sent.
 */
package com.torvarel.api

import com.torvarel.api.model.Report
import api.ViewState
import errors.ApiErrorMapper
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * Each call outcome sends exactly one ViewState to resultCallback.
 */
class GetResourceApiCallback<T>(
    private val apiErrorMapper: ApiErrorMapper = ApiErrorMapper(),
    private val logger: Logger = Logger,
    private val resultCallback: (ViewState<T>) -> Unit
) : Callback<T> {

    /**
     * The form the Java callers use, (null, logger, callback, 1): bit 1 of mask takes the default
     * mapper.
     */
    constructor(apiErrorMapper: ApiErrorMapper?, logger: Logger, resultCallback: (ViewState<T>) -> Unit, mask: Int) :
        this(apiErrorMapper?.takeIf { mask and 1 == 0 } ?: ApiErrorMapper(), logger, resultCallback)

    /**
     * Retrofit calls this on network errors or when the body cannot be converted, so the caller
     * only sees a generic error.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        logger.logError(
            "ApiCallLoggingTag",
            "Failed to parse. ${t.localizedMessage} In call to ${call.request().url}",
            NullResponseBody()
        )
        resultCallback.invoke(ViewState.Error.Generic)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // isSuccessful covers codes 200 to 299; every other code goes to the else branch.
        if (response.isSuccessful) {
            // A null body falls through the elvis to the 204 check, and a non-null body ends in
            // either Success or a generic error.
            response.body()?.let {
                // A report that carries a status is treated as a failed request
                if (it is Report  && !it.status.isNullOrEmpty()) {
                    logger.logError(
                        "ApiCallLoggingTag",
                        "Response has a non 200 status = ${it.status}. In call to ${call.request().url}",
                        NullResponseBody()
                    )
                    resultCallback.invoke(ViewState.Error.Generic)
                    // Returns from onResponse itself because let is inline, so Success is not also sent.
                    return
                }
                resultCallback.invoke(ViewState.Success(it))
            } ?: if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                // A 204 reply has no body, so it maps to Empty rather than an error.
                resultCallback.invoke(ViewState.Empty)
            } else {
                // Any other 2xx reply without a body, such as a 200 with nothing parsed, counts as
                // an error.
                logger.logError(
                    "ApiCallLoggingTag",
                    "Expected body in response but response.body() was null. In call to ${call.request().url}",
                    NullResponseBody()
                )
                resultCallback.invoke(ViewState.Error.Generic)
            }

        } else {
            print(response.errorBody()?.string())
            // Code 402 gets its own state so the caller can react to payment; other codes, for
            // example 404 or 500, map to Generic.
            if(response.code() == HttpURLConnection.HTTP_PAYMENT_REQUIRED){
                resultCallback.invoke(ViewState.Error.PaymentRequired)
            }
            else {
                resultCallback.invoke(ViewState.Error.Generic)

            }
        }
    }

    /**
     * Passed to logError as the throwable argument; it carries no message and is never thrown
     * here.
     */
    class NullResponseBody : RuntimeException()
}
