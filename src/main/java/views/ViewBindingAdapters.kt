package views

import android.view.View

object ViewBindingAdapters {
    /**
     * Shows the view when visible is true, else removes it from the layout.
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
