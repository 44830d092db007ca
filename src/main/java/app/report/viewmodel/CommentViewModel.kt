/*
 * A report comment section that holds one text value, typed COMMENT.
 */
package app.report.viewmodel

import com.torvarel.report.ReportSection

data class CommentViewModel(val value: String) : ReportSection
{
	override val displayableType = ReportSection.SectionType.COMMENT
}
