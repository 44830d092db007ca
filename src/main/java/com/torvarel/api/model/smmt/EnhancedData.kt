/*
 * Wraps a single Identification and parcels it by delegation: writeToParcel lets Identification
 * write its own fields with no marker before them, and createFromParcel reads them back through
 * the creator obtained for Identification, so both sides must stay in step.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class EnhancedData(
	val Identification: Identification
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<EnhancedData> {
		override fun createFromParcel(parcel: Parcel): EnhancedData {
			return EnhancedData(
				parcelableCreator<com.torvarel.api.model.smmt.Identification>().createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<EnhancedData?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		this.Identification.writeToParcel(out, flags)
	}

	override fun describeContents(): Int = 0
}
