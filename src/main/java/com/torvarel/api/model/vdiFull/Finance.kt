/*
 * Describes a finance agreement, and Gson parses its date through DateTypeDeserializer. The fields
 * go through a Parcel in the order they are declared. The date is written as a Serializable and
 * cast back to Date when read, and the term is a plain int.
 */
package com.torvarel.api.model.vdiFull

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.torvarel.api.DateTypeDeserializer

import java.util.Date

data class Finance(
        @field:JsonAdapter(DateTypeDeserializer::class)
        val AgreementDate: Date,
        val AgreementType: String,
        val AgreementTerm: Int,
        val AgreementNumber: String,
        val FinanceCompany: String,
        val ContactNumber: String,
        val VehicleDescription: String) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The Date goes in as a Serializable object rather than a number, which is why
    // createFromParcel needs the cast.
    dest.writeSerializable(AgreementDate)
    dest.writeString(AgreementType)
    dest.writeInt(AgreementTerm)
    dest.writeString(AgreementNumber)
    dest.writeString(FinanceCompany)
    dest.writeString(ContactNumber)
    dest.writeString(VehicleDescription)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Finance> = object : Parcelable.Creator<Finance> {
      // Each read takes the next value in the order writeToParcel wrote it, so a new field needs
      // its write and its read at the same position.
      override fun createFromParcel(parcel: Parcel) = Finance(
          parcel.readSerializable() as Date,
          parcel.readString(),
          parcel.readInt(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString())

      override fun newArray(size: Int) = arrayOfNulls<Finance>(size)
    }
  }
}
