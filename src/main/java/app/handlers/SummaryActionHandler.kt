package app.handlers

import com.torvarel.report.Displayable

/**
 * What a report page does with a clicked row of its summary list.
 */
fun interface SummaryActionHandler {
    fun onAction(displayable: Displayable)
}
