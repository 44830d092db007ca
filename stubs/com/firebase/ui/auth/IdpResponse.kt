// Stand-in for FirebaseUI's sign-in result types (not served).
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.firebase.auth.AuthCredential

/** What the sign-in screen hands back: on a conflict, its error and the credential to sign in with. */
class IdpResponse(
    val error: FirebaseUiException? = null,
    val credentialForLinking: AuthCredential? = null
) : java.io.Serializable {
    companion object {
        const val EXTRA = "com.firebase.ui.auth.IdpResponse"
    }
}

class FirebaseUiException(val errorCode: Int, message: String) : Exception(message)

object ErrorCodes {
    const val ANONYMOUS_UPGRADE_MERGE_CONFLICT = 5
}

class FirebaseAuthUIAuthenticationResult(@JvmField val resultCode: Int?, @JvmField val idpResponse: IdpResponse?)

class FirebaseAuthUIActivityResultContract : ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult>() {
    override fun createIntent(context: Context, input: Intent) = input

    override fun parseResult(resultCode: Int, intent: Intent?) = FirebaseAuthUIAuthenticationResult(
        resultCode, intent?.getSerializableExtra(IdpResponse.EXTRA) as IdpResponse?
    )
}
