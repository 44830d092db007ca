/*
 * Holds one VIC marker: its date and its result text. When read from JSON, the date goes through
 * DateTypeDeserializer. In the parcel, the date is stored as a Serializable and is followed by the
 * result string, and the creator reads them back in that same order.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.torvarel.api.DateTypeDeserializer
import java.util.Date

data class Vic(
    @JsonAdapter(DateTypeDeserializer::class)
    val VICDate: Date, val VICResult: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(VICDate)
        out.writeString(VICResult)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Vic> {
            override fun createFromParcel(parcel: Parcel): Vic {
                // The cast assumes the serialized value was written as a Date by writeToParcel.
                val VICDate = parcel.readSerializable() as Date
                val VICResult = parcel.readString()
                // The result property is non-null, so a null string read from the parcel throws
                // here.
                return Vic(VICDate, VICResult!!)
            }

            override fun newArray(size: Int): Array<Vic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
