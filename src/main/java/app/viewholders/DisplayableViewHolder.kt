/*
 * Base for RecyclerView holders that show one kind of Displayable. It keeps the view's context and
 * requires a bind that fills the view from an item.
 */
package app.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class DisplayableViewHolder<T : Displayable<*>>(view: View) : RecyclerView.ViewHolder(view) {
    val context: Context = view.context
    abstract fun bind(item: T)
}
