/*
 * PremiumVehicle only wraps a YearTwoToSix value. Its parcel form is exactly YearTwoToSix's own
 * fields with nothing added, so YearTwoToSix's CREATOR reads them back directly.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class PremiumVehicle(
    val YearTwoToSix: YearTwoToSix
): Parcelable {
    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.YearTwoToSix.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumVehicle> =
                object : Parcelable.Creator<PremiumVehicle> {
                    override fun createFromParcel(parcel: Parcel) = PremiumVehicle(
                            YearTwoToSix.CREATOR.createFromParcel(parcel))

                    override fun newArray(size: Int) = arrayOfNulls<PremiumVehicle>(size)
                }
    }
}
