// Stand-in for FirebaseUI's sign-in (not served): the sign-in intent opens SignInActivity.
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

class AuthUI private constructor() {

    /**
     * Signs out of Firebase only and returns an already finished task, whereas FirebaseUI's
     * signOut also signs out of the identity providers and finishes asynchronously.
     */
    fun signOut(context: Context): Task<Void> {
        FirebaseAuth.getInstance().signOut()
        return Tasks.forResult(null)
    }

    fun createSignInIntentBuilder() = SignInIntentBuilder()

    class IdpConfig(val providerId: String) {
        class AnonymousBuilder {
            fun build() = IdpConfig(ANONYMOUS)
        }

        class EmailBuilder {
            fun build() = IdpConfig(EMAIL)
        }
    }

    class SignInIntentBuilder {
        private var providers = listOf<IdpConfig>()
        private var logo = 0
        private var autoUpgrade = false

        fun setAvailableProviders(providers: List<IdpConfig>) = apply { this.providers = providers }

        fun setLogo(logo: Int) = apply { this.logo = logo }

        fun enableAnonymousUsersAutoUpgrade() = apply { autoUpgrade = true }

        fun build(): Intent = Intent(FirebaseApp.getInstance().applicationContext, SignInActivity::class.java)
            .putExtra(SignInActivity.PROVIDERS, providers.map { it.providerId }.toTypedArray())
            .putExtra(SignInActivity.LOGO, logo)
            .putExtra(SignInActivity.AUTO_UPGRADE, autoUpgrade)
    }

    companion object {
        const val ANONYMOUS = "anonymous"
        const val EMAIL = "password"

        private val instance = AuthUI()

        @JvmStatic
        fun getInstance() = instance
    }
}
