/*
 * Performance holds a vehicle's performance figures and has two jobs: it builds a "Performance"
 * summary of label/value rows, and it flattens itself into an Android Parcel. The nested Torque,
 * Power, Speed and Acceleration objects write their own fields straight into the same parcel.
 * CREATOR must then read every field back in the exact order writeToParcel wrote it.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel

@Suppress("MemberVisibilityCanBePrivate")
data class Performance(
    val Torque: Torque,
    val NoiseLevel: String?,
    val DataVersionNumber: String?,
    val Power: Power,
    val MaxSpeed: Speed,
    val Co2: Int,
    val Particles: String?,
    val Acceleration: Acceleration,
) : Parcelable {
    /**
     * The warning level is fixed at CLEAR whatever the values are. The nullable NoiseLevel and
     * Particles are passed into their rows as is.
     */
    fun toSummary(): SummaryViewModel {
        // Rows keep this fixed order. Each nested value is shown in one unit only: torque in FtLb,
        // power in Bhp, speed in mph. DataVersionNumber and the other nested fields are never
        // shown.
        val items = arrayListOf(
            Pair("Torque", Torque.FtLb.toString()),
            Pair("Noise Level", NoiseLevel),
            Pair("Power", Power.Bhp.toString()),
            Pair("Max Speed (mph)", MaxSpeed.Mph.toString()),
            Pair("Co2", Co2.toString()),
            Pair("Particles", Particles),
            Pair("Acceleration (0 - 60 mph)", Acceleration.ZeroTo60Mph.toString())
        )
        return SummaryViewModel(
            "Performance",
            WarningLevel.CLEAR,
            items
        )
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested objects write their fields inline, with no length or marker between them. If the
     * order here or any nested class's layout changes, every field read after it in
     * createFromParcel shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        this.Torque.writeToParcel(out, flags)
        out.writeString(this.NoiseLevel)
        out.writeString(this.DataVersionNumber)
        this.Power.writeToParcel(out, flags)
        this.MaxSpeed.writeToParcel(out, flags)
        out.writeInt(this.Co2)
        out.writeString(this.Particles)
        this.Acceleration.writeToParcel(out, flags)
    }

    companion object {
        @field:JvmField
        val CREATOR: Parcelable.Creator<Performance> = object : Parcelable.Creator<Performance> {
            override fun createFromParcel(parcel: Parcel): Performance {
                // Arguments are read in the same sequence writeToParcel used. Each nested CREATOR
                // takes exactly its own fields from the shared parcel.
                return Performance(
                    Torque.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    Power.CREATOR.createFromParcel(parcel),
                    Speed.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString(),
                    Acceleration.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Performance?> {
                return arrayOfNulls<Performance>(size)
            }
        }
    }
}
