// Stand-in for the sign-in service (firebase-auth is not served): users live in memory, no network.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    // Accounts that signed in with an email address, by that address.
    private val emailUsers = mutableMapOf<String, FirebaseUser>()

    var currentUser: FirebaseUser? = null
        private set

    /** Keeps a signed-in anonymous user; otherwise creates one. */
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser?.takeIf { it.isAnonymous } ?: FirebaseUser(UUID.randomUUID().toString())
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    /** Signs in the account of the credential's email address, creating it on first use. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val user = emailUsers.getOrPut(credential.email) {
            FirebaseUser(UUID.randomUUID().toString()).apply { link(credential) }
        }
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    /** Whether the credential's email address already belongs to an account. */
    internal fun isTaken(credential: AuthCredential) = emailUsers.containsKey(credential.email)

    /** Gives the anonymous current user the credential's email address, keeping its uid and token. */
    internal fun linkCurrentUser(credential: AuthCredential): FirebaseUser {
        val user = currentUser!!.apply { link(credential) }
        emailUsers[credential.email] = user
        return user
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** A user of the stand-in; anonymous until an email address is linked. */
class FirebaseUser internal constructor(val uid: String) {
    // The server replacement keys its users by this token.
    private val token = UUID.randomUUID().toString()

    var email: String? = null
        private set
    var displayName: String? = null
        private set

    val isAnonymous get() = email == null

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(token))

    internal fun link(credential: AuthCredential) {
        email = credential.email
        displayName = credential.displayName ?: displayName
    }
}

class AuthResult(val user: FirebaseUser)

class GetTokenResult(val token: String?)

/** An email address (and a name) typed into the stand-in sign-in screen. */
class AuthCredential(val email: String, val displayName: String? = null) : java.io.Serializable
