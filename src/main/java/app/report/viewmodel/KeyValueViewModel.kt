/*
 * A report list row pairing a key with an optional value, typed LIST.
 */
package app.report.viewmodel

import com.torvarel.report.ReportSection

data class KeyValueViewModel(@JvmField val key: String, @JvmField val value: String?) : ReportSection
{
	override val displayableType = ReportSection.SectionType.LIST
}
