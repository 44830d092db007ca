package app.report.viewmodel

import com.torvarel.report.Displayable

/**
 * Static text only; nothing depends on report data.
 */
class ReviewHelperViewModel() : Displayable
{

	override val displayableType = Displayable.DisplayType.REVIEW_HELPER

	val title = "Do you like using our app?"
	val message = "Help us by leaving a review in the play store, click the button below to leave a review."
	val buttonLabel = "Leave a review"
}
