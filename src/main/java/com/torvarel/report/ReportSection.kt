/*
 * A report section shown by row type: title, list or comment.
 */
package com.torvarel.report

import app.viewholders.Displayable

interface ReportSection : Displayable<ReportSection.SectionType> {
    enum class SectionType {
        TITLE, LIST, COMMENT,
    }
}
