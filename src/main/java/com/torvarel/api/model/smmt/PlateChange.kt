/*
 * PlateChange records one registration-number change: the current and previous VRM, the transfer
 * type and three dates. The dates are parsed from JSON by DateTypeDeserializer. For parcelling,
 * the strings are written as strings and the dates as Serializable objects, and createFromParcel
 * reads them back in the same interleaved order.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import com.torvarel.api.DateTypeDeserializer
import com.google.gson.annotations.JsonAdapter
import java.util.Date

data class PlateChange(
    val CurrentVRM: String,
    @JsonAdapter(DateTypeDeserializer::class) val DateOfReceipt: Date,
    @JsonAdapter(DateTypeDeserializer::class) val DateOfTransaction: Date,
    val PreviousVRM: String,
    val TransferType: String,
    @JsonAdapter(DateTypeDeserializer::class) val DateChanged: Date,
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This order, string, date, date, string, string, date, must match createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CurrentVRM)
        parcel.writeSerializable(DateOfReceipt)
        parcel.writeSerializable(DateOfTransaction)
        parcel.writeString(PreviousVRM)
        parcel.writeString(TransferType)
        parcel.writeSerializable(DateChanged)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlateChange> {
            // The !! and the Date casts make any null read from the parcel throw instead of
            // building an object with a null field.
            override fun createFromParcel(parcel: Parcel) = PlateChange(
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date
            )

            override fun newArray(size: Int) = arrayOfNulls<PlateChange>(size)
        }
    }
}
