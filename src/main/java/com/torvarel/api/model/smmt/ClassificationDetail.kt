/*
 * Groups Smmt, Dvla and Ukvd data into one Parcelable. Each nested object writes straight into the
 * shared Parcel, with no length or null markers between them.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable

data class ClassificationDetail(val Smmt: SmmtData, val Dvla:DvlaData, val Ukvd:UkvdData): Parcelable {
    /**
     * Reads each part with its CREATOR in write order. Swapping the order here or in writeToParcel
     * misreads every later field.
     */
    constructor(parcel: Parcel) : this(
        SmmtData.CREATOR.createFromParcel(parcel),
        DvlaData.CREATOR.createFromParcel(parcel),
        UkvdData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
           Smmt.writeToParcel(parcel,flags)
            Dvla.writeToParcel(parcel,flags)
        Ukvd.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassificationDetail> {
        override fun createFromParcel(parcel: Parcel): ClassificationDetail {
            return ClassificationDetail(parcel)
        }

        override fun newArray(size: Int): Array<ClassificationDetail?> {
            return arrayOfNulls(size)
        }
    }
}
