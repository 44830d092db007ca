/*
 * Pairs the Lkm and Mpg figures of one consumption reading and parcels them as two bare floats,
 * Lkm first. The Parcel constructor reads them back in that order.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class ConsumptionUnit(
    val Lkm: Float,
    val Mpg: Float
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat()) {
    }

    /**
     * No null flags are written because both fields are non-null Floats. Callers such as
     * Consumption rely on this fixed two-float layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(Lkm)
        parcel.writeFloat(Mpg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsumptionUnit> {
        override fun createFromParcel(parcel: Parcel): ConsumptionUnit {
            return ConsumptionUnit(parcel)
        }

        override fun newArray(size: Int): Array<ConsumptionUnit?> {
            return arrayOfNulls(size)
        }
    }

}
