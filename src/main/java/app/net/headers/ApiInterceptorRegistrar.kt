/*
 * Adds header injection and then auth-token injection to an OkHttpClient builder, so these
 * application interceptors run in that order.
 */
package app.net.headers

import okhttp3.OkHttpClient

class ApiInterceptorRegistrar(vararg val headerFactories: ApiHeaderFactory) : (OkHttpClient.Builder) -> Unit {

    override fun invoke(builder: OkHttpClient.Builder) {
        builder.interceptors().add(ApiHeaderInterceptor(*headerFactories))
        builder.interceptors().add(AuthTokenInterceptor())
    }
}
