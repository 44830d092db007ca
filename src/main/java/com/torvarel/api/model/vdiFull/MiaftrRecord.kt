/*
 * Holds a record with an entry date, a loss date, a loss type and a category, and all four
 * properties are mutable. Gson reads both dates with DateTypeDeserializer.
 */
package com.torvarel.api.model.vdiFull

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.torvarel.api.DateTypeDeserializer

import java.util.Date

data class MiaftrRecord(
        @field:JsonAdapter(DateTypeDeserializer::class)
        var MiaftrEntryDate: Date,
        @field:JsonAdapter(DateTypeDeserializer::class)
        var LossDate: Date,
        var LossType: String,
        var Category: String) : Parcelable {

  /**
   * Both dates are written as Serializable objects, entry date first. createFromParcel casts them
   * back in that order, so swapping the writes would quietly exchange the two dates.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeSerializable(MiaftrEntryDate)
    dest.writeSerializable(LossDate)
    dest.writeString(LossType)
    dest.writeString(Category)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MiaftrRecord> = object : Parcelable.Creator<MiaftrRecord> {
      override fun createFromParcel(parcel: Parcel) = MiaftrRecord(
          parcel.readSerializable() as Date,
          parcel.readSerializable() as Date,
          parcel.readString(),
          parcel.readString())

      override fun newArray(size: Int) = arrayOfNulls<MiaftrRecord>(size)
    }
  }
}
