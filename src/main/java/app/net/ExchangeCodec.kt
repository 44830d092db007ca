/*
 * Defines how one HTTP exchange is carried over a RealConnection. Request headers and a body Sink
 * go out, response headers come back as a builder, and the response body is read from a Source.
 */
package app.net

import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okio.Sink
import okio.Source

internal interface ExchangeCodec {
    public fun cancel()
    public fun createRequestBody(request: Request, contentLength: Long): Sink
    public fun finishRequest()
    public fun flushRequest()
    public fun getConnection(): RealConnection
    public fun openResponseBodySource(response: Response): Source
    public fun readResponseHeaders(expectContinue: Boolean): Response.Builder?
    public fun responseBodyContentLength(response: Response): Long
    public fun writeRequestHeaders(request: Request)
}
