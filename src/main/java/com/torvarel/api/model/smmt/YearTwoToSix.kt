/*
 * Holds a pair of float values, TwelveMonth and SixMonth, and parcels them as two raw floats in
 * that order. The creator reads them back in the same order, so swapping the reads or the writes
 * would silently swap the two values.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class YearTwoToSix(val TwelveMonth: Float, val SixMonth: Float): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(TwelveMonth)
        out.writeFloat(SixMonth)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<YearTwoToSix> {
            override fun createFromParcel(parcel: Parcel): YearTwoToSix {
                val TwelveMonth = parcel.readFloat()
                val SixMonth = parcel.readFloat()
                return YearTwoToSix(TwelveMonth, SixMonth)
            }

            override fun newArray(size: Int): Array<YearTwoToSix?> {
                return arrayOfNulls(size)
            }
        }
    }
}
