/*
 * Holds a vehicle's size, weight, capacity and axle figures. It can be flattened into an Android
 * Parcel and rebuilt from one, and it can be turned into a summary view model of label/value rows.
 * writeToParcel and createFromParcel share one fixed field order. Adding, removing or reordering a
 * field means changing both together, or every later value is read into the wrong property.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel
import app.report.viewmodel.KeyValueViewModel

data class Dimensions(
    val UnladenWeight: Int,
    val RigidArtic: String?,
    val BodyShape: String?,
    val PayloadVolume: Int?,
    val PayloadWeight: Int?,
    val Height: Int,
    val NumberOfDoors: Int,
    val NumberOfSeats: Int,
    val KerbWeight: Int,
    val GrossTrainWeight: Int?,
    val FuelTankCapacity: Float,
    val LoadLength: Int?,
    val DataVersionNumber: String?,
    val WheelBase: Int,
    val CarLength: Int,
    val Width: Int,
    val NumberOfAxles: Int,
    val GrossVehicleWeight: Int,
    val GrossCombinedWeight: Int?
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor or other special object that the flag bits
     * describe.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. createFromParcel reads them back in exactly that
     * order, with no field tags, so the two methods must stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(UnladenWeight)
        // Parcel.writeString accepts null, so nullable strings are written directly and need no
        // presence flag.
        out.writeString(RigidArtic)
        out.writeString(BodyShape)
        // A nullable Int is written as a presence flag, and the value follows only when it is
        // present. For example, PayloadVolume = 1200 writes 1 then 1200, while null writes only 0.
        // The reader therefore must check the flag before it reads a value.
        if (PayloadVolume == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(PayloadVolume)
        }
        if (PayloadWeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(PayloadWeight)
        }
        out.writeInt(Height)
        out.writeInt(NumberOfDoors)
        out.writeInt(NumberOfSeats)
        out.writeInt(KerbWeight)

        if (GrossTrainWeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(GrossTrainWeight)
        }
        // The float slot sits between the GrossTrainWeight flag/value and the LoadLength flag, so
        // the reader must call readFloat at exactly that point.
        out.writeFloat(FuelTankCapacity)
        if (LoadLength == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(LoadLength)
        }
        out.writeString(DataVersionNumber)
        out.writeInt(WheelBase)
        out.writeInt(CarLength)
        out.writeInt(Width)
        out.writeInt(NumberOfAxles)
        out.writeInt(GrossVehicleWeight)
        if (GrossCombinedWeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(GrossCombinedWeight)
        }
    }

    /**
     * Builds the rows in display order with the title "Dimensions" and always WarningLevel.CLEAR.
     * Absent nullable numbers are passed on as null values rather than as text. DataVersionNumber
     * is not given a row.
     */
    fun toSummary(): SummaryViewModel {
        return SummaryViewModel(
            "Dimensions",
            WarningLevel.CLEAR,
            listOf(
                KeyValueViewModel("Unladen Weight", UnladenWeight.toString()),
                KeyValueViewModel("Rigid Artic", RigidArtic),
                KeyValueViewModel("Body Shape", BodyShape),
                KeyValueViewModel("Payload Volume", PayloadVolume?.toString()),
                KeyValueViewModel("Payload Weight", PayloadWeight?.toString()),
                KeyValueViewModel("Height", Height.toString()),
                KeyValueViewModel("Number of Doors", NumberOfDoors.toString()),
                KeyValueViewModel("Number of Seats", NumberOfSeats.toString()),
                KeyValueViewModel("Kerb Weight", KerbWeight.toString()),
                KeyValueViewModel("Gross Train Weight", GrossTrainWeight?.toString()),
                KeyValueViewModel("Fuel Tank Capacity", FuelTankCapacity.toString()),
                KeyValueViewModel("Load Length", LoadLength?.toString()),
                KeyValueViewModel("Wheel Base", WheelBase.toString()),
                KeyValueViewModel("Car Length", CarLength.toString()),
                KeyValueViewModel("Width", Width.toString()),
                KeyValueViewModel("Number of Axles", NumberOfAxles.toString()),
                KeyValueViewModel("Gross Vehicle Weight", GrossVehicleWeight.toString()),
                KeyValueViewModel("Gross Combined Weight", GrossCombinedWeight?.toString())
            )
        )
    }

    /**
     * The companion object is named CREATOR, the field name Android looks up to rebuild Parcelable
     * objects.
     */
    companion object CREATOR : Parcelable.Creator<Dimensions> {
        /**
         * Kotlin evaluates the arguments left to right, so the reads run in constructor order and
         * match writeToParcel. Each nullable Int reads its flag first, then reads a second Int
         * only when the flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): Dimensions {
            return Dimensions(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<Dimensions?> {
            return arrayOfNulls(size)
        }
    }
}
