package api

import android.os.Looper
import api.repository.ReceiptRepository
import api.repository.ReportRepository
import api.repository.VoidBlockWrapper
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import com.torvarel.api.GetResourceApiCallback
import com.torvarel.api.model.Report
import com.torvarel.api.model.ReportRow
import com.torvarel.api.request.Receipt
import com.torvarel.api.request.Upgrade
import java.net.InetAddress
import java.net.InetSocketAddress
import logging.Logger
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.UccServer

/**
 * The app's network code against the server replacement, through the repositories as the screens
 * call them.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var server: UccServer
    private val reports get() = ReportRepository(ApiClient.service)
    private val receipts get() = ReceiptRepository(ApiClient.service)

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
        val end = System.currentTimeMillis() + 10_000
        while (state == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return state!!
    }

    private fun search(vrm: String) = (result<Report> { reports.search(vrm, it) } as ViewState.Success).data

    @Test
    fun searchThenListGetAndDelete() {
        val report = search("fd17 xkm")
        assertEquals("FIESTA", report.model)
        assertEquals("free", report.product)
        assertNull(report.smmt)
        assertNull(report.vdiFull)
        assertEquals("ADVISORY", report.mot.motTests!![0].rfrAndComments[0].type)
        assertNotNull(report.ves.motExpiryDate)

        val rows = (result<List<ReportRow>> { reports.getReports(it) } as ViewState.Success).data
        assertEquals(listOf(report.reportId), rows.map { it.reportId })
        assertEquals("FD17XKM", rows[0].vrm)

        val opened = result<Report> { reports.getReport(report.reportId, it) } as ViewState.ReportOpened
        assertEquals(report.reportId, opened.report.reportId)

        // As DeleteReportClickListener sends it.
        val deleted = result<Unit> {
            reports.api.deleteReport(report.reportId)
                .enqueue(GetResourceApiCallback(null, Logger, VoidBlockWrapper(it), 1))
        }
        assertEquals(ViewState.ReportDeleted, deleted)
        assertEquals(ViewState.Empty, result<List<ReportRow>> { reports.getReports(it) })
        assertEquals(ViewState.Error.Generic, result<Report> { reports.getReport(report.reportId, it) })
    }

    @Test
    fun unknownRegistrationIsAnError() {
        assertEquals(ViewState.Error.Generic, result<Report> { reports.search("ZZ99ZZZ", it) })
    }

    @Test
    fun upgradeSpendsAPurchasedCredit() {
        val report = search("VW19GLF")
        val upgrade = Upgrade("com.torvarel.complete.01")
        assertEquals(
            ViewState.Error.PaymentRequired,
            result<Report> { receipts.upgradeReport(report.reportId, upgrade, it) }
        )

        val purchase = """{"productIds":["com.torvarel.complete.01"],"purchaseState":1,"purchaseToken":"t1"}"""
        assertEquals(ViewState.Success(Unit), result<Unit> { receipts.submitReceipt(Receipt(purchase, "sig"), it) })
        val upgraded = (result<Report> { receipts.upgradeReport(report.reportId, upgrade, it) } as ViewState.Success).data
        assertEquals("complete", upgraded.product)
        assertEquals("GOLF", upgraded.smmt!!.SmmtDetails.Range)
        assertEquals("Northgate Motor Finance", upgraded.vdiFull!!.FinanceRecordList!![0].FinanceCompany)
        assertEquals(0, upgraded.user.completeCreditCount)
    }

    @Test
    fun requestsCarryAcceptAndTheSignedInUsersToken() {
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result.token
        val seen = mutableListOf<String?>()
        val recorder = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") {
                seen += it.requestHeaders.getFirst("Accept")
                seen += it.requestHeaders.getFirst("Authorization")
                it.sendResponseHeaders(204, -1)
                it.close()
            }
            start()
        }
        try {
            ApiClient.baseUrl = "http://127.0.0.1:${recorder.address.port}/"
            assertEquals(ViewState.Empty, result<List<ReportRow>> { reports.getReports(it) })
            FirebaseAuth.getInstance().signOut()
            result<List<ReportRow>> { reports.getReports(it) }
        } finally {
            recorder.stop(0)
        }
        assertEquals(listOf("application/json", "Bearer $token", "application/json", null), seen)
    }
}
