// Stand-in for FirebaseUI's sign-in screen: signs in with a typed email address, no password, no network.
package com.firebase.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth

/**
 * With auto-upgrade on, an anonymous user takes the typed address; an address that another
 * account holds gives the anonymous-upgrade conflict (RESULT_CANCELED, error code 5, its
 * credential). Back leaves with RESULT_CANCELED.
 */
class SignInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val providers = intent.getStringArrayExtra(PROVIDERS).orEmpty()
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        intent.getIntExtra(LOGO, 0).takeIf { it != 0 }?.let { layout.addView(ImageView(this).apply { setImageResource(it) }) }
        if (AuthUI.EMAIL in providers) {
            val email = EditText(this).apply { hint = "Email"; id = android.R.id.input }
            val name = EditText(this).apply { hint = "Name" }
            layout.addView(email)
            layout.addView(name)
            layout.addView(Button(this).apply {
                text = "Sign in with email"
                id = android.R.id.button1
                setOnClickListener {
                    val address = email.text.toString().trim()
                    // Only an empty address is refused here, whereas FirebaseUI's email screen
                    // also rejects an address that is not well formed.
                    if (address.isEmpty()) email.error = "Enter your email address"
                    else signIn(AuthCredential(address, name.text.toString().trim().ifEmpty { null }))
                }
            })
        }
        if (AuthUI.ANONYMOUS in providers) {
            layout.addView(Button(this).apply {
                text = "Continue as guest"
                id = android.R.id.button2
                setOnClickListener { FirebaseAuth.getInstance().signInAnonymously(); finishWith(RESULT_OK, IdpResponse()) }
            })
        }
        setContentView(layout)
    }

    private fun signIn(credential: AuthCredential) {
        val auth = FirebaseAuth.getInstance()
        val upgrade = intent.getBooleanExtra(AUTO_UPGRADE, false) && auth.currentUser?.isAnonymous == true
        when {
            upgrade && auth.isTaken(credential) -> finishWith(RESULT_CANCELED, IdpResponse(
                FirebaseUiException(ErrorCodes.ANONYMOUS_UPGRADE_MERGE_CONFLICT, "Account already exists"),
                credential
            ))
            upgrade -> { auth.linkCurrentUser(credential); finishWith(RESULT_OK, IdpResponse()) }
            else -> { auth.signInWithCredential(credential); finishWith(RESULT_OK, IdpResponse()) }
        }
    }

    private fun finishWith(resultCode: Int, response: IdpResponse) {
        setResult(resultCode, Intent().putExtra(IdpResponse.EXTRA, response))
        finish()
    }

    companion object {
        const val PROVIDERS = "providers"
        const val LOGO = "logo"
        const val AUTO_UPGRADE = "autoUpgrade"
    }
}
