/*
 * Describes a report title row and derives, at construction, the action label its button shows.
 */
package app.report.viewmodel

import com.torvarel.report.Displayable
import items.PurchaseItem

data class TitleViewModel(
	@JvmField val title: String,
	@JvmField val canPurchase: Boolean = false,
	override val onlyComplete: Boolean = false,
	val hasBasicCredit: Boolean = false,
	val hasCompleteCredit: Boolean = false
) : Displayable, PurchaseItem
{
	override val displayableType = Displayable.DisplayType.TITLE

	@JvmField val label: String =
		if (!canPurchase) "View"
		else {
			var label = if (onlyComplete) "Complete" else "Basic"
			// Example: canPurchase with onlyComplete false and hasBasicCredit true gives Credit,
			// while onlyComplete true with no credit gives Complete.
			if ((onlyComplete && hasCompleteCredit)
				|| hasBasicCredit
			) label = "Credit"
			label
		}
}
