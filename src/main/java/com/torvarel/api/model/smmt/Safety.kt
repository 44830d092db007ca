/*
 * Safety wraps a EuroNcap rating. It turns the rating into a "Safety EuroNcap" summary and parcels
 * itself by delegating to EuroNcap, adding no data of its own.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel

@Suppress("MemberVisibilityCanBePrivate")
data class Safety(
    val EuroNcap: EuroNcap,
): Parcelable {
    /**
     * The three rows show Child, Adult and Pedestrian through toString(). The warning level is
     * always CLEAR, whatever the scores are.
     */
    fun toSummary(): SummaryViewModel {
        val items = arrayListOf(
            Pair("Child", EuroNcap.Child.toString()),
            Pair("Adult", EuroNcap.Adult.toString()),
            Pair("Pedestrian", EuroNcap.Pedestrian.toString())
        )
        return SummaryViewModel(
            "Safety EuroNcap",
            WarningLevel.CLEAR,
            items
        )
    }

    override fun describeContents(): Int  = 0

    /**
     * Only EuroNcap's fields are written, so createFromParcel can hand the parcel straight to
     * EuroNcap.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.EuroNcap.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Safety> =
                object : Parcelable.Creator<Safety> {
                    override fun createFromParcel(parcel: Parcel) = Safety(
                            EuroNcap.CREATOR.createFromParcel(parcel))

                    override fun newArray(size: Int) = arrayOfNulls<Safety>(size)
                }
    }
}
