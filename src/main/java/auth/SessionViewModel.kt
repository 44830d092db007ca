package auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import utils.EventLiveData

/**
 * Holds the currently signed-in Firebase user.
 */
class SessionViewModel : ViewModel() {

    val userLiveData = MutableLiveData<FirebaseUser?>()
    val pendingEvents = EventLiveData<Unit>()
    val authenticationErrorResponse = MutableLiveData<Int>()

    /**
     * True when a user is cached in [userLiveData].
     */
    val isLoggedIn
        get() = userLiveData.value != null


    init {
        // Fills the cache at construction, so isLoggedIn is correct straight away.
        refreshUserState()
    }

    /**
     * Refreshes the cached liveData that represents the current state.
     */
    fun refreshUserState() {
        FirebaseAuth.getInstance().currentUser.apply {
            // Signal when the signed-in user has changed
            if (this?.uid != userLiveData.value?.uid) pendingEvents.emit(null)
            // Must run after the comparison, which reads the previous user.
            userLiveData.value = this
        }
    }

    /**
     * Nothing asks for the sign-in screen when no user is signed in: the app signs in anonymously.
     */
    fun shouldLaunchSignIn() = false
}
