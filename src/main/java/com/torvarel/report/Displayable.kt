/*
 * Ties report rows to the view-holder display contract, using the nested DisplayType enum as their
 * kind.
 */
package com.torvarel.report

import app.viewholders.Displayable as ViewHolderDisplayable

interface Displayable : ViewHolderDisplayable<Displayable.DisplayType> {

    enum class DisplayType {
        HEADER,
        TITLE,
        LIST,
        PURCHASE_HELPER,
        REVIEW_HELPER,
        FOOTER,
    }

}
