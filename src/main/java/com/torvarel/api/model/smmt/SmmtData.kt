/*
 * Holds a make, trim and range plus a nested Mvris, flattened into a Parcel as string, Mvris,
 * string, string and read back in that order.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SmmtData(
    val Make: String,
    val Mvris: Mvris,
    val Trim: String,
    val Range: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SmmtData> {
        override fun createFromParcel(parcel: Parcel): SmmtData {
            // The !! makes a null string read from the parcel throw NullPointerException instead
            // of building a SmmtData.
            return SmmtData(
                parcel.readString()!!,
                parcelableCreator<Mvris>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SmmtData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Make)
        Mvris.writeToParcel(out, flags)
        out.writeString(Trim)
        out.writeString(Range)
    }
}
