package app.report.viewmodel

import com.torvarel.report.Displayable

data class TitleViewModel(
	val title: String,
	val canPurchase: Boolean = false,
	val onlyComplete: Boolean = false,
	val hasBasicCredit: Boolean = false,
	val hasCompleteCredit: Boolean = false
) : Displayable
{
	override val displayableType = Displayable.DisplayType.TITLE

	val label: String =
		if (!canPurchase) "View"
		else {
			var label = if (onlyComplete) "Complete" else "Basic"
			// Basic credit alone gives "Credit". Complete credit counts only with onlyComplete:
			// canPurchase with only complete credit gives "Basic".
			if ((onlyComplete && hasCompleteCredit)
				|| hasBasicCredit
			) label = "Credit"
			label
		}
}
