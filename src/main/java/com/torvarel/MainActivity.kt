package com.torvarel

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.billing.MainActivityCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MainActivity : AppCompatActivity() {

    lateinit var billingClient: BillingClient
    lateinit var navController: NavController
    lateinit var bottomNavigationView: BottomNavigationView


    @JvmField
    val logTag = "firebase-anonymous-auth"

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun showPendingPaymentDialog(activity: MainActivity, message: String) =
            activity.showPendingPaymentDialog(message)
    }

    /**
     * Only an OK result with a non-null list is examined. One dialog opens for each pending
     * purchase in the batch, so two pending purchases open two dialogs; purchases in any other
     * state cause no action here.
     */
    private val purchasesUpdatedListener: PurchasesUpdatedListener =
        PurchasesUpdatedListener { responseCode: BillingResult, purchases: MutableList<Purchase>? ->

            Log.d("main new code", responseCode.toString())

            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase: Purchase in purchases) {
                    val isPending: Boolean =
                        purchase.purchaseState == Purchase.PurchaseState.PENDING

                    if (isPending) {
                        // prompt user that transaction is pending
                        showPendingPaymentDialog("Pending transaction alert!")
                    }
                }
            }
            MainActivityCallback(this, 0).handlePurchases(responseCode, purchases)
        }

    private fun showPendingPaymentDialog(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Pending Payment")
        builder.setMessage(message)
        builder.setPositiveButton("OK") { _, _ -> }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.mainNavigationFragment).navigateUp()
    }

    /*
     * Loads the details of the products on offer and stores them in the application.
     */
    suspend fun querySkuDetails() {
        val skuList = ArrayList<String>()
        skuList.add("com.torvarel.basic.01")
        skuList.add("com.torvarel.complete.01")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

        // The billing query runs on the IO dispatcher, and the result is handled back on the
        // caller's context.
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }

        // A null list leaves any list already stored on the application unchanged.
        skuDetailsResult.skuDetailsList?.let {
            UsedCarCheckApplication.getInstance().skuDetailsResult = it
        }
    }

    /*
     * The starting point for the Main Activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        navController = navHostFragment.navController
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        // Only the graph's start destination is top level; every other destination shows an up
        // arrow, handled by onSupportNavigateUp.
        NavigationUI.setupActionBarWithNavController(this@MainActivity, navController, appBarConfiguration)

        bottomNavigationView = findViewById(R.id.bottomNavigationView)

        val fab: FloatingActionButton = findViewById(R.id.fab)

        bottomNavigationView.background = null

        NavigationUI.setupWithNavController(bottomNavigationView, navController)

        fab.setOnClickListener {
            navController.navigate(R.id.manageSearchesFragment)
        }

        // This replaces the item listener installed by setupWithNavController, so every item is
        // routed here by hand. The more item opens settingsFragment, not a destination of its own
        // id.
        bottomNavigationView.setOnNavigationItemSelectedListener { item: MenuItem ->

            when (item.itemId) {
                // Each tap on home starts another MainActivity on top of the current one.
                R.id.homeFragment -> {
                    val intent = Intent(
                        this,
                        MainActivity::class.java
                    )

                    startActivity(intent)
                }

                R.id.searchNowFragment -> {
                    val intent = Intent(
                        this,
                        SearchARepoActivity::class.java
                    )

                    startActivity(intent)
                }

                R.id.aboutFragment -> {
                    navController.navigate(R.id.aboutFragment)
                }

                R.id.supportFragment -> {
                    navController.navigate(R.id.supportFragment)
                }

                R.id.moreFragment -> {
                    navController.navigate(R.id.settingsFragment)
                }
            }
            // Returning true marks the tapped item as selected, even for ids not listed above.
            true
        }

        // Play Billing requires pending purchases to be enabled before build(); without it the
        // listener above could never see a PENDING state.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
            .setListener(purchasesUpdatedListener)
            .build()

        // The client is stored on the application so other screens use this same instance; a
        // recreated activity replaces it with a new one.
        UsedCarCheckApplication.getInstance()
            .billingClient = this.billingClient

        // Connect to Google Play billing; once ready, the products on offer are loaded
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // lifecycleScope cancels the product query if the activity is destroyed before
                    // it finishes.
                    lifecycleScope.launch {
                        querySkuDetails()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })

        // Both observers are tied to this activity's lifecycle and stop delivering updates once it
        // is destroyed.
        UsedCarCheckApplication.getInstance()
            .authenticationViewModel
            .userLiveData.observe(this) { user: FirebaseUser? ->

                if (user != null) {
                    Log.d("main new code", "User does exist in Firebase")
                }
                MainActivityCallback(this, 4).onChanged(user)
            }

        UsedCarCheckApplication.getInstance()
            .authenticationViewModel
            .authenticationErrorResponse
            .observe(
                this
            ) { msg: Int? ->
                Log.e("MainActivity", "Error id : $msg")
            }
    }

    // Ends the connection made in onCreate, so recreated activities leave none behind.
    override fun onDestroy() {
        super.onDestroy()
        billingClient.endConnection()
    }
    /*
     * In this method, the menu icon that lets the user
     * choose between the Sign In and Sign Out options
     * is inflated.
     */

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    /*
     * Shows Sign Out only to a signed in user who is not anonymous, Sign In otherwise.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Anonymous users count as not signed in, so they keep seeing Sign In and can upgrade
        // their account.
        val isSignedIn: Boolean =
            if (UsedCarCheckApplication.getInstance().authenticationViewModel.isLoggedIn) {
                val user: FirebaseUser? = UsedCarCheckApplication.getInstance()
                    .authenticationViewModel
                    .userLiveData.value
                // A null user gives false, not null, so the menu shows Sign In.
                user?.isAnonymous == false
            } else {
                false
            }
        menu.findItem(R.id.sign_in).isVisible = !isSignedIn
        menu.findItem(R.id.sign_out).isVisible = isSignedIn
        return true
    }

    /*
     * Define an ActivityResultCallback for the AuthUI activity.
     */
    private val signInLauncher = registerForActivityResult(
        FirebaseAuthUIActivityResultContract()
    ) { res ->
        // called when user completes sign in flow
        // result could be a success or failure from the attempted sign in
        MainActivityCallback(this, 1).onActivityResult(res)
    }


    /*
     * If the user chooses the Sign In option, the sign in flow is
     * started; if they choose Sign Out, they are signed out.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.sign_in -> {
                launchSignIn()
                true
            }
            R.id.sign_out -> {
                val authUI = AuthUI.getInstance()
                authUI.signOut(this@MainActivity).addOnCompleteListener {
                    Log.d(logTag, "signOut() success")
                    MainActivityCallback(this, 2).onComplete(it)
                    // Rebuilding the menu makes onPrepareOptionsMenu swap Sign Out back to Sign
                    // In.
                    invalidateOptionsMenu()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /*
     * A search needs a signed-in user: the sign in flow is started.
     */
    fun handleSearchEvent() = launchSignIn()

    /*
     * Encapsulate all the different configuration options
     * and create a sign-in intent.
     *
     * This is using a configuration from the FirebaseUI library.
     *
     * It provides different sign in options through firebase based on a given configuration.
     */
     /*
        if the user is anonymous, when clicking sign in they are linking their account (anonymous auth) to the chosen provider
      */
    fun launchSignIn() {
        Log.d(logTag, "Attempting SIGN-IN!")

        // The anonymous provider, together with enableAnonymousUsersAutoUpgrade below, lets an
        // anonymous user who signs in with email keep the same account instead of starting a new
        // one.
        val providers = arrayListOf(
            AuthUI.IdpConfig.AnonymousBuilder()
                .build(),
            AuthUI.IdpConfig.EmailBuilder().build()
        )

        val authUI = AuthUI.getInstance()

        // Create and launch sign-in intent
        val signInIntent = authUI
            .createSignInIntentBuilder()
            .setAvailableProviders(providers)
            .setLogo(R.drawable.logo_without_text)
            .enableAnonymousUsersAutoUpgrade()
            .build()

        signInLauncher.launch(signInIntent)
    }
}
