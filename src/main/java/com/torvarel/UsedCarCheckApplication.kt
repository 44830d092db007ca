/*
 * Keeps app-wide state on the Application object: onCreate publishes the instance for static
 * lookup, starts Firebase and builds the session view model, while the billing fields wait for
 * other code to fill them.
 */
package com.torvarel

import android.app.Application
import auth.SessionViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.google.firebase.FirebaseApp

class UsedCarCheckApplication: Application() {


    companion object {
        private lateinit var instance: UsedCarCheckApplication

        @JvmStatic
        fun getInstance(): UsedCarCheckApplication {
            return instance
        }
    }

    lateinit var authenticationViewModel: SessionViewModel
    /**
     * The client stays null and the products empty until MainActivity assigns them; this class
     * never sets either.
     */
    var billingClient: BillingClient? = null
    var skuDetailsResult: List<SkuDetails> = emptyList()


    override fun onCreate() {
        super.onCreate()

        // Until this runs, getInstance throws UninitializedPropertyAccessException because
        // instance is lateinit.
        instance = this;
        FirebaseApp.initializeApp(this)
        authenticationViewModel = SessionViewModel()




    }



}
