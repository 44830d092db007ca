/*
 * Records a vehicle's keeper history: the transaction date kept as raw text, the number of
 * previous keepers, and the last keeper change parsed into a Date.
 */
package com.torvarel.api.model.smmt

import android.os.Parcelable
import com.torvarel.api.DateTypeDeserializer
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter
import java.util.Date

@Parcelize
data class KeeperChange(
    val DateOfTransaction: String,
    val NumberOfPreviousKeepers: Int,
    // Parsed with the app's own date deserializer
    @field:JsonAdapter(DateTypeDeserializer::class)
    val DateOfLastKeeperChange: Date
) : Parcelable
