/*
 * Carries a user's credit state and parcels it by hand so it can pass between Android components.
 */
package com.torvarel.api.model

import android.os.Parcel
import android.os.Parcelable

data class User(
    val hasCredits: Boolean,
    val basicCreditCount: Int,
    val completeCreditCount: Int) : Parcelable  {


    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
       // The Boolean goes as 1 or 0, and createFromParcel must read the three ints back in exactly
       // this write order.
       out.writeInt(if (this.hasCredits) 1 else 0)
       out.writeInt(this.basicCreditCount)
       out.writeInt(this.completeCreditCount)
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readInt() != 0,
              parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
