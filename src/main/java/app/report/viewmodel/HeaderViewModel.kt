/*
 * A report header element with optional text, typed as HEADER.
 */
package app.report.viewmodel

import com.torvarel.report.Displayable

class HeaderViewModel(val value: String?) : Displayable
{
	override val displayableType = Displayable.DisplayType.HEADER
}
