/*
 * Exercises the application's session model and the main activity's sign-in result handling
 * against the FirebaseAuth available in tests. owner is a LifecycleOwner fixed at RESUMED, so
 * LiveData observers attached to it are active at once without any activity. Each test begins from
 * a signed-out state, and teardown returns to one, since FirebaseAuth is a shared instance.
 */
package auth

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.billing.MainActivityCallback
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseAuthUIAuthenticationResult
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.IdpResponse
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.torvarel.MainActivity
import com.torvarel.UsedCarCheckApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionViewModelTest {

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun anonymousSignInLogsInAndFiresUserChangedOnce() {
        FirebaseAuth.getInstance().signOut()
        val session = UsedCarCheckApplication.getInstance().authenticationViewModel
        session.refreshUserState()
        assertFalse(session.isLoggedIn)
        var events = 0
        // Counts deliveries to this observer; two refreshes after a single sign-in must yield
        // exactly one.
        session.pendingEvents.observe(owner) { events++ }

        FirebaseAuth.getInstance().signInAnonymously()
        session.refreshUserState()
        session.refreshUserState()

        assertTrue(session.isLoggedIn)
        assertEquals(1, events)
    }

    @Test
    fun anonymousUpgradeConflictSignsInWithThePendingCredential() {
        val auth = FirebaseAuth.getInstance()
        // Signing in with this credential first creates the account whose user object is compared
        // at the end.
        auth.signInWithCredential(AuthCredential("owner@example.com"))
        val accountOwner = auth.currentUser
        auth.signOut()
        auth.signInAnonymously()

        val conflict = IdpResponse(FirebaseUiException(ErrorCodes.ANONYMOUS_UPGRADE_MERGE_CONFLICT, "merge conflict"), AuthCredential("owner@example.com"))
        MainActivityCallback(Robolectric.buildActivity(MainActivity::class.java).get(), 1)
            .onActivityResult(FirebaseAuthUIAuthenticationResult(Activity.RESULT_CANCELED, conflict))

        // The conflict response carries the same credential, so handling it must end on that
        // earlier user rather than the anonymous one.
        assertSame(accountOwner, auth.currentUser)
    }
}
