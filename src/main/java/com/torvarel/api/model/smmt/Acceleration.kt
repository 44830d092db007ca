/*
 * Holds acceleration figures and carries them across Android Parcels. writeToParcel writes Mph as
 * a bare float, then each nullable field in declaration order, and the Parcel constructor reads
 * them back in that same order, so the two must change together. The CREATOR companion is what
 * Android uses to rebuild single instances and arrays.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class Acceleration(
    val Mph: Float,
    val Kph: Float?,
    val ZeroTo60Mph: Float?,
    val ZeroTo100Kph: Float?
): Parcelable {
    // Each nullable value is preceded by an int flag: 0 means null, otherwise the float follows
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readInt().let { result -> if (result == 0) null else parcel.readFloat() },
        parcel.readInt().let { result -> if (result == 0) null else parcel.readFloat() },
        parcel.readInt().let { result -> if (result == 0) null else parcel.readFloat() }
    )

    /**
     * The write order must match the reads: Mph, Kph, ZeroTo60Mph, ZeroTo100Kph. For example, a
     * null Kph writes only int 0, while a Kph of 96.5 writes int 1 followed by 96.5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(Mph)
        if (Kph == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(Kph)
        }
        if (ZeroTo60Mph == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(ZeroTo60Mph)
        }
        if (ZeroTo100Kph == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(ZeroTo100Kph)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field by that name, so the companion must keep it.
     */
    companion object CREATOR : Parcelable.Creator<Acceleration> {
        override fun createFromParcel(parcel: Parcel): Acceleration {
            return Acceleration(parcel)
        }

        override fun newArray(size: Int): Array<Acceleration?> {
            return arrayOfNulls(size)
        }
    }
}
