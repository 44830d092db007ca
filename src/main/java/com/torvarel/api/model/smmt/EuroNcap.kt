/*
 * Holds three integer scores parcelled in the order Child, Adult, Pedestrian; createFromParcel
 * reads them back in that order, and since all are ints, reordering only one side would silently
 * swap scores rather than fail.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class EuroNcap(
	val Child: Int,
	val Adult: Int,
	val Pedestrian: Int
): Parcelable {
	companion object CREATOR : Parcelable.Creator<EuroNcap> {
		override fun createFromParcel(parcel: Parcel): EuroNcap {
			return EuroNcap(
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<EuroNcap?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(Child)
		out.writeInt(Adult)
		out.writeInt(Pedestrian)
	}

	override fun describeContents(): Int = 0
}
