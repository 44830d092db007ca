/*
 * Holds a single electric-vehicle flag and parcels it as an int.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class UkvdData(
    val IsElectricVehicle: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // true is stored as 1 and false as 0, and createFromParcel treats any nonzero int as true,
        // so the round trip keeps the value.
        parcel.writeInt(if (IsElectricVehicle) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UkvdData> {
            override fun createFromParcel(parcel: Parcel): UkvdData {
                return UkvdData(
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<UkvdData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
