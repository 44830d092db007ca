package network

import api.UccApi
import app.net.headers.ApiInterceptorRegistrar
import app.net.headers.JsonAcceptHeaderFactory
import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import com.torvarel.R
import com.torvarel.UsedCarCheckApplication
import com.torvarel.api.BigDecimalSerializer
import java.math.BigDecimal
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one holder of the app's service instance.
 */
object ApiClient {
    /**
     * The server's address; null takes the string resource api_base_url.
     */
    @JvmStatic
    var baseUrl: String? = null
        set(value) {
            field = value
            built = null
        }

    private var built: UccApi? = null

    @JvmStatic
    val service: UccApi
        @Synchronized get() = built ?: Retrofit.Builder()
            .baseUrl(baseUrl ?: UsedCarCheckApplication.getInstance().getString(R.string.api_base_url))
            .client(OkHttpClient.Builder().apply(ApiInterceptorRegistrar(JsonAcceptHeaderFactory())).build())
            .addConverterFactory(GsonConverterFactory.create(
                GsonBuilder().registerTypeAdapter(BigDecimal::class.java, BigDecimalSerializer()).create()
            ))
            // Replies reach their callbacks on the main thread, as Retrofit does on a device.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(UccApi::class.java)
            .also { built = it }
}
