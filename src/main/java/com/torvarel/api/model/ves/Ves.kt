/*
 * Holds one vehicle record read from JSON, with its four date fields parsed by
 * DateTypeDeserializer, and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens the fields in declaration order, and CREATOR.createFromParcel reads them back in
 * exactly that order, so any field added, removed or reordered must change in both places. Each
 * nullable Int and the Boolean is preceded by a presence flag int; strings and dates are written
 * without one.
 */
package com.torvarel.api.model.ves

import android.os.Parcel
import android.os.Parcelable
import com.torvarel.api.DateTypeDeserializer
import java.util.Date
import com.google.gson.annotations.JsonAdapter

data class Ves(
        val artEndDate : String?,
        val co2Emissions : Int?,
        val colour : String?,
        val engineCapacity : Int?,
        val fuelType : String?,
        val make : String?,
        val markedForExport : Boolean?,
        @JsonAdapter(DateTypeDeserializer::class)
        val monthOfFirstRegistration : Date?,
        val motStatus : String?,
        val registrationNumber : String?,
        val revenueWeight : Int?,
        @JsonAdapter(DateTypeDeserializer::class)
        val taxDueDate : Date?,
        val taxStatus : String?,
        val typeApproval : String?,
        @JsonAdapter(DateTypeDeserializer::class)
        val motExpiryDate : Date?,
        val wheelplan : String?,
        val yearOfManufacture : Int?,
        val euroStatus : String?,
        val realDrivingEmissions : String?,
        @JsonAdapter(DateTypeDeserializer::class)
        val dateOfLastV5CIssued : Date?
) : Parcelable {

    override fun writeToParcel(dst: Parcel, flags: Int) {
        with(dst) {
            writeString(artEndDate)
            // The flag lets a null survive the round trip. For example, 120 is written as 1 then
            // 120, while null is written as a single 0, and the reader then skips the second read.
            if (co2Emissions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(co2Emissions)
            }
            writeString(colour)
            if (engineCapacity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(engineCapacity)
            }
            writeString(fuelType)
            writeString(make)
            if (markedForExport == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean takes two ints: true becomes 1,1, false becomes 1,0, and null
                // becomes just 0. The reader maps a nonzero second int back to true.
                writeInt(if (markedForExport) 1 else 0)
            }
            // Date is Serializable, so writeSerializable stores it, null included, and the reader
            // casts readSerializable back to Date?.
            writeSerializable(monthOfFirstRegistration)
            writeString(motStatus)
            writeString(registrationNumber)
            if (revenueWeight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(revenueWeight)
            }
            writeSerializable(taxDueDate)
            writeString(taxStatus)
            writeString(typeApproval)
            writeSerializable(motExpiryDate)
            writeString(wheelplan)
            if (yearOfManufacture == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(yearOfManufacture)
            }
            writeString(euroStatus)
            writeString(realDrivingEmissions)
            writeSerializable(dateOfLastV5CIssued)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it compiles to the static CREATOR field that Android
     * looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<Ves> {
        override fun createFromParcel(parcel: Parcel): Ves {
            // Arguments are positional in constructor order. Each flag read comes before its value
            // read, so a 0 flag consumes only one int.
            return Ves(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?)
        }

        /**
         * Parcel calls this to allocate a typed array of empty slots, which it then fills with
         * createFromParcel results.
         */
        override fun newArray(size: Int): Array<Ves?> {
            return arrayOfNulls(size)
        }
    }
}
