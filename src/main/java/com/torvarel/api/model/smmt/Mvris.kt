/*
 * Pairs a vehicle's model code with its make code as a Parcelable value.
 */
package com.torvarel.api.model.smmt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Mvris(
    val ModelCode: String,
    val MakeCode: String
) : Parcelable
