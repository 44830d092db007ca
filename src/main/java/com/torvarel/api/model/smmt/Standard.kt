/*
 * Holds a pair of six-month and twelve-month float values and parcels them as two floats in that
 * order. createFromParcel reads them back in the same order.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class Standard(
        val SixMonth: Float,
        val TwelveMonth: Float
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(SixMonth)
        out.writeFloat(TwelveMonth)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Standard> = object : Parcelable.Creator<Standard> {

            // The first float read is SixMonth and the second is TwelveMonth, matching
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel) = Standard(parcel.readFloat(), parcel.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<Standard>(size)
        }
    }
}
