package auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.firebase.auth.FirebaseAuth
import com.torvarel.UsedCarCheckApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionViewModelTest {

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    @Test
    fun anonymousSignInLogsInAndFiresUserChangedOnce() {
        FirebaseAuth.getInstance().signOut()
        val session = UsedCarCheckApplication.getInstance().authenticationViewModel
        session.refreshUserState()
        assertFalse(session.isLoggedIn)
        var events = 0
        session.pendingEvents.observe(owner) { events++ }

        FirebaseAuth.getInstance().signInAnonymously()
        session.refreshUserState()
        session.refreshUserState()

        assertTrue(session.isLoggedIn)
        assertEquals(1, events)
    }
}
