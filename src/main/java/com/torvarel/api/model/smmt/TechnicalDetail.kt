/*
 * Flattens a vehicle's five technical sections into one parcel and rebuilds them from it. Each
 * section writes its own fields back to back, with no length, type or null marker between
 * sections, so writeToParcel and CREATOR.createFromParcel must visit the sections in the same
 * order.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class TechnicalDetail(
    val Dimensions: Dimensions,
    val Safety: Safety,
    val General: General,
    val Performance: Performance,
    val Consumption: Consumption
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        Dimensions.writeToParcel(parcel, flags)
        Safety.writeToParcel(parcel, flags)
        General.writeToParcel(parcel, flags)
        Performance.writeToParcel(parcel, flags)
        Consumption.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TechnicalDetail> {
            override fun createFromParcel(parcel: Parcel): TechnicalDetail {
                // General is built through parcelize's parcelableCreator lookup instead of a
                // direct CREATOR reference, but it still reads from the same position, third in
                // the sequence, just as it is written.
                return TechnicalDetail(
                        Dimensions.CREATOR.createFromParcel(parcel),
                        Safety.CREATOR.createFromParcel(parcel),
                        parcelableCreator<General>().createFromParcel(parcel),
                        Performance.CREATOR.createFromParcel(parcel),
                        Consumption.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<TechnicalDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

}
