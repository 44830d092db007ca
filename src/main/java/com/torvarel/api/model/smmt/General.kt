/*
 * Holds a vehicle's general specification as a parcelable data class and turns it into a titled
 * list of label and value rows for display.
 */
package com.torvarel.api.model.smmt

import android.os.Parcelable
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel
import kotlinx.parcelize.Parcelize

@Parcelize
data class General(
    val Engine: Engine,
    val PowerDelivery: String,
    val TypeApprovalCategory: String,
    val ElectricVehicleBattery: ElectricVehicleBattery,
    val SeriesDescription: String,
    val DriverPosition: String,
    val DrivingAxle: String,
    val DataVersionNumber: String?,
    val EuroStatus: String,

    val IsLimitedEdition: Boolean
) : Parcelable {

    /**
     * Builds the summary with the warning level always CLEAR; Engine, ElectricVehicleBattery and
     * DataVersionNumber are left out, and the limited-edition flag is shown as the text true or
     * false.
     */
    fun toSummary(): SummaryViewModel {
        return SummaryViewModel(
            "General",
            WarningLevel.CLEAR,
            listOf(
                Pair("Power Delivery", PowerDelivery),
                Pair("Type Approval Category", TypeApprovalCategory),
                Pair("Series Description", SeriesDescription),
                Pair("Driver Position", DriverPosition),
                Pair("Driving Axle", DrivingAxle),
                Pair("Euro Status", EuroStatus),
                Pair("Is Limited Edition", IsLimitedEdition.toString())
            )
        )
    }
}
