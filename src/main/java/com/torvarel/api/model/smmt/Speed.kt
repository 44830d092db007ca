/*
 * Holds a speed in kph and mph and parcels it as two floats, Kph then Mph. createFromParcel reads
 * them back in that same order.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class Speed(
        val Kph: Float,
        val Mph: Float
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(Kph)
        out.writeFloat(Mph)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Speed> = object : Parcelable.Creator<Speed> {

            // Argument order matters: the first float read becomes Kph, matching the write order.
            override fun createFromParcel(parcel: Parcel) = Speed(parcel.readFloat(), parcel.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<Speed>(size)
        }
    }
}
