/*
 * Holds one vehicle's details and its list of MOT tests, parsed from JSON with the date fields
 * handled by DateTypeDeserializer, and converts them to and from an Android Parcel. writeToParcel
 * and createFromParcel must handle the fields in exactly the same order. Each nested MotTest is
 * written inline through its own writeToParcel, so createFromParcel reads the tests back one after
 * another through MotTest.createFromParcel.
 */
package com.torvarel.api.model.mot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.torvarel.api.DateTypeDeserializer
import java.util.Date

data class Mot(
    val registration: String,
    val make: String,
    val model: String,
    @JsonAdapter(DateTypeDeserializer::class) val firstUsedDate: Date?,
    val fuelType: String,
    val primaryColour: String,
    val vehicleId: String,
    @JsonAdapter(DateTypeDeserializer::class) val registrationDate: Date?,
    @JsonAdapter(DateTypeDeserializer::class) val manufactureDate: Date?,
    val engineSize: String?,
    val motTests: List<MotTest>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Mot> {
        override fun createFromParcel(src: Parcel): Mot {
            src.run {
                // Reads in the order writeToParcel writes; the `!!` reads match the fields
                // declared non-null. For motTests, a first int of 0 gives null; otherwise a second
                // int is the count, e.g. 1 then 2 reads two MotTest records.
                return Mot(
                    readString()!!, readString()!!, readString()!!, readSerializable() as Date?, readString()!!,
                    readString()!!, readString()!!, readSerializable() as Date?, readSerializable() as Date?,
                    readString(), if(readInt() == 0) null else readInt().let { size -> ArrayList<MotTest>(size).apply { repeat(size) { add(MotTest.createFromParcel(src)) } } }
                )
            }
        }

        override fun newArray(size: Int): Array<Mot?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(registration)
            writeString(make)
            writeString(model)
            writeSerializable(firstUsedDate)
            writeString(fuelType)
            writeString(primaryColour)
            writeString(vehicleId)
            writeSerializable(registrationDate)
            writeSerializable(manufactureDate)
            writeString(engineSize)

            // Writing the flag before the size lets a null list (flag 0) be told apart from an
            // empty one (flag 1, size 0).
            if(motTests == null) writeInt(0) else {
                writeInt(1)
                writeInt(motTests.size)
                motTests.forEach { motTest -> motTest.writeToParcel(dest, flags) }
            }
        }
    }
}
