/*
 * Holds a vehicle's tax and MOT status; the due flags, message and vehicle status are nullable, so
 * each may be absent.
 */
package com.torvarel.api.model.smmt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MotVed(
    val VedRate: VedRate,
    val VedCo2Emissions: Int,
    val MotDue: Boolean?,
    val VedBand: String,
    val VedCo2Band: String,
    val TaxDue: Boolean?,
    val Message: String?,
    val VehicleStatus: String?
) : Parcelable
