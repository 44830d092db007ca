/*
 * Holds a vehicle's registration record, turns it into six summary sections for display, and
 * writes itself to and reads itself from a Parcel so it can pass between Android components.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import app.report.viewmodel.CommentViewModel
import app.report.viewmodel.KeyValueViewModel
import com.torvarel.report.Displayable
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel

/**
 * The registration record: engine number, the last five characters of the VIN and the destroyed,
 * scrapped, exported and imported markers.
 */
data class VehicleRegistration(
    val EngineNumber: String?,
    val VinLast5: String?,
    val Destroyed: Boolean,
    val Scrapped: Boolean,
    val Exported: Boolean,
    val Imported: Boolean
) : Parcelable {

    /**
     * The registration rows of the vehicle history, in the order of the history's locked titles.
     * A marker that is set raises its section to WARNING.
     */
    fun toSummary(): List<Displayable> = listOf(
        SummaryViewModel(
            "Engine Number", WarningLevel.CLEAR,
            listOf(KeyValueViewModel("Engine Number", EngineNumber ?: "Not available"))
        ),
        marker("Destroyed", Destroyed, "destroyed"),
        marker("Scrapped", Scrapped, "scrapped"),
        marker("Exported", Exported, "exported"),
        marker("Imported", Imported, "imported"),
        SummaryViewModel(
            "VIN (last 5)", WarningLevel.CLEAR,
            listOf(KeyValueViewModel("VIN (last 5)", VinLast5 ?: "Not available"))
        )
    )

    /**
     * Builds one marker section with a single comment. Example: Exported true gives WARNING and
     * "This vehicle has been recorded as exported"; false gives CLEAR and "There is no indication
     * that this vehicle has been exported".
     */
    private fun marker(title: String, set: Boolean, what: String) = SummaryViewModel(
        title, if (set) WarningLevel.WARNING else WarningLevel.CLEAR,
        listOf(
            CommentViewModel(
                if (set) "This vehicle has been recorded as $what"
                else "There is no indication that this vehicle has been $what"
            )
        )
    )

    /**
     * The field order here is the read order in createFromParcel: both strings, then the four
     * markers as 1 or 0. Changing one side alone mixes up the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(EngineNumber)
        parcel.writeString(VinLast5)
        parcel.writeInt(if (Destroyed) 1 else 0)
        parcel.writeInt(if (Scrapped) 1 else 0)
        parcel.writeInt(if (Exported) 1 else 0)
        parcel.writeInt(if (Imported) 1 else 0)
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleRegistration> {
            // Reads back in write order. Any nonzero int counts as true, and a null string that
            // was written comes back null.
            override fun createFromParcel(parcel: Parcel) = VehicleRegistration(
                parcel.readString(), parcel.readString(), parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<VehicleRegistration>(size)
        }
    }
}
