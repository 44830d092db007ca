/*
 * Carries a vehicle's make and model as two required strings and round-trips them through an
 * Android Parcel, written and read in the same order, Model first.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class DvlaData(
    val Model : String,
    val Make: String
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Model)
        out.writeString(Make)
    }

    companion object CREATOR : Parcelable.Creator<DvlaData> {
        /**
         * The !! turns a missing string into an exception. A parcel written by writeToParcel
         * always holds both strings, because the fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel): DvlaData {
            return DvlaData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DvlaData?> {
            return arrayOfNulls(size)
        }
    }

}
