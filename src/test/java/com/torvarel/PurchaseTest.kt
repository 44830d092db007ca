package com.torvarel

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.torvarel.report.ReportFragment
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import report.dashboard.DashboardFragment
import report.vehicleCheck.VehicleCheckFragment
import server.UccServer

/** Buying a check and leaving a review, through the app against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private lateinit var server: UccServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        server = UccServer().start()
        ApiClient.baseUrl = "http://127.0.0.1:${server.port}/"
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        server.stop()
        ApiClient.baseUrl = null
        FirebaseAuth.getInstance().signOut()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openReport(): ReportFragment {
        activity.findViewById<EditText>(R.id.searchInput).apply {
            setText("fd17 xkm")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        waitFor { activity.navController.currentDestination?.id == R.id.reportFragment }
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as ReportFragment
    }

    private inline fun <reified T : Fragment> row(report: ReportFragment, position: Int): View {
        val list = report.childFragmentManager.fragments.filterIsInstance<T>().single().requireView()
            .findViewById<RecyclerView>(R.id.list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    @Test
    fun unpaidPurchaseShowsPriceAndUnlocksNothing() {
        val report = openReport()
        val (complete, basic) = buttons(row<VehicleCheckFragment>(report, 1))
        assertEquals("Buy a Complete Check £9.99", complete.text)
        assertEquals("Buy a Basic Check £3.99", basic.text)
        complete.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Complete Check", shadowOf(dialog()).title)
        dialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("free", report.report.product)
    }

    @Test
    fun reviewButtonRunsReviewFlow() {
        val report = openReport()
        buttons(row<DashboardFragment>(report, 7)).single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
