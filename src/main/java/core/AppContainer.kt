package core

import auth.SessionViewModel
import com.torvarel.UsedCarCheckApplication

/**
 * What the screens take from the application: the signed-in session.
 */
object AppContainer {
    val session: SessionViewModel
        get() = UsedCarCheckApplication.getInstance().authenticationViewModel
}
