/*
 * Builds a dialog through the project's MaterialAlertDialogBuilder in the app theme. It checks
 * that the window background is a MaterialShapeDrawable inside an InsetDrawable whose padding
 * equals the four Material inset dimensions. The plain Application config keeps the app's own
 * Application class out of the test.
 */
package dialog

import android.app.Application
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.view.ContextThemeWrapper
import com.google.android.material.shape.MaterialShapeDrawable
import com.torvarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialAlertDialogBuilderTest {
    @Test
    fun createdDialogHasItsInsetShapeBackground() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_UsedCarCheck)
        val dialog = MaterialAlertDialogBuilder(context).setTitle("Error").create()

        val background = dialog.window!!.decorView.background as InsetDrawable
        assertTrue(background.drawable is MaterialShapeDrawable)
        val res = context.resources
        val expected = Rect(
            res.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start),
            res.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top),
            res.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end),
            res.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom))
        // Guards against every inset resolving to zero, where an empty Rect would match too.
        assertTrue(expected.left > 0 && expected.top > 0)
        assertEquals(expected, Rect().also { background.getPadding(it) })
    }
}
