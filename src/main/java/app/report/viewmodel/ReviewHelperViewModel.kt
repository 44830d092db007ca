/*
 * Holds fixed texts for a report card asking the user to leave a store review, typed as
 * REVIEW_HELPER.
 */
package app.report.viewmodel

import com.torvarel.report.Displayable

class ReviewHelperViewModel() : Displayable
{

	override val displayableType = Displayable.DisplayType.REVIEW_HELPER

	@JvmField val title = "Do you like using our app?"
	@JvmField val message = "Help us by leaving a review in the play store, click the button below to leave a review."
	@JvmField val buttonLabel = "Leave a review"
}
