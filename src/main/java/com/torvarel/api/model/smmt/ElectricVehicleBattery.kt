/*
 * Holds optional battery details for an electric vehicle as four nullable strings. It writes them
 * to an Android Parcel and reads them back in the same order: Capacity, ChargePort, ChargeTime,
 * Type.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class ElectricVehicleBattery(
    val Capacity: String?,
    val ChargePort: String?,
    val ChargeTime: String?,
    val Type: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each string may be null. writeString records that null, and readString returns it, so no
     * presence flags are needed.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Capacity)
        out.writeString(ChargePort)
        out.writeString(ChargeTime)
        out.writeString(Type)
    }

    companion object CREATOR : Parcelable.Creator<ElectricVehicleBattery> {
        override fun createFromParcel(parcel: Parcel): ElectricVehicleBattery {
            // The reads must stay in the same order as the writes above, because the parcel stores
            // values by position only.
            return ElectricVehicleBattery(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ElectricVehicleBattery?> {
            return arrayOfNulls(size)
        }
    }
}
