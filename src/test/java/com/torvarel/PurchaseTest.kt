/*
 * Each test starts UccServer, points ApiClient at it and launches MainActivity. It then searches a
 * fixed query to reach ReportFragment and works through its pages' list rows and the AlertDialogs
 * that follow. Payments are steered only through the billing client's paidPurchasesForTests, which
 * pay fills and which ends up empty once the app consumes a purchase. All waiting goes through
 * waitFor, which runs the Robolectric main looper until a condition holds or ten seconds pass.
 */
package com.torvarel

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.report.viewmodel.TitleViewModel
import com.android.billingclient.api.Purchase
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
import org.robolectric.shadows.ShadowDialog
import report.dashboard.DashboardFragment
import report.specifications.SpecificationsFragment
import report.vehicleCheck.VehicleCheckFragment
import server.UccServer

/** Buying a check and leaving a review, through the app against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private lateinit var server: UccServer
    private lateinit var activity: MainActivity
    private val billing get() = UsedCarCheckApplication.getInstance().billingClient!!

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
            // check throws IllegalStateException "timed out", failing the test instead of hanging
            // it.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One more idle runs any work queued by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openReport(): ReportFragment {
        activity.findViewById<EditText>(R.id.searchInput).apply {
            setText("fd17 xkm")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        waitFor { activity.navController.currentDestination?.id == R.id.reportFragment }
        // The activity's primary navigation fragment is the host; its own primary one is the
        // current destination, which the cast requires to be ReportFragment.
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as ReportFragment
    }

    /**
     * single() throws unless exactly one page of that type exists among the report's child
     * fragments.
     */
    private inline fun <reified T : Fragment> page(report: ReportFragment) =
        report.childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun row(page: Fragment, position: Int): View {
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        // Measuring with 0 specs (UNSPECIFIED) and then laying out at 1000 by 5000 makes the
        // RecyclerView bind rows now. The holder lookup below then finds the row; a position
        // outside that area leaves it null, and !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Depth-first in child order, so callers can pick buttons by their position on screen.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    /** Presses OK in the billing stand-in's product dialog, which ends the flow. */
    private fun closeBillingDialog(title: String) {
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(title, shadowOf(dialog()).title)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches every shown dialog, not only the latest one.
     */
    private fun dialogShown(message: String) =
        ShadowDialog.getShownDialogs().any { (it as? AlertDialog)?.let { shadowOf(it).message } == message }

    /** Test code alone makes the billing stand-in deliver a paid (or pending) purchase. */
    private fun pay(sku: String, state: Int = Purchase.PurchaseState.PURCHASED) {
        // The purchase token is built from the sku, so each product gets its own token.
        val json = """{"productIds":["$sku"],"purchaseToken":"token-$sku","purchaseState":$state}"""
        billing.paidPurchasesForTests = listOf(Purchase(json, "signature"))
    }

    @Test
    fun unpaidPurchaseShowsPricesAndUnlocksNothing() {
        val report = openReport()
        // buttons yields the complete button first and the basic one second, which is why later
        // tests press index 1 for the basic check.
        val (complete, basic) = buttons(row(page<VehicleCheckFragment>(report), 1))
        assertEquals("Buy a Complete Check £9.99", complete.text)
        assertEquals("Buy a Basic Check £3.99", basic.text)
        complete.performClick()
        closeBillingDialog("Complete Check")
        // With no payment set, the report keeps its free product after the dialog closes.
        assertEquals("free", page<VehicleCheckFragment>(report).viewModel.report.product)
    }

    @Test
    fun paidPurchaseWithReportOpenUpgradesTabs() {
        val report = openReport()
        pay("com.torvarel.basic.01")
        buttons(row(page<VehicleCheckFragment>(report), 1))[1].performClick()
        closeBillingDialog("Basic Check")
        val specifications = page<SpecificationsFragment>(report)
        // The product changes later, so the test waits until the Specifications page's model
        // reports "basic".
        waitFor { specifications.viewModel.report.product == "basic" }
        // Once upgraded, the page lists no TitleViewModel rows.
        assertTrue(specifications.adapter.displayables.none { it is TitleViewModel })
        assertEquals(listOf<Purchase>(), billing.paidPurchasesForTests) // consumed
    }

    @Test
    fun paidPurchaseWithNoReportOpenIsVerifiedAndConsumed() {
        val report = openReport()
        pay("com.torvarel.complete.01")
        // Clicking a locked row's container also opens the billing dialog, as the wait below
        // shows.
        row(page<VehicleCheckFragment>(report), 2).findViewById<View>(R.id.container).performClick() // locked "Finance"
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Leaving the report before the flow ends makes the purchase arrive with no report open.
        activity.navController.popBackStack()
        closeBillingDialog("Complete Check")
        waitFor { billing.paidPurchasesForTests!!.isEmpty() } // consumed
        assertEquals("Your pending payment has successfully been processed. You can now upgrade your report.",
            shadowOf(dialog()).message)
    }

    @Test
    fun pendingPurchaseShowsPendingDialog() {
        val report = openReport()
        pay("com.torvarel.basic.01", Purchase.PurchaseState.PENDING)
        buttons(row(page<VehicleCheckFragment>(report), 1))[1].performClick()
        closeBillingDialog("Basic Check")
        assertTrue(dialogShown("Pending transaction alert!"))
    }

    @Test
    fun refusedUpgradeShowsErrorDialog() {
        val report = openReport()
        // Upgrade requested directly with no purchase made; the test waits for loading to return
        // to false before checking the dialog.
        report.upgrade("com.torvarel.complete.01")
        waitFor { report.viewModel.loading.value == false }
        assertEquals("Error", shadowOf(dialog()).title)
        assertEquals("free", report.report.product)
    }

    @Test
    fun reviewButtonRunsReviewFlow() {
        val report = openReport()
        // Row 7 of the dashboard must hold exactly one button, or single() throws.
        val review = buttons(row(page<DashboardFragment>(report), 7)).single()
        assertEquals("Leave a review", review.text)
        review.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the stand-in's flows complete; a failure in the listener throws here
    }
}
