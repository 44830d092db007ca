package app.net.headers

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.torvarel.UsedCarCheckApplication
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return with(chain) {
            var builder = request().newBuilder()

            val currentUser = FirebaseAuth.getInstance().currentUser

            // With no signed-in user the request is sent without Authorization.
            if (currentUser != null) {
                // Blocks the calling thread for up to 10 seconds while the ID token is fetched
                val token = currentUser.getIdToken(false)
                // A timeout or failed token fetch makes Tasks.await throw; the request is not
                // sent and fails with an IOException, which OkHttp reports to the caller.
                val idToken = try {
                    Tasks.await(
                        token,
                        10,
                        TimeUnit.SECONDS
                    ).token
                } catch (e: Exception) {
                    throw IOException(e)
                }

                // A null token likewise leaves the header off.
                if (idToken != null) {
                    builder = builder.addHeader("Authorization", "Bearer $idToken")
                }
            }


            return@with proceed(request = builder.build())
        }
    }
}
