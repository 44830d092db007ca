/*
 * Groups four rate sections and parcels them by delegating to each section's own writeToParcel and
 * CREATOR in one fixed sequence. Nothing separates the sections in the parcel, so each reader must
 * consume exactly what its writer produced, and the next section starts right after it.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class VedRate(
    val FirstYear: FirstYear,
    val PremiumVehicle: PremiumVehicle,
    val YearTwoToSix: YearTwoToSix,
    val Standard: Standard
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        FirstYear.writeToParcel(parcel, flags)
        PremiumVehicle.writeToParcel(parcel, flags)
        YearTwoToSix.writeToParcel(parcel, flags)
        Standard.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VedRate> {
            override fun createFromParcel(parcel: Parcel): VedRate {
                // Same order as writeToParcel, and a change to any section's field layout shifts
                // every section read after it.
                return VedRate(
                        FirstYear.CREATOR.createFromParcel(parcel),
                        PremiumVehicle.CREATOR.createFromParcel(parcel),
                        YearTwoToSix.CREATOR.createFromParcel(parcel),
                        Standard.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<VedRate?> {
                return arrayOfNulls(size)
            }
        }
    }

}
