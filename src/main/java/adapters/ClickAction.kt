package adapters

import app.actions.ReportActions
import com.torvarel.report.Displayable

/**
 * A list row's click action; kind tells the actions of one screen apart.
 */
class ClickAction(private val action: (Displayable) -> Unit, val kind: Int) : ReportActions {
    override fun onAction(displayable: Displayable) = action(displayable)
}
