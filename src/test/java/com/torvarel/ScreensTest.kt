/*
 * Drives the real MainActivity under Robolectric against a local UccServer and checks navigation,
 * dialogs, menus and lists as a user reaches them. Each test gets a fresh server and activity in
 * start. stop undoes the process-wide ApiClient URL and Firebase sign-in so no state carries into
 * the next test. Steps that depend on a server reply go through waitFor, which keeps idling the
 * main looper until a condition holds; purely local steps just call idle. screen finds the
 * fragment shown by the nested NavHost, and row forces a layout so a RecyclerView item exists to
 * click.
 */
package com.torvarel

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.calterio.ReportAdapter
import com.firebase.ui.auth.SignInActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.torvarel.api.model.ReportRow
import com.torvarel.calteRio.CalteRioFragment
import com.torvarel.report.ReportFragment
import com.torvarel.search.SearchFragment
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import report.dashboard.DashboardFragment
import server.UccServer

/** The screens as the app joins them, against the server replacement on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private lateinit var server: UccServer
    private lateinit var activity: MainActivity
    /**
     * A getter, not a stored value, so it always reads the controller of the activity that start
     * last built.
     */
    private val nav get() = activity.navController

    @Before
    fun start() {
        server = UccServer().start()
        // Set before the activity is built, so any request made while it starts already goes to
        // this run's server port.
        ApiClient.baseUrl = "http://127.0.0.1:${server.port}/"
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        server.stop()
        // Both the URL and the Firebase user outlive the test instance, so they are reset here
        // rather than left for the next test.
        ApiClient.baseUrl = null
        FirebaseAuth.getInstance().signOut()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (replies arrive on it). */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Ten-second ceiling: past it, check throws IllegalStateException("timed out") instead
            // of spinning forever.
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            // The short sleep gives the server's threads time to answer between idles.
            Thread.sleep(5)
        }
        // One more idle runs any work queued by the step that made the condition true.
        idle()
    }

    /**
     * The activity's primary navigation fragment is the NavHost, and its own primary child is the
     * destination on screen; either !! fails fast if one is unset.
     */
    private fun screen(): Fragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun row(list: RecyclerView, position: Int): View {
        // Robolectric lays nothing out by itself, so a 1000 by 5000 px pass creates the view
        // holders; without it findViewHolderForAdapterPosition gives null and the !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The options menu as the activity builds and prepares it. */
    private fun menu() = androidx.appcompat.view.menu.MenuBuilder(activity).also {
        // Built fresh on each call, so item visibility reflects the sign-in state at that moment.
        activity.onCreateOptionsMenu(it)
        activity.onPrepareOptionsMenu(it)
    }

    private fun search(vrm: String) {
        activity.findViewById<EditText>(R.id.searchInput).apply {
            setText(vrm)
            // Sends the same action as the keyboard's search key, so the screen's editor listener
            // runs the search.
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
    }

    /**
     * Robolectric's record of the last dialog shown anywhere, so after a second search this
     * returns the newer dialog.
     */
    private fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    private fun openReport(): ReportFragment {
        search("fd17 xkm")
        // Navigation happens only after the server's reply is processed on the looper, hence the
        // wait.
        waitFor { nav.currentDestination?.id == R.id.reportFragment }
        return screen() as ReportFragment
    }

    @Test
    fun startShowsSearchMenuAndSignedInGuest() {
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        val menu = menu()
        assertTrue(menu.findItem(R.id.sign_in).isVisible)
        assertFalse(menu.findItem(R.id.sign_out).isVisible)
    }

    @Test
    fun searchOpensReportTabsAndDashboardRowSwitchesTab() {
        // Captured before searching, while the search screen is still the one on top.
        val search = screen() as SearchFragment
        val report = openReport()
        // The search screen's view is gone while it waits on the back stack, and its observers with it.
        assertFalse(search.viewModel.searchResult.hasObservers())
        val tabs = report.requireView().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Dashboard", "Vehicle Check", "Dates", "Tax & Mot", "Road Tax", "Specifications"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Typed as "fd17 xkm", the title shows the registration upper-cased with the space
        // removed.
        assertEquals("FD17XKM", activity.supportActionBar!!.title)

        val dashboard = report.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        // Clicking the dashboard row at position 2 must switch the pager to index 2, the Dates
        // tab.
        row(dashboard.requireView().findViewById(R.id.list), 2).findViewById<View>(R.id.container).performClick()
        assertEquals(2, report.viewPager.currentItem)
    }

    @Test
    fun emptyOrUnknownRegistrationShowsErrorDialog() {
        // Empty input is rejected locally, so the dialog is already showing without any wait.
        search("")
        assertEquals("Error", shadowOf(dialog()).title)
        assertEquals("Please enter a registration", shadowOf(dialog()).message)
        dialog().dismiss()

        search("ZZ99ZZZ")
        // An unknown registration needs the server's reply before its dialog appears, and the app
        // stays on home.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("There was an error getting your results", shadowOf(dialog()).message)
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun myChecksListsOpensAndDeletesCheck() {
        val report = openReport()
        // Navigating on top of the report destroys its view, which is why its LiveData loses its
        // observers.
        nav.navigate(R.id.manageSearchesFragment)
        // The view is null while the fragment is still being created. The count of 2 is one saved
        // check plus one other item, which is all that remains after the delete below.
        waitFor { (screen().view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0) == 2 }
        assertFalse(report.viewModel.reportData.hasObservers())
        val checks = screen() as CalteRioFragment
        val list = checks.requireView().findViewById<RecyclerView>(R.id.list)
        // Position 1 is the saved check; clicking it opens the report screen again.
        row(list, 1).findViewById<View>(R.id.container).performClick()
        waitFor { nav.currentDestination?.id == R.id.reportFragment }
        assertFalse(checks.viewModel.openedReport.hasObservers())

        nav.popBackStack()
        waitFor { (screen().view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0) == 2 }
        // Kept so its items can still be read after the delete without looking the view up again.
        val adapter = screen().requireView().findViewById<RecyclerView>(R.id.list).adapter as ReportAdapter
        row(screen().requireView().findViewById(R.id.list), 1).findViewById<View>(R.id.deleteImage).performClick()
        // Confirms the delete in the dialog that the delete icon opened.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { adapter.displayables.none { it is ReportRow } }
        assertEquals(1, adapter.displayables.size)
    }

    @Test
    fun signedOutMyChecksLaunchesSignIn() {
        // Removing the activity's observers first means only observers the activity does not own
        // react to the null user.
        UsedCarCheckApplication.getInstance().authenticationViewModel.userLiveData.apply {
            removeObservers(activity)
            value = null
        }
        nav.navigate(R.id.manageSearchesFragment)
        idle()
        // A signed-out visit to the checks screen starts SignInActivity and leaves loading false.
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse((screen() as CalteRioFragment).viewModel.loading.value!!)
    }

    @Test
    fun moreSupportRowOpensWebPage() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.moreFragment
        idle()
        // Selecting the More item lands on settingsFragment, so the menu id and the destination id
        // differ.
        assertEquals(R.id.settingsFragment, nav.currentDestination!!.id)
        row(screen().requireView().findViewById(R.id.list), 0).findViewById<View>(R.id.container).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun signInAndOutFromMenu() {
        activity.onOptionsItemSelected(menu().findItem(R.id.sign_in))
        // The request's intent is reused twice: to build SignInActivity and to match the result
        // handed back.
        val request = shadowOf(activity).nextStartedActivityForResult
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, request.intent).setup().get()
        signIn.findViewById<EditText>(android.R.id.input).setText("driver@example.com")
        signIn.findViewById<View>(android.R.id.button1).performClick()
        // Robolectric does not pass results between activities by itself, so signIn's result is
        // delivered to activity by hand.
        shadowOf(activity).receiveResult(request.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
        idle()
        assertEquals("driver@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        assertTrue(menu().findItem(R.id.sign_out).isVisible)

        activity.onOptionsItemSelected(menu().findItem(R.id.sign_out))
        idle()
        // Signing out leaves an anonymous user, not none.
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        assertTrue(menu().findItem(R.id.sign_in).isVisible)
    }

    @Test
    fun bottomNavigationAndFab() {
        val bottom = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottom.selectedItemId = R.id.searchNowFragment
        // Search Now and Home start activities rather than navigating within this one.
        assertEquals(SearchARepoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        bottom.selectedItemId = R.id.homeFragment
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The fab, unlike those items, navigates in place to the checks screen.
        activity.findViewById<View>(R.id.fab).performClick()
        assertEquals(R.id.manageSearchesFragment, nav.currentDestination!!.id)
    }
}
