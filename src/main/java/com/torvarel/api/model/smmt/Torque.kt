/*
 * Carries a torque figure in two units and the engine speed it is reached at, parcelled as one
 * float followed by two ints.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class Torque(
    val FtLb: Float,
    val Nm: Int,
    val Rpm: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(FtLb)
        parcel.writeInt(Nm)
        parcel.writeInt(Rpm)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Torque> {
            override fun createFromParcel(parcel: Parcel): Torque {
                // Reads must follow the write order: for Torque(250.5f, 340, 1800) the ints come
                // back as 340 then 1800, so swapping the two readInt calls would give Nm 1800.
                return Torque(
                        parcel.readFloat(),
                        parcel.readInt(),
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<Torque?> {
                return arrayOfNulls(size)
            }
        }
    }

}
