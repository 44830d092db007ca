/*
 * A LinearLayoutManager whose scrolling can be switched off: each axis scrolls only when the base
 * class allows it and canScroll is true.
 */
package com.torvarel.viewUtils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollLinearLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun canScrollVertically(): Boolean = super.canScrollVertically() && canScroll

    override fun canScrollHorizontally(): Boolean = super.canScrollHorizontally() && canScroll

    var canScroll: Boolean = true
}
