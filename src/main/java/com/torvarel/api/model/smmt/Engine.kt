/*
 * Holds one engine's specification as a parcelable value and turns it into a labelled summary for
 * display. writeToParcel and createFromParcel form one round trip: fields are written and read
 * strictly in constructor order, so a change to one side must be mirrored in the other. toSummary
 * only reads the fields and is independent of parcelling.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel

data class Engine(
	val FuelCatalyst: String,
	val Stroke: Int,
	val PrimaryFuelFlag: String,
	val ValvesPerCylinder: Int,
	val Aspiration: String,
	val FuelSystem: String,
	val NumberOfCylinders: Int,
	val CylinderArrangement: String,
	val ValveGear: String,
	val Location: String,
	val Description: String?,
	val Bore: Int,
	val Make: String,
	val FuelDelivery: String
): Parcelable {
	companion object CREATOR : Parcelable.Creator<Engine> {
		override fun createFromParcel(parcel: Parcel): Engine {
			// Reads in the same order writeToParcel writes; every string except Description is
			// forced non-null with !!, so a null in any of those slots throws here.
			return Engine(
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString(),
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<Engine?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(FuelCatalyst)
		out.writeInt(Stroke)
		out.writeString(PrimaryFuelFlag)
		out.writeInt(ValvesPerCylinder)
		out.writeString(Aspiration)
		out.writeString(FuelSystem)
		out.writeInt(NumberOfCylinders)
		out.writeString(CylinderArrangement)
		out.writeString(ValveGear)
		out.writeString(Location)
		// Description is the only nullable field, so writeString may receive null here, and
		// createFromParcel reads it back without !!.
		out.writeString(Description)
		out.writeInt(Bore)
		out.writeString(Make)
		out.writeString(FuelDelivery)
	}

	override fun describeContents(): Int = 0

	fun toSummary(): SummaryViewModel {
		// The warning level is always CLEAR whatever the values; numbers become text via toString
		// (Bore 86 gives "86"), while a null Description is passed on as a null value.
		return SummaryViewModel(
			"Engine",
			WarningLevel.CLEAR,
			listOf(
				"Fuel Catalyst" to FuelCatalyst,
				"Stroke" to Stroke.toString(),
				"Primary Fuel Flag" to PrimaryFuelFlag,
				"Valves per Cylinder" to ValvesPerCylinder.toString(),
				"Aspiration" to Aspiration,
				"Fuel System" to FuelSystem,
				"Number of Cylinders" to NumberOfCylinders.toString(),
				"Cylinders Arrangement" to CylinderArrangement,
				"Valve Gear" to ValveGear,
				"Location" to Location,
				"Description" to Description,
				"Bore" to Bore.toString(),
				"Make" to Make,
				"Fuel Delivery" to FuelDelivery
			)
		)
	}
}
