/*
 * Holds one MOT test result with its odometer reading and a list of RfrAndComment entries, and
 * converts it to and from an Android Parcel. The fields are written and read in one fixed order.
 * The comment list goes as a count followed by each entry written inline, so Mot can nest MotTest
 * records in its own parcel and read them back in sequence.
 */
package com.torvarel.api.model.mot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.torvarel.api.DateTypeDeserializer
import java.util.Date

data class MotTest(
    @JsonAdapter(DateTypeDeserializer::class) val completedDate: Date?,
    val testResult: String?,
    @JsonAdapter(DateTypeDeserializer::class) val expiryDate: Date?,
    val odometerValue: String?,
    val odometerUnit: String?,
    val motTestNumber: String?,
    val odometerResultType: String?,
    val rfrAndComments: List<RfrAndComment>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MotTest> {
        override fun createFromParcel(src: Parcel): MotTest {
            src.run {
                // Reads in the write order; the list has no presence flag, so a count of 0 yields
                // an empty list rather than null.
                return MotTest(
                    readSerializable() as Date?, readString(), readSerializable() as Date?, readString(), readString(),
                    readString(), readString(),
                    readInt().let { size -> ArrayList<RfrAndComment>(size).apply { repeat(size) { add(RfrAndComment.createFromParcel(src)) } } }
                )
            }
        }

        override fun newArray(size: Int): Array<MotTest?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeSerializable(completedDate)
            writeString(testResult)
            writeSerializable(expiryDate)
            writeString(odometerValue)
            writeString(odometerUnit)
            writeString(motTestNumber)
            writeString(odometerResultType)
            // The count comes first so createFromParcel knows how many RfrAndComment records
            // follow; unlike the test list in Mot, there is no null flag because this list is
            // non-null.
            writeInt(rfrAndComments.size)
            rfrAndComments.forEach { rfrAndComment -> rfrAndComment.writeToParcel(dest, flags) }
        }
    }
}
