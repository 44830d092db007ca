/*
 * Holds two float values parcelled as SixMonth then TwelveMonth; createFromParcel reads them in
 * that same order, and since both are floats, a mismatch would swap them without any error.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class FirstYear(
	val SixMonth: Float,
	val TwelveMonth: Float
): Parcelable {
	companion object CREATOR : Parcelable.Creator<FirstYear> {
		override fun createFromParcel(parcel: Parcel): FirstYear {
			return FirstYear(
				parcel.readFloat(),
				parcel.readFloat()
			)
		}

		override fun newArray(size: Int): Array<FirstYear?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeFloat(SixMonth)
		out.writeFloat(TwelveMonth)
	}

	override fun describeContents(): Int = 0
}
