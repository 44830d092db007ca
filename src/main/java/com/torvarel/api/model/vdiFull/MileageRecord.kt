/*
 * Pairs a mileage reading with the date and the source it came from. Gson parses the date with
 * DateTypeDeserializer, and the three values go through a Parcel in a fixed order.
 */
package com.torvarel.api.model.vdiFull

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.torvarel.api.DateTypeDeserializer

import java.util.Date

data class MileageRecord(
        @field:JsonAdapter(DateTypeDeserializer::class)
        val DateOfInformation: Date,
        val SourceOfInformation: String,
        val Mileage: Int) : Parcelable {

  /**
   * Writes the date, then the source, then the mileage as an int, and createFromParcel reads them
   * back in exactly this sequence.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeSerializable(DateOfInformation)
    dest.writeString(SourceOfInformation)
    dest.writeInt(Mileage)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MileageRecord> = object : Parcelable.Creator<MileageRecord> {
      override fun createFromParcel(parcel: Parcel) = MileageRecord(
          parcel.readSerializable() as Date,
          parcel.readString(),
          parcel.readInt())

      override fun newArray(size: Int) = arrayOfNulls<MileageRecord>(size)
    }
  }
}
