/*
 * Wraps a single MotVed and parcels it purely by delegation: writeToParcel adds no bytes of its
 * own, and the creator reads the MotVed back straight from the same position, so the parcel holds
 * exactly MotVed's own data.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class VehicleStatus(val MotVed: MotVed): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        this.MotVed.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleStatus> {
            override fun createFromParcel(parcel: Parcel): VehicleStatus {
                // Uses the parcelize-supplied creator for MotVed, which must match the format
                // MotVed.writeToParcel writes.
                val motVed = parcelableCreator<MotVed>().createFromParcel(parcel)
                return VehicleStatus(motVed)
            }

            override fun newArray(size: Int): Array<VehicleStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
