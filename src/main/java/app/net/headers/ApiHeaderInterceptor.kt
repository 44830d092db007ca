package app.net.headers

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class ApiHeaderInterceptor(vararg val apiHeaderFactories: ApiHeaderFactory) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return with(chain as RealInterceptorChain) {
            var builder = request().newBuilder()

            apiHeaderFactories.forEach {
                headerFactory ->  headerFactory.getHeaders().forEach {
                    // header() replaces any existing value, so for duplicate names the last
                    // factory listed wins.
                    builder = builder.header(it.key, it.value)
                }
            }

            return@with proceed(request = builder.build())
        }
    }
}
