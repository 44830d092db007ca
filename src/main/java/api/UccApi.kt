/*
 * Declares the server's routes for Retrofit: search a registration, list, open, delete or upgrade
 * reports, and post or verify receipts. A Call does nothing until it is executed or enqueued.
 */
package api

import com.torvarel.api.model.Report
import com.torvarel.api.model.ReportRow
import com.torvarel.api.request.Receipt
import com.torvarel.api.request.Upgrade
import com.torvarel.api.request.Vrm
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The app's server, as Retrofit calls it; reports belong to the user of the bearer token.
 */
interface UccApi {
    @POST("reports")
    fun search(@Body vrm: Vrm): Call<Report>

    @GET("reports")
    fun getReports(): Call<List<ReportRow>>

    @GET("reports/{id}")
    fun getReport(@Path("id") reportId: String): Call<Report>

    /**
     * Call<Unit> means the reply body is dropped; only success or failure reaches the caller.
     */
    @DELETE("reports/{id}")
    fun deleteReport(@Path("id") reportId: String): Call<Unit>

    @POST("receipts")
    fun sendReceipt(@Body receipt: Receipt): Call<Unit>

    @POST("receipts/verify")
    fun verifyReceipt(@Body receipt: Receipt): Call<Unit>

    @POST("reports/{id}/upgrade")
    fun upgradeReport(@Path("id") reportId: String, @Body upgrade: Upgrade): Call<Report>
}
