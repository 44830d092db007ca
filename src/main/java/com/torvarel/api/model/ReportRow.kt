/*
 * Holds one row of the report list, with nullable fields filled either by the full constructor or
 * by setting properties after the no-arg one, and offers the date and product name in display
 * form.
 */
package com.torvarel.api.model

import com.torvarel.report.Displayable
import java.util.Locale

class ReportRow() : Displayable {

    override val displayableType = Displayable.DisplayType.LIST

    var reportId: String? = null
    var vrm: String? = null
    var make: String? = null
    var model: String? = null
    var productName: String? = null
    var date: String? = null

    constructor(reportId: String, vrm: String, make: String, model: String, productName: String, date: String) : this() {

        this.reportId = reportId
        this.vrm = vrm
        this.make = make
        this.model = model
        this.productName = productName
        this.date = date
    }

    fun date() : String {
        // Joins absolute and relative forms, as in "... (2 days ago)"; a null date gives "Not
        // available (Not available)".
        return DateUtil.toDayMonthYearTimeString(this.date) + " (" + DateUtil.timeAgoDisplay(this.date) + ")";
    }

    fun productName() : String? {

        var productName = this.productName
        if(productName != null && productName.length > 0) {
            val builder = StringBuilder()
            val firstChar = productName[0]
            // Only the first character changes, so "basic" becomes "Basic", and an empty or null
            // name comes back unchanged.
            builder.append(if (Character.isLowerCase(firstChar)) firstChar.uppercase(Locale.getDefault()) else firstChar.toString())
            builder.append(productName.substring(1))
            productName = builder.toString()
        };
        return productName
    }
}
