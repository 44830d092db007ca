/*
 * Packs seven vehicle-data parts into one Parcelable so the whole record can travel through an
 * Android Parcel. writeToParcel has each part write itself into the same parcel, one after
 * another. createFromParcel rebuilds the parts with each type's CREATOR in the same order. Since a
 * Parcel is read by position, both sequences must stay aligned.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class Smmt(
    val TechnicalDetails: TechnicalDetail,
    val ClassificationDetails: ClassificationDetail,
    val VehicleStatus: VehicleStatus,
    val VehicleHistory: VehicleHistory,
    val VehicleRegistration: VehicleRegistration,
    val SmmtDetails: SmmtDetail,
    val UkvdEnhancedData: EnhancedData
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Smmt> {
        /**
         * Reads the parts in exactly the order writeToParcel wrote them; swapping two lines would
         * make one creator consume another part's bytes.
         */
        override fun createFromParcel(parcel: Parcel): Smmt {
            return Smmt(
                TechnicalDetail.CREATOR.createFromParcel(parcel),
                ClassificationDetail.CREATOR.createFromParcel(parcel),
                VehicleStatus.CREATOR.createFromParcel(parcel),
                VehicleHistory.CREATOR.createFromParcel(parcel),
                VehicleRegistration.CREATOR.createFromParcel(parcel),
                SmmtDetail.CREATOR.createFromParcel(parcel),
                EnhancedData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Smmt?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        TechnicalDetails.writeToParcel(out, flags)
        ClassificationDetails.writeToParcel(out, flags)
        VehicleStatus.writeToParcel(out, flags)
        VehicleHistory.writeToParcel(out, flags)
        VehicleRegistration.writeToParcel(out, flags)
        SmmtDetails.writeToParcel(out, flags)
        UkvdEnhancedData.writeToParcel(out, flags)
    }
}
