/*
 * Holds one vehicle's SMMT data record, turns it into a summary for display and sends it between
 * Android components as a Parcelable. toSummary maps most fields to labelled text pairs.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order,
 * since a Parcel stores values by position and not by name. The two nullable fields are the only
 * ones whose absence survives a round trip: DataVersionNumber uses a flag int, and TerminateDate
 * uses a nullable string.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel

data class SmmtDetail(
        val Range: String,
        val FuelType: String,
        val EngineCapacity: String,
        val MarketSectorCode: String,
        val CountryOfOrigin: String,
        val ModelCode: String,
        val ModelVariant: String,
        val DataVersionNumber: Int?,
        val NumberOfGears: Int,
        val NominalEngineCapacity: Float,
        val MarqueCode: String,
        val Transmission: String,
        val BodyStyle: String,
        val VisibilityDate: String,
        val SysSetupDate: String,
        val Marque: String,
        val CabType: String,
        val TerminateDate: String?,
        val Series: String,
        val NumberOfDoors: Int,
        val DriveType: String
) : Parcelable {

    /**
     * Builds a summary titled "SMMT" at the CLEAR level, so these details never raise a warning.
     * DataVersionNumber and MarqueCode are left out of the values. TerminateDate may give a null
     * value in its pair. Numbers are shown with toString, so 6 gears gives "6" and 1.6f gives
     * "1.6".
     */
    fun toSummary() : SummaryViewModel =
            SummaryViewModel(
                    "SMMT",
                    WarningLevel.CLEAR,
                    values = listOf(
                            "Range" to Range,
                            "Fuel Type" to FuelType,
                            "Engine Capacity" to EngineCapacity,
                            "Market Sector Code" to MarketSectorCode,
                            "Country of Origin" to CountryOfOrigin,
                            "Model Code" to ModelCode,
                            "Model Variant" to ModelVariant,
                            "Number of Gears" to NumberOfGears.toString(),
                            "Nominal Engine Capacity" to NominalEngineCapacity.toString(),
                            "Transmission" to Transmission,
                            "Body Style" to BodyStyle,
                            "Visibility Date" to VisibilityDate,
                            "Sys Setup Date" to SysSetupDate,
                            "Marque" to Marque,
                            "Cab Type" to CabType,
                            "Termination Date" to TerminateDate,
                            "Series" to Series,
                            "Number of Doors" to NumberOfDoors.toString(),
                            "Drive Type" to DriveType
                    )
            )

    /**
     * Returns 0 because the record holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Range)
        out.writeString(FuelType)
        out.writeString(EngineCapacity)
        out.writeString(MarketSectorCode)
        out.writeString(CountryOfOrigin)
        out.writeString(ModelCode)
        out.writeString(ModelVariant)
        // A 0 marks a missing value; otherwise a 1 precedes the value itself
        out.writeInt(DataVersionNumber ?.let {
            out.writeInt(1)
            DataVersionNumber
        } ?: 0)
        out.writeInt(NumberOfGears)
        out.writeFloat(NominalEngineCapacity)
        out.writeString(MarqueCode)
        out.writeString(Transmission)
        out.writeString(BodyStyle)
        out.writeString(VisibilityDate)
        out.writeString(SysSetupDate)
        out.writeString(Marque)
        out.writeString(CabType)
        // Written as a nullable string, and read back with readString() and no !!, so a null
        // termination date stays null.
        out.writeString(TerminateDate)
        out.writeString(Series)
        out.writeInt(NumberOfDoors)
        out.writeString(DriveType)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SmmtDetail> = object : Parcelable.Creator<SmmtDetail> {

            // Kotlin evaluates arguments left to right, so each read here lines up with the write
            // at the same position in writeToParcel. The !! reads throw if the parcel holds null
            // where a non-null field is expected.
            override fun createFromParcel(parcel: Parcel) = SmmtDetail(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 } ?.let { parcel.readInt() },
                    parcel.readInt(), parcel.readFloat(), parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!
            )

            // Returns an array of nulls of the requested size, for the Parcelable framework to
            // fill.
            override fun newArray(size: Int) = arrayOfNulls<SmmtDetail>(size)
        }
    }
}
