/*
 * Holds a vehicle's history counts and lists, turns three of them into report sections, and copies
 * itself to and from an Android Parcel by hand. toSummary appends keeper, plate and VIC sections,
 * in that order, after the sections it is given. The V5C and colour change fields are parcelled
 * but not used in the summary. Each nullable list goes into the parcel as a presence flag, then
 * its size, then each element's own writeToParcel output, and createFromParcel must read the
 * fields back in exactly the order writeToParcel writes them.
 */
package com.torvarel.api.model.smmt

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.torvarel.api.model.DateUtil
import com.torvarel.report.Displayable
import com.torvarel.report.ReportSection
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel
import app.report.viewmodel.CommentViewModel
import app.report.viewmodel.KeyValueViewModel

data class VehicleHistory(
    val V5CCertificateCount: Int,
    val V5CCertificateList: List<V5Certification>?,
    val KeeperChangesCount: Int,
    val NumberOfPreviousKeepers: Int,
    val KeeperChangesList: List<KeeperChange>?,
    val VicCount: Int,
    val ColourChangeCount: Int?,
    val ColourChangeList: List<String>?,
    val PlateChangeCount: Int,
    val PlateChangeList: List<PlateChange>?,
    val VicList: List<Vic>?
): Parcelable {

    /**
     * Always starts with one row for the former keeper count, then adds one dated row per keeper
     * change, so a null list yields only the count row; for example two previous keepers with two
     * changes gives three rows. The level is always CLEAR.
     */
    private fun getKeeperChange(): SummaryViewModel {
        val displayables = mutableListOf<ReportSection>()

        displayables.add(
            KeyValueViewModel("Number of former keepers", NumberOfPreviousKeepers.toString())
        )
        KeeperChangesList?.let { keeperChangeList ->
            displayables.addAll(keeperChangeList.map {
                KeyValueViewModel("Keeper changed on ", DateUtil.toDayMonthYearString(it.DateOfLastKeeperChange))
            })
        }

        return SummaryViewModel("Keeper Changes", WarningLevel.CLEAR, displayables)
    }

    /**
     * The opening comment is chosen from PlateChangeCount alone, and the list rows are added
     * separately, so the wording and the number of listed changes come from different fields. The
     * level is always CLEAR.
     */
    private fun getPlateChange(): SummaryViewModel {
        val displayables = mutableListOf<ReportSection>()

        displayables.add(CommentViewModel(if (PlateChangeCount > 0) "This vehicle has plate changes" else "There is no indication that this vehicle has a plate change"))
        PlateChangeList?.let { plateChangeList ->
            displayables.addAll(plateChangeList.map {
                CommentViewModel("Plate changed from ${it.PreviousVRM} to ${it.CurrentVRM} on ${DateUtil.toDayMonthYearString(it.DateOfTransaction)}")
            })
        }

        return SummaryViewModel("Plate Changes", WarningLevel.CLEAR, displayables)
    }

    /**
     * The only section whose level varies: any VicCount above zero raises it to WARNING.
     */
    private fun getVicChange(): SummaryViewModel {
        val displayables = mutableListOf<ReportSection>()
        val level = if (VicCount > 0) {
            WarningLevel.WARNING
        } else {
            WarningLevel.CLEAR
        }

        displayables.add(CommentViewModel(if (VicCount > 0) "This vehicle has a VIC marker" else "There is no indication of this vehicle having a VIC marker"))
        VicList?.let { vicList ->
            displayables.addAll(vicList.flatMap {
                listOf(
                    KeyValueViewModel("Result", it.VICResult),
                    KeyValueViewModel("Date", DateUtil.toDayMonthYearString(it.VICDate))
                )
            })
        }

        return SummaryViewModel("VIC", level, displayables)
    }

    /**
     * Builds a new list and leaves the input unchanged; the three sections are rebuilt from the
     * current fields on every call.
     */
    fun toSummary(historySummary: List<Displayable>): List<Displayable> {
        return historySummary + listOf(
            getKeeperChange(), getPlateChange(), getVicChange()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format: createFromParcel reads the same fields in the same
     * sequence, so adding or moving a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(V5CCertificateCount)
        // Flag 0 marks a null list; flag 1 is followed by the size and then the elements, which
        // lets the reader tell null apart from empty.
        if (V5CCertificateList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(V5CCertificateList.size)
            V5CCertificateList?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeInt(KeeperChangesCount)
        out.writeInt(NumberOfPreviousKeepers)
        if (KeeperChangesList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(KeeperChangesList.size)
            KeeperChangesList?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeInt(VicCount)
        // The nullable count uses the same flag scheme, writing the value only when it is present.
        if (ColourChangeCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ColourChangeCount)
        }
        // No flag is written here because writeStringList records a null list itself, and
        // createStringArrayList reads that back as null.
        out.writeStringList(ColourChangeList)
        out.writeInt(PlateChangeCount)
        if (PlateChangeList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(PlateChangeList.size)
            PlateChangeList?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (VicList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(VicList.size)
            VicList?.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleHistory> {
            // Mirrors writeToParcel step by step; each element is rebuilt by its own creator,
            // which consumes exactly the bytes that element wrote.
            override fun createFromParcel(parcel: Parcel): VehicleHistory {
                val V5CCertificateCount = parcel.readInt()
                var V5CCertificateList: MutableList<V5Certification>? = null
                // Zero leaves the list null; any other value means a size and that many elements
                // follow.
                if (parcel.readInt() != 0) {
                    val V5CCertificateListSize = parcel.readInt()
                    V5CCertificateList = mutableListOf()
                    for (i in 0 until V5CCertificateListSize) {
                        V5CCertificateList.add(V5Certification.CREATOR.createFromParcel(parcel))
                    }
                }
                val KeeperChangesCount = parcel.readInt()
                val NumberOfPreviousKeepers = parcel.readInt()
                var KeeperChangesList: MutableList<KeeperChange>? = null
                if (parcel.readInt() != 0) {
                    val KeeperChangesListSize = parcel.readInt()
                    KeeperChangesList = mutableListOf()
                    for (i in 0 until KeeperChangesListSize) {
                        // Keeper changes are read through the creator that parcelize supplies, and
                        // the other element types through their own CREATOR fields.
                        KeeperChangesList.add(parcelableCreator<KeeperChange>().createFromParcel(parcel))
                    }
                }
                val VicCount = parcel.readInt()
                var ColourChangeCount: Int? = null
                if (parcel.readInt() != 0) {
                    ColourChangeCount = parcel.readInt()
                }
                val ColourChangeList = parcel.createStringArrayList()
                val PlateChangeCount = parcel.readInt()
                var PlateChangeList: MutableList<PlateChange>? = null
                if (parcel.readInt() != 0) {
                    val PlateChangeListSize = parcel.readInt()
                    PlateChangeList = mutableListOf()
                    for (i in 0 until PlateChangeListSize) {
                        PlateChangeList.add(PlateChange.CREATOR.createFromParcel(parcel))
                    }
                }
                var VicList: MutableList<Vic>? = null
                if (parcel.readInt() != 0) {
                    val VicListSize = parcel.readInt()
                    VicList = mutableListOf()
                    for (i in 0 until VicListSize) {
                        VicList.add(Vic.CREATOR.createFromParcel(parcel))
                    }
                }
                return VehicleHistory(
                    V5CCertificateCount,
                    V5CCertificateList,
                    KeeperChangesCount,
                    NumberOfPreviousKeepers,
                    KeeperChangesList,
                    VicCount,
                    ColourChangeCount,
                    ColourChangeList,
                    PlateChangeCount,
                    PlateChangeList,
                    VicList
                )
            }

            // Part of the Parcelable.Creator contract; the array starts filled with nulls.
            override fun newArray(size: Int): Array<VehicleHistory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
