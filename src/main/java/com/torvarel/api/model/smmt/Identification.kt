/*
 * Carries one flag telling whether the vehicle is electric, and can be passed between Android
 * components as a Parcelable.
 */
package com.torvarel.api.model.smmt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Identification(
    val IsElectricVehicle: Boolean

) : Parcelable
