package app.actions

import com.torvarel.report.Displayable

/**
 * What a list row does when it or one of its buttons is clicked.
 */
fun interface ReportActions {
    fun onAction(displayable: Displayable)
}
