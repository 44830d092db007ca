/*
 * Holds one full vehicle history lookup result and turns it into six report cards. Gson fills the
 * properties from JSON, and the colour-change date is parsed by a custom adapter. toSummary reads
 * the private getters, and each getter builds a SummaryViewModel with a comment, detail rows and a
 * warning level, all taken from the counts, flags and record lists. The class also implements
 * Parcelable. The private Parcel constructor must read every field in exactly the order and
 * encoding that writeToParcel writes them, so adding, removing or reordering a property means
 * changing both places and the constructor argument order.
 */
package com.torvarel.api.model.vdiFull

import android.os.Parcel
import android.os.Parcelable
import com.torvarel.api.DateTypeDeserializer
import com.torvarel.api.model.DateUtil
import com.torvarel.api.model.smmt.PlateChange
import com.torvarel.report.Displayable
import com.torvarel.report.ReportSection
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel
import app.report.viewmodel.CommentViewModel
import app.report.viewmodel.KeyValueViewModel
import app.report.viewmodel.SubTitleViewModel
import com.google.gson.annotations.JsonAdapter
import java.util.Date

/**
 * Gson matches JSON keys to these property names as they are written, so renaming a property
 * changes which key it reads.
 */
data class VdiFull(
    val DateFirstRegisteredUk: String,
    val WriteOffDate: String?,
    val Make: String,
    val EngineCapacity: Int,
    val FinanceRecordList: List<Finance>?,
    val WrittenOff: Boolean,
    val VicTestDate: String?,
    val WriteOffRecordList: List<MiaftrRecord>?,
    val CertificateOfDestructionIssued: Boolean,
    val TransmissionType: String,
    val PreviousKeepers: String?,
    val LatestKeeperChangeDate: String,
    val Model: String,
    val PlateChangeList: List<PlateChange>?,
    val Vrm: String,
    val StolenContactNumber: String?,
    val ScrapDate: String?,
    val ImportedFromOutsideEu: Boolean,
    val PreviousColour: String?,
    val ColourChangeCount: Int, // Non-Nullable
    val Colour: String,
    val VicTested: String?,
    val Imported: Boolean,
    val StolenPoliceForce: String?,
    val LookupStatusCode: String?,
    val StolenMiaftrRecordList: List<MiaftrRecord>?,
    val GearCount: Int,
    val LatestV5cIssuedDate: String,
    val StolenInfoSource: String?,
    val FuelType: String,
    val StolenDate: String?,
    val WriteOffRecordCount: Int,
    /*
       This date is the latest time there has been a colour change.
      */
    @JsonAdapter(DateTypeDeserializer::class)
    val LatestColourChangeDate: Date, // Non Nullable
    val MileageRecordList: List<MileageRecord>?,
    val ImportUsedBeforeUkRegistration: String?,
    val MileageAnomalyDetected: Boolean,
    val StolenStatus: String?,
    val StolenMiaftrRecordCount: Int,
    val MileageRecordCount: Int,
    val LookupStatusMessage: String?,
    val Scrapped: Boolean,
    val HighRiskRecordCount: Int,
    val Stolen: Boolean,
    val ImportDate: String?,
    val Exported: Boolean,
    val HighRiskRecordList: List<String>?,
    val WriteOffCategory: String?,
    val ExportDate: String?,
    val VinLast5: String,
    val VicTestResult: String?,
    val Data: String,
    val DateFirstRegistered: String,
    val PlateChangeCount: Int,
    val PreviousKeeperCount: Int,
    val FinanceRecordCount: Int,
    val YearOfManufacture: String
) : Parcelable {
    // Reads the fields back in declaration order, matching writeToParcel step by step. Booleans
    // come back from ints, where any nonzero value is true. The `!!` on non-null strings throws if
    // the parcel held null at that position.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // The size is read only after a presence flag of 1. For two finance records the parcel
            // holds 1, 2 and then the two records one after another.
            val requiredSize = parcel.readInt()
            val temporaryFinanceList = ArrayList<Finance>(requiredSize)
            for (i in 0 until requiredSize) {
                // Each element is read by its own type's CREATOR, which must consume exactly what
                // that element's writeToParcel wrote, or every later field will be misread.
                temporaryFinanceList.add(Finance.CREATOR.createFromParcel(parcel))
            }
            temporaryFinanceList
        },
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val requiredSize = parcel.readInt()
            val temporaryMiaftrRecordList = ArrayList<MiaftrRecord>(requiredSize)
            for (i in 0 until requiredSize) {
                temporaryMiaftrRecordList.add(MiaftrRecord.CREATOR.createFromParcel(parcel))
            }
            temporaryMiaftrRecordList
        },
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else {
            val requiredSize = parcel.readInt()
            val temporaryPlateChangeList = ArrayList<PlateChange>(requiredSize)
            for (i in 0 until requiredSize) {
                temporaryPlateChangeList.add(PlateChange.CREATOR.createFromParcel(parcel))
            }
            temporaryPlateChangeList
        },
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // This is the StolenMiaftrRecordList. It uses the same MiaftrRecord encoding as the
            // write-off list, but it sits at a different position in the sequence.
            val requiredSize = parcel.readInt()
            val temporaryMiaftrRecordList = ArrayList<MiaftrRecord>(requiredSize)
            for (i in 0 until requiredSize) {
                temporaryMiaftrRecordList.add(MiaftrRecord.CREATOR.createFromParcel(parcel))
            }
            temporaryMiaftrRecordList
        },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readSerializable() as Date,
        if (parcel.readInt() == 0) null else {
            // Mileage records are rebuilt in the order they were written, so the order of the
            // mileage rows in the report is kept across parcelling.
            val requiredSize = parcel.readInt()
            val temporaryMileageRecordList = ArrayList<MileageRecord>(requiredSize)
            for (i in 0 until requiredSize) {
                temporaryMileageRecordList.add(MileageRecord.CREATOR.createFromParcel(parcel))
            }
            temporaryMileageRecordList
        },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    // The getters are computed properties, so every call builds new view models from the current
    // fields. The cards always come in this order: finance, high risk, mileage, stolen, write-off,
    // colour.
    fun toSummary(): List<Displayable> {
        return listOf(
            finance,
            highRisk,
            mileage,
            stolenSummary,
            writeOff,
            colourChange
        )
    }

    // ColourChangeCount alone chooses the text, the rows and the level. With a count of 2 the card
    // has the comment, the last change date, the previous colour, the current colour and CAUTION.
    // With 0 it has only the comment, the current colour and CLEAR.
    private val colourChange: SummaryViewModel
        get() {
            val subSections = mutableListOf<ReportSection>()

            val summary = if (ColourChangeCount > 0) {
                "This vehicle has had colour changes"
            } else {
                "We have no indicators that this vehicle has had a colour change"
            }

            subSections.add(CommentViewModel(summary))

            // The change date and previous colour rows are added only when changes are reported.
            // The current colour row is added in both cases.
            if(ColourChangeCount > 0){
                subSections.add(
                    KeyValueViewModel(
                        "Date of Last Change",
                        DateUtil.toDayMonthYearString(LatestColourChangeDate)
                    )
                )
                subSections.add(
                    KeyValueViewModel("Previous Colour", PreviousColour)
                )
            }
            subSections.add(
                KeyValueViewModel("Current Colour", Colour)
            )
            // Colour changes use CAUTION instead of WARNING, which makes this the only card here
            // with a middle severity.
            return SummaryViewModel(
                "Colour Changes",
                if(ColourChangeCount > 0){
                    WarningLevel.CAUTION
                }else{
                    WarningLevel.CLEAR
                },
                subSections
            )
        }

    // The level and text come from FinanceRecordCount, while the detail rows come from
    // FinanceRecordList. The two are not checked against each other, so a count of 1 with a null
    // list gives WARNING and only the comment.
    private val finance: SummaryViewModel
        get() {
            val summary = if (FinanceRecordCount > 0) {
                "We have indicators that this vehicle HAS finance, please see the details below where you will be able to contact the finance company to query further"
            } else {
                "We have no indicators that this vehicle has finance"
            }

            val subSection = mutableListOf<ReportSection>(CommentViewModel(summary))

            FinanceRecordList?.forEach {
                // Each record adds one subtitle and five key-value rows. With n records the card
                // has 1 + 6n sections.
                subSection.add(SubTitleViewModel("Finance agreement with ${it.FinanceCompany} "))
                subSection.add(KeyValueViewModel("Agreement Number", it.AgreementNumber))
                subSection.add(
                    KeyValueViewModel(
                        "Date of agreement",
                        DateUtil.toDayMonthYearString(it.AgreementDate)
                    )
                )
                // AgreementTerm is converted to text, and the date is formatted through DateUtil
                // the same way as on the other cards.
                subSection.add(KeyValueViewModel("Agreement Term", it.AgreementTerm.toString()))
                subSection.add(KeyValueViewModel("Agreement Type", it.AgreementType))
                subSection.add(KeyValueViewModel("Contact Number", it.ContactNumber))
            }

            return SummaryViewModel(
                "Finance",
                if (FinanceRecordCount > 0) {
                    WarningLevel.WARNING
                } else {
                    WarningLevel.CLEAR
                },
                subSection
            )
        }

    // The level comes from HighRiskRecordCount, and each string in HighRiskRecordList becomes its
    // own row labelled "High Risk".
    private val highRisk: SummaryViewModel
        get() {
            val summary = if (HighRiskRecordCount > 0) {
                "We have indicators that this vehicle is High Risk, please see the details below where you will be able to contact the finance company to query further"
            } else {
                "We have no indicators that this vehicle has a high risk marker"
            }

            val subSection = mutableListOf<ReportSection>(CommentViewModel(summary))

            HighRiskRecordList?.forEach {
                subSection.add(KeyValueViewModel("High Risk", it))
            }

            return SummaryViewModel(
                "High Risk",
                if (HighRiskRecordCount > 0) {
                    WarningLevel.WARNING
                } else {
                    WarningLevel.CLEAR
                },
                subSection
            )
        }

    // The list can end up with no comment at all. With a nonzero count and no anomaly it holds
    // only the mileage rows. The level depends only on MileageAnomalyDetected, so a count of 0
    // with no anomaly gives one comment and CLEAR.
    private val mileage: SummaryViewModel
        get() {
            val summary = mutableListOf<ReportSection>()
            if (MileageRecordCount == 0) {
                summary.add(CommentViewModel("We have no mileages for this vehicle"))
            }

            if (MileageAnomalyDetected) {
                summary.add(CommentViewModel("We have detected a anomaly with the mileages."))
            }

            // Each row uses the formatted date as its label and the mileage as its value, in list
            // order.
            MileageRecordList?.forEach {
                summary.add(
                    KeyValueViewModel(
                        DateUtil.toDayMonthYearString(it.DateOfInformation),
                        it.Mileage.toString()
                    )
                )
            }

            return SummaryViewModel(
                "Mileages",
                if (MileageAnomalyDetected) {
                    WarningLevel.WARNING
                } else {
                    WarningLevel.CLEAR
                },
                summary
            )
        }

    // The text and level follow WriteOffRecordCount. The rows follow WriteOffRecordList, and the
    // WrittenOff flag is not read here.
    private val writeOff: SummaryViewModel
        get() {
            val summary = mutableListOf<ReportSection>()

            val comment = if (WriteOffRecordCount > 0) {
                "This vehicle has been been written off"
            } else {
                "We have no indicators that this vehicle has been written off"
            }
            summary.add(CommentViewModel(comment))

            // Each record adds a subtitle and three rows, so the category appears twice, once in
            // the subtitle and once as its own row.
            WriteOffRecordList?.forEach {
                summary.add(SubTitleViewModel("Written off category ${it.Category}"))
                summary.add(
                    KeyValueViewModel(
                        "Date", DateUtil.toDayMonthYearString(it.LossDate)
                    )
                )
                summary.add(KeyValueViewModel("Type", it.LossType))
                summary.add(KeyValueViewModel("Category", it.Category))
            }

            return SummaryViewModel(
                "Write Off",
                if (WriteOffRecordCount > 0) {
                    WarningLevel.WARNING
                } else {
                    WarningLevel.CLEAR
                },
                summary
            )
        }

    // Only one comment is shown, chosen by precedence. A reported insurance record outranks the
    // text based on the Stolen flag.
    private val stolenSummary: SummaryViewModel
        get() {
            val summary = mutableListOf<ReportSection>()

            val comment = if (Stolen) {
                "This vehicle has been recorded as stolen"
            } else {
                "We have no indicators that this vehicle is currently stolen"
            }
            // With Stolen false and a count of 1, the insurance text is shown. With Stolen true
            // and a count of 0, the "recorded as stolen" text is shown. With both false, the "no
            // indicators" text is shown.
            val subComment = if (StolenMiaftrRecordCount > 0) {
                "This vehicle has been recorded as stolen by the insurance company"
            } else {
                comment
            }
            summary.add(CommentViewModel(subComment))

            // Each insurance record adds a date row and a type row, with no subtitle between
            // records.
            StolenMiaftrRecordList?.forEach {
                summary.add(KeyValueViewModel("Date", DateUtil.toDayMonthYearString(it.LossDate)))
                summary.add(KeyValueViewModel("Type", it.LossType))
            }

            // Insurance records warn as Stolen does, so the level matches the text shown.
            return SummaryViewModel(
                "Stolen",
                if (Stolen || StolenMiaftrRecordCount > 0) WarningLevel.WARNING else WarningLevel.CLEAR,
                summary
            )
        }

    // Returns 0 because no file descriptors or other special objects are written into the parcel.
    override fun describeContents(): Int = 0

    // Writes the fields in declaration order. The private constructor reads them back in the same
    // order, so the two must be changed together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(DateFirstRegisteredUk)
            writeString(WriteOffDate)
            writeString(Make)
            writeInt(EngineCapacity)
            // A null list writes a single 0 and nothing else. A non-null list writes 1, its size
            // and then each element. An empty list writes 1 and 0, so it reads back as an empty
            // list, not as null.
            if (FinanceRecordList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(FinanceRecordList.size)
                FinanceRecordList.forEach { it.writeToParcel(this, flags) }
            }
            // Booleans are written as 1 or 0 and read back with `!= 0`.
            writeInt(if (WrittenOff) 1 else 0)
            writeString(VicTestDate)
            if (WriteOffRecordList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(WriteOffRecordList.size)
                WriteOffRecordList.forEach { it.writeToParcel(this, flags) }
            }
            writeInt(if (CertificateOfDestructionIssued) 1 else 0)
            writeString(TransmissionType)
            writeString(PreviousKeepers)
            writeString(LatestKeeperChangeDate)
            writeString(Model)
            if (PlateChangeList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(PlateChangeList.size)
                PlateChangeList.forEach { it.writeToParcel(this, flags) }
            }
            writeString(Vrm)
            writeString(StolenContactNumber)
            writeString(ScrapDate)
            writeInt(if (ImportedFromOutsideEu) 1 else 0)
            writeString(PreviousColour)
            writeInt(ColourChangeCount)
            writeString(Colour)
            writeString(VicTested)
            writeInt(if (Imported) 1 else 0)
            writeString(StolenPoliceForce)
            writeString(LookupStatusCode)
            if (StolenMiaftrRecordList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(StolenMiaftrRecordList.size)
                StolenMiaftrRecordList.forEach { it.writeToParcel(this, flags) }
            }
            writeInt(GearCount)
            writeString(LatestV5cIssuedDate)
            writeString(StolenInfoSource)
            writeString(FuelType)
            writeString(StolenDate)
            writeInt(WriteOffRecordCount)
            // The date is written as a Serializable object, matching the readSerializable call and
            // cast in the constructor. Because the property is non-null, the cast never meets a
            // null here.
            writeSerializable(LatestColourChangeDate)
            if (MileageRecordList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(MileageRecordList.size)
                MileageRecordList.forEach { it.writeToParcel(this, flags) }
            }
            writeString(ImportUsedBeforeUkRegistration)
            writeInt(if (MileageAnomalyDetected) 1 else 0)
            writeString(StolenStatus)
            writeInt(StolenMiaftrRecordCount)
            writeInt(MileageRecordCount)
            writeString(LookupStatusMessage)
            writeInt(if (Scrapped) 1 else 0)
            writeInt(HighRiskRecordCount)
            writeInt(if (Stolen) 1 else 0)
            writeString(ImportDate)
            writeInt(if (Exported) 1 else 0)
            // writeStringList handles a null list itself, and createStringArrayList on the reading
            // side returns null in that case, so no presence flag is written here.
            writeStringList(HighRiskRecordList)
            writeString(WriteOffCategory)
            writeString(ExportDate)
            writeString(VinLast5)
            writeString(VicTestResult)
            writeString(Data)
            writeString(DateFirstRegistered)
            writeInt(PlateChangeCount)
            writeInt(PreviousKeeperCount)
            writeInt(FinanceRecordCount)
            writeString(YearOfManufacture)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VdiFull> = object : Parcelable.Creator<VdiFull> {
            // Delegates to the private Parcel constructor, which is the only way outside code can
            // rebuild an instance from a parcel.
            override fun createFromParcel(parcel: Parcel): VdiFull {
                return VdiFull(parcel)
            }

            // Returns an array of the requested size filled with nulls, for the framework to fill
            // in.
            override fun newArray(size: Int): Array<VdiFull?> {
                return arrayOfNulls(size)
            }
        }
    }
}
