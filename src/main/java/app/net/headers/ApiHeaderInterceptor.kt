/*
 * Rebuilds each request with every factory's headers, applied in order, and forwards it down the
 * chain.
 */
package app.net.headers

import okhttp3.Interceptor
import okhttp3.Response

class ApiHeaderInterceptor(vararg val apiHeaderFactories: ApiHeaderFactory) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return with(chain) {
            var builder = request().newBuilder()

            apiHeaderFactories.forEach {
                headerFactory ->  headerFactory.getHeaders().forEach {
                    // header() replaces any same-named value, so later factories win on duplicate
                    // names.
                    builder = builder.header(it.key, it.value)
                }
            }

            return@with proceed(request = builder.build())
        }
    }
}
