/*
 * Holds one text entry of an MOT test with its type and a dangerous flag, and writes it to and
 * reads it from a Parcel in the same field order.
 */
package com.torvarel.api.model.mot

import android.os.Parcel
import android.os.Parcelable

data class RfrAndComment(val text: String, val type: String, val dangerous: Boolean) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RfrAndComment> {
        override fun createFromParcel(src: Parcel): RfrAndComment {
            src.run { return RfrAndComment(readString()!!, readString()!!, readInt() != 0) }
        }

        override fun newArray(size: Int): Array<RfrAndComment?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(text)
            writeString(type)
            // The boolean is stored as the int 1 or 0; reading treats any non-zero value as true.
            writeInt(if(dangerous) 1 else 0)
        }
    }
}
