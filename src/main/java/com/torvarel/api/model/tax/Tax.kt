/*
 * Holds three TaxCost values: a single payment, a direct debit and an optional first-year cost. It
 * flattens them into a Parcel by handing each one to TaxCost's own writer, and CREATOR rebuilds
 * them through TaxCost.CREATOR in the same order.
 */
package com.torvarel.api.model.tax

import android.os.Parcel
import android.os.Parcelable

data class Tax(
        val singlePayment: TaxCost,
        val directDebit: TaxCost,
        val firstYear: TaxCost?
) : Parcelable {

    /**
     * createFromParcel reads the two required costs first and then the int flag, so any reordering
     * here misaligns every read that follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        singlePayment.writeToParcel(dest, flags)
        directDebit.writeToParcel(dest, flags)
        // Presence flag followed by the optional first-year cost
        if (firstYear == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firstYear.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tax> = object : Parcelable.Creator<Tax> {
            // A flag of 0 gives a null firstYear, and any other value reads a third TaxCost.
            override fun createFromParcel(parcel: Parcel) = Tax(
                    TaxCost.CREATOR.createFromParcel(parcel),
                    TaxCost.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TaxCost.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<Tax>(size)
        }
    }
}
