package adapters

import android.widget.TextView

object TextBindingAdapter {
    /**
     * Sets the text unless the view already shows it, so a two-way bound field keeps its cursor.
     */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        if ((text ?: "").toString() != view.text.toString()) view.text = text
    }
}
