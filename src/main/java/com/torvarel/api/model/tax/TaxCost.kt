/*
 * Carries monthly, biannual and annual amounts as nullable strings and copies them to and from a
 * Parcel one field at a time.
 */
package com.torvarel.api.model.tax

import android.os.Parcel
import android.os.Parcelable

data class TaxCost(val monthly: String?,
                   val biannually: String?,
                   val annually: String?) : Parcelable {

  /**
   * writeString accepts null, so a missing amount comes back as null, and createFromParcel must
   * read the strings in this same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(monthly)
    dest.writeString(biannually)
    dest.writeString(annually)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TaxCost> = object : Parcelable.Creator<TaxCost> {
      override fun createFromParcel(parcel: Parcel) = TaxCost(
          parcel.readString(),
          parcel.readString(),
          parcel.readString())

      override fun newArray(size: Int) = arrayOfNulls<TaxCost>(size)
    }
  }
}
