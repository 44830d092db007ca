/*
 * Each test starts UccServer on its own port, points ApiClient.baseUrl at it and signs in
 * anonymously, and teardown undoes all three so no test sees another's server or user. The
 * repositories answer through callbacks, so result turns one call into a returned ViewState by
 * running the main looper until the callback fires. The header test points the base URL at a local
 * HttpServer that records two headers and answers with an empty 204.
 */
package api

import android.os.Looper
import api.repository.ReceiptRepository
import api.repository.ReportRepository
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import com.torvarel.api.model.Report
import com.torvarel.api.model.ReportRow
import com.torvarel.api.request.Upgrade
import java.net.InetAddress
import java.net.InetSocketAddress
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.UccServer

/**
 * The app's network code through the repositories as the screens call them: the headers every
 * request carries and the errors that failed requests map to. (Search, list, open, delete, receipt and
 * upgrade run through the screens in ScreensTest and PurchaseTest.)
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var server: UccServer
    /**
     * A getter, so each use builds a new repository from ApiClient.service as it is at that
     * moment.
     */
    private val reports get() = ReportRepository(ApiClient.service)

    @Before
    fun start() {
        server = UccServer().start()
        ApiClient.baseUrl = "http://127.0.0.1:${server.port}/"
        FirebaseAuth.getInstance().signInAnonymously()
    }

    @After
    fun stop() {
        server.stop()
        ApiClient.baseUrl = null
        FirebaseAuth.getInstance().signOut()
    }

    /** Runs the request and the main looper until its one ViewState arrives. */
    private fun <T> result(request: ((ViewState<T>) -> Unit) -> Unit): ViewState<T> {
        var state: ViewState<T>? = null
        request { state = it }
        // Gives up after ten seconds; if no state came, state!! then fails the test with
        // NullPointerException.
        val end = System.currentTimeMillis() + 10_000
        while (state == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return state!!
    }

    @Test
    fun failedRequestsMapToTheirErrors() {
        assertEquals(ViewState.Error.Generic, result<Report> { reports.getReport("none", it) })
        // The cast fails the test unless the search succeeded; its report id feeds the upgrade
        // below.
        val report = (result<Report> { reports.search("VW19GLF", it) } as ViewState.Success).data
        val upgrade = Upgrade("com.torvarel.complete.01")
        assertEquals(ViewState.Error.PaymentRequired,
            result<Report> { ReceiptRepository(ApiClient.service).upgradeReport(report.reportId, upgrade, it) })
    }

    @Test
    fun requestsCarryAcceptAndTheSignedInUsersToken() {
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result.token
        val seen = mutableListOf<String?>()
        val recorder = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") {
                seen += it.requestHeaders.getFirst("Accept")
                seen += it.requestHeaders.getFirst("Authorization")
                // A length of -1 sends no body, which the repository maps to ViewState.Empty as
                // asserted below.
                it.sendResponseHeaders(204, -1)
                it.close()
            }
            start()
        }
        try {
            ApiClient.baseUrl = "http://127.0.0.1:${recorder.address.port}/"
            assertEquals(ViewState.Empty, result<List<ReportRow>> { reports.getReports(it) })
            FirebaseAuth.getInstance().signOut()
            // Only this second request's headers matter, so its result is not checked.
            result<List<ReportRow>> { reports.getReports(it) }
        } finally {
            recorder.stop(0)
        }
        // Two entries per request, Accept then Authorization; after sign-out the second request
        // carries no Authorization, giving null.
        assertEquals(listOf("application/json", "Bearer $token", "application/json", null), seen)
    }
}
