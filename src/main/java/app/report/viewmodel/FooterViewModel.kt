/*
 * A report footer element carrying no data beyond its FOOTER type.
 */
package app.report.viewmodel

import com.torvarel.report.Displayable

class FooterViewModel : Displayable
{
	override val displayableType = Displayable.DisplayType.FOOTER
}
