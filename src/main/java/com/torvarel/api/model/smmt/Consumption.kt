/*
 * Holds three fuel-consumption readings. Each is parcelled by delegating to ConsumptionUnit in a
 * fixed order, and the readings can be turned into a SummaryViewModel.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel

data class Consumption(
    val ExtraUrban: ConsumptionUnit,
    val UrbanCold: ConsumptionUnit,
    val Combined: ConsumptionUnit
): Parcelable {
    /**
     * Reads in the same order writeToParcel writes: ExtraUrban, UrbanCold, Combined. Each unit
     * takes two floats.
     */
    constructor(parcel: Parcel) : this(
        ConsumptionUnit.CREATOR.createFromParcel(parcel),
        ConsumptionUnit.CREATOR.createFromParcel(parcel),
        ConsumptionUnit.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ExtraUrban.writeToParcel(parcel,flags)
        UrbanCold.writeToParcel(parcel, flags)
        Combined.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the Mpg values are shown, each through Float.toString, so 45.6f becomes "45.6". The
     * warning level is always CLEAR, whatever the numbers are.
     */
    fun toSummary(): SummaryViewModel {
        return SummaryViewModel("Consumption", WarningLevel.CLEAR, listOf(
            Pair("Extra Urban (mpg)",ExtraUrban.Mpg.toString()),
            Pair("Urban Cold (mpg)", UrbanCold.Mpg.toString()),
            Pair("Combined",Combined.Mpg.toString())
        ))
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray gives an all-null array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<Consumption> {
        override fun createFromParcel(parcel: Parcel): Consumption {
            return Consumption(parcel)
        }

        override fun newArray(size: Int): Array<Consumption?> {
            return arrayOfNulls(size)
        }
    }

}
