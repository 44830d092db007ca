/*
 * Power carries an engine power figure in Bhp and Kw along with an Rpm value. It parcels them as
 * float, int, float, and CREATOR reads them back in that same order.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class Power(
    val Bhp: Float,
    val Rpm: Int,
    val Kw: Float
): Parcelable {
    override fun describeContents(): Int  = 0

    /**
     * The Bhp and Kw floats sit on either side of the Rpm int, so swapping the order would misread
     * the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(Bhp)
        parcel.writeInt(Rpm)
        parcel.writeFloat(Kw)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Power> =
                object : Parcelable.Creator<Power> {
                    override fun createFromParcel(parcel: Parcel) = Power(
                        parcel.readFloat(),
                        parcel.readInt(),
                        parcel.readFloat()
                    )

                    override fun newArray(size: Int) = arrayOfNulls<Power>(size)
                }
    }
}
