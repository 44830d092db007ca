/*
 * A report subtitle section holding one text value, typed as TITLE.
 */
package app.report.viewmodel

import com.torvarel.report.ReportSection

data class SubTitleViewModel(@JvmField val value: String) : ReportSection
{
	override val displayableType = ReportSection.SectionType.TITLE
}
