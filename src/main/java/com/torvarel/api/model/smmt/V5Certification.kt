/*
 * Wraps a certificate date that Gson parses through DateTypeDeserializer and that crosses a parcel
 * as a serialized java.util.Date.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.torvarel.api.DateTypeDeserializer
import java.util.Date

data class V5Certification(
    @field:JsonAdapter(DateTypeDeserializer::class)
    val CertificateDate: Date
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Date goes through Java serialization, and createFromParcel casts the result back
        // with a non-null cast, so a null read at this position throws instead of yielding an
        // object.
        parcel.writeSerializable(CertificateDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<V5Certification> {
            override fun createFromParcel(parcel: Parcel): V5Certification {
                return V5Certification(
                        parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<V5Certification?> {
                return arrayOfNulls(size)
            }
        }
    }

}
