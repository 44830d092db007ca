package app.net

import g9.a0_2
import g9.y_2
import okhttp3.internal.connection.f_2
import u8.c0_2
import u8.g0_2

/**
 * The members are public, but the interface itself is visible only inside this module.
 */
internal interface ExchangeCodec {
    public fun cancel()
    public fun createRequestBody(request: c0_2, contentLength: Long): y_2
    public fun finishRequest()
    public fun flushRequest()
    public fun getConnection(): f_2
    public fun openResponseBodySource(response: g0_2): a0_2
    /**
     * Callers must handle a null result.
     */
    public fun readResponseHeaders(expectContinue: Boolean): g0_2.a_2?
    public fun responseBodyContentLength(response: g0_2): Long
    public fun writeRequestHeaders(request: c0_2)
}
