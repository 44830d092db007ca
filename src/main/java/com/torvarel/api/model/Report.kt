/*
 * Report is a parcelable data class that holds one vehicle report and turns it into lists of
 * display view models for the report screens. It draws on the MOT, VES, tax, SMMT and VDI data and
 * on the user's credit counts. The spec and history builders take a product string and compare it
 * with the lowercase constants. A match shows real data when the needed sections are present; any
 * other value shows title rows flagged for purchase. Every method builds a new list on each call
 * from the immutable properties, so the methods share no state and can be called in any order.
 */
package com.torvarel.api.model

import android.os.Parcel
import android.os.Parcelable
import com.torvarel.api.model.mot.Mot
import com.torvarel.api.model.smmt.Smmt
import com.torvarel.api.model.tax.Tax
import com.torvarel.api.model.vdiFull.VdiFull
import com.torvarel.api.model.ves.Ves
import com.torvarel.report.Displayable
import com.torvarel.report.ReportSection
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel
import kotlinx.parcelize.Parcelize
import app.report.viewmodel.CommentViewModel
import app.report.viewmodel.HeaderViewModel
import app.report.viewmodel.KeyValueViewModel
import app.report.viewmodel.PurchaseHelperViewModel
import app.report.viewmodel.SubTitleViewModel
import app.report.viewmodel.TitleViewModel
import java.util.Locale

/**
 * Parcelize generates the Parcelable code from the primary constructor, so each property type must
 * be one it can write. mot, ves and tax are non-null and are read directly. smmt and vdiFull can
 * be null, and the history and spec builders check them before use.
 */
@Parcelize data class Report(
    val reportId: String, val purchase: Boolean, val product: String, val vrm: String,
    val make: String, val model: String, val mot: Mot, val ves: Ves, val tax: Tax,
    val smmt: Smmt?,
    val vdiFull: VdiFull?,
    val status: String?,
    val user: User
) : Parcelable {
    /**
     * The summary builders compare the product argument with these strings using case-sensitive
     * ==. So "basic" matches, while "Basic" fails both checks and falls into the locked purchase
     * branch.
     */
    companion object {
        const val PRODUCT_BASIC = "basic"
        const val PRODUCT_BASIC_CAP = "Basic"

        const val PRODUCT_COMPLETE = "complete"
        const val PRODUCT_COMPLETE_CAP = "Complete"
    }


    /**
     * The result depends on the product argument, not on the product property. For "basic" or
     * "complete" it returns seven SMMT summaries in a fixed order, or an empty list when smmt is
     * null. Any other product gets a header plus seven locked titles. hasBasicCredit is true for
     * any nonzero basic credit count, so a count of 3 gives true and 0 gives false.
     */
    fun toSmmtSummary(product: String): List<Displayable> {
        val showPurchase = user.basicCreditCount != 0
        if (product == Report.PRODUCT_BASIC || product == Report.PRODUCT_COMPLETE) {
            // The return inside let leaves the whole function with the seven summaries. The elvis
            // return runs only when smmt is null, which yields an empty list and no header.
            smmt?.let {
                return listOf(
                    it.SmmtDetails.toSummary(),
                    it.TechnicalDetails.Dimensions.toSummary(),
                    it.TechnicalDetails.Safety.toSummary(),
                    it.TechnicalDetails.General.toSummary(),
                    it.TechnicalDetails.General.Engine.toSummary(),
                    it.TechnicalDetails.Performance.toSummary(),
                    it.TechnicalDetails.Consumption.toSummary()
                )
            } ?: return listOf()
        } else {
            // Each locked title mirrors one of the seven real summaries above, so a buyer sees the
            // same section names before and after purchase.
            return listOf(
                HeaderViewModel("Specifications"),
                TitleViewModel(
                    "SMMT", canPurchase = true, hasBasicCredit = showPurchase
                ),
                TitleViewModel(
                    "Dimensions", canPurchase = true, hasBasicCredit = showPurchase
                ),
                TitleViewModel(
                    "Safety", canPurchase = true, hasBasicCredit = showPurchase
                ),
                TitleViewModel(
                    "General", canPurchase = true, hasBasicCredit = showPurchase
                ),
                TitleViewModel(
                    "Engine", canPurchase = true, hasBasicCredit = showPurchase
                ),
                TitleViewModel(
                    "Performance", canPurchase = true, hasBasicCredit = showPurchase
                ),
                TitleViewModel(
                    "Consumption", canPurchase = true, hasBasicCredit = showPurchase
                )
            )
        }
    }

    /**
     * The complete product needs both smmt and vdiFull, and the basic product needs only smmt; a
     * missing section gives a one-item error header. Any other product gets eighteen items: a
     * header, a purchase helper, and sixteen locked titles.
     */
    fun toVehicleHistorySummary(product: String): List<Displayable> {
        // showSummary follows complete credits and drives the rows that only the complete product
        // unlocks. showPurchase follows basic credits and drives the rest. A user with 0 complete
        // credits and 2 basic credits gets false and true.
        val showSummary = user.completeCreditCount != 0
        val showPurchase = user.basicCreditCount != 0

        return when (product) {
            PRODUCT_COMPLETE -> {
                if (smmt == null) {
                    listOf(HeaderViewModel("There was an error"))
                } else if (vdiFull == null) {
                    listOf(HeaderViewModel("There was an error"))
                } else {
                    // The order is header, then the VDI summary, then the SMMT vehicle-history
                    // summary, which receives the registration summary as an argument. The
                    // branches above have already excluded null, so the non-null assertions here
                    // cannot throw.
                    listOf(HeaderViewModel("Vehicle History"))
                        .plus(vdiFull!!.toSummary())
                        .plus(
                            smmt!!.VehicleHistory.toSummary(
                                smmt!!.VehicleRegistration.toSummary()
                            )
                        )
                }
            }

            // The basic product shows the five complete-only checks as locked rows first, then
            // appends the real SMMT history built the same way as in the complete branch.
            PRODUCT_BASIC -> {
                if (smmt == null) {
                    listOf(HeaderViewModel("There was an error"))
                } else {
                    listOf(
                        HeaderViewModel("Vehicle History"),
                        TitleViewModel(
                            "Finance", canPurchase = true,
                            onlyComplete = true, hasCompleteCredit = showSummary
                        ),
                        TitleViewModel(
                            "High Risk", canPurchase = true, onlyComplete = true,
                            hasCompleteCredit = showSummary
                        ),
                        TitleViewModel(
                            "Mileage", canPurchase = true, onlyComplete = true,
                            hasCompleteCredit = showSummary
                        ),
                        TitleViewModel(
                            "Stolen", canPurchase = true, onlyComplete = true,
                            hasCompleteCredit = showSummary
                        ),
                        TitleViewModel(
                            "Write Off", canPurchase = true,
                            onlyComplete = true, hasCompleteCredit = showSummary
                        )
                    ).plus(
                        smmt!!.VehicleHistory.toSummary(
                            smmt!!.VehicleRegistration.toSummary()
                        )
                    )
                }
            }

            else -> {
                // This branch covers every product string that is not exactly "complete" or
                // "basic". It shows five titles unlocked by complete credits, followed by eleven
                // unlocked by basic credits.
                listOf(
                    HeaderViewModel("Vehicle History"),
                    PurchaseHelperViewModel(),
                    TitleViewModel(
                        "Finance", canPurchase = true,
                        onlyComplete = true, hasCompleteCredit = showSummary
                    ),
                    TitleViewModel(
                        "High Risk", canPurchase = true, onlyComplete = true,
                        hasCompleteCredit = showSummary
                    ),
                    TitleViewModel(
                        "Mileage", canPurchase = true, onlyComplete = true,
                        hasCompleteCredit = showSummary
                    ),
                    TitleViewModel(
                        "Stolen", canPurchase = true, onlyComplete = true,
                        hasCompleteCredit = showSummary
                    ),
                    TitleViewModel(
                        "Write Off", canPurchase = true,
                        onlyComplete = true, hasCompleteCredit = showSummary
                    ),
                    TitleViewModel(
                        "Engine Number",
                        canPurchase = true,
                        hasBasicCredit = showPurchase
                    ),
                    TitleViewModel(
                        "Destroyed",
                        canPurchase = true,
                        hasBasicCredit = showPurchase
                    ),
                    TitleViewModel(
                        "Scrapped",
                        canPurchase = true,
                        hasBasicCredit = showPurchase
                    ),
                    TitleViewModel(
                        "Exported",
                        canPurchase = true,
                        hasBasicCredit = showPurchase
                    ),
                    TitleViewModel(
                        "Imported",
                        canPurchase = true,
                        hasBasicCredit = showPurchase
                    ),
                    TitleViewModel(
                        "VIN (last 5)",
                        canPurchase = true,
                        hasBasicCredit = showPurchase
                    ),
                    TitleViewModel(
                        "Keeper Changes",
                        canPurchase = true,
                        hasBasicCredit = showPurchase
                    ),
                    TitleViewModel(
                        "Plate Changes",
                        canPurchase = true,
                        hasBasicCredit = showPurchase
                    ),
                    TitleViewModel(
                        "V5C Changes",
                        canPurchase = true,
                        hasBasicCredit = showPurchase
                    ),
                    TitleViewModel(
                        "VIC",
                        canPurchase = true,
                        hasBasicCredit = showPurchase
                    ),
                    TitleViewModel(
                        "Colour Changes",
                        canPurchase = true,
                        hasBasicCredit = showPurchase
                    )
                )
            }
        }
    }

    /**
     * This builds eight date summaries, all at the CLEAR level. For each one, a null source field
     * becomes a single "Not available" comment. Otherwise the comment text embeds the results of
     * the DateUtil calls. Registration Month uses only the month conversion, and Year of
     * Manufacture prints the raw ves value.
     */
    fun getDates(): List<Displayable> = listOf(
        SummaryViewModel(
            "First Used Date", WarningLevel.CLEAR, listOf(
                if (mot.firstUsedDate != null)
                    CommentViewModel(
                        "This vehicle was first used on ${DateUtil.toDayMonthYearString(
                            mot.firstUsedDate
                        )} which was ${DateUtil.timeAgoDisplay(
                            mot.firstUsedDate
                        )}"
                    )
                else CommentViewModel("Not available")
            )
        ),
        SummaryViewModel(
            "Registration Date", WarningLevel.CLEAR, listOf(
                if (mot.registrationDate != null)
                    CommentViewModel(
                        "This vehicle was first registered on ${DateUtil.toDayMonthYearString(
                            mot.registrationDate
                        )} which was ${DateUtil.timeAgoDisplay(
                            mot.registrationDate
                        )}"
                    )
                else CommentViewModel("Not available")
            )
        ),
        SummaryViewModel(
            "Registration Month", WarningLevel.CLEAR, listOf(
                if (ves.monthOfFirstRegistration != null)
                    CommentViewModel(
                        "This vehicle was first registered in the month ${DateUtil.toMonthString(
                            ves.monthOfFirstRegistration
                        )}"
                    )
                else CommentViewModel("Not available")
            )
        ),
        SummaryViewModel(
            "Manufacture Date", WarningLevel.CLEAR, listOf(
                if (mot.manufactureDate != null)
                    CommentViewModel(
                        "This vehicle was manufactured on ${DateUtil.toDayMonthYearString(
                            mot.manufactureDate
                        )} which was ${DateUtil.timeAgoDisplay(
                            mot.manufactureDate
                        )}"
                    )
                else CommentViewModel("Not available")
            )
        ),
        SummaryViewModel(
            "Year of Manufacture", WarningLevel.CLEAR, listOf(
                if (ves.yearOfManufacture != null)
                    CommentViewModel("This vehicle was manufactured in ${ves.yearOfManufacture}")
                else CommentViewModel("Not available")
            )
        ),
        SummaryViewModel(
            "Last Keeper Change", WarningLevel.CLEAR, listOf(
                if (ves.dateOfLastV5CIssued != null)
                    CommentViewModel(
                        "This vehicle last had a keeper change on  ${DateUtil.toDayMonthYearString(
                            ves.dateOfLastV5CIssued
                        )} which was ${DateUtil.timeAgoDisplay(
                            ves.dateOfLastV5CIssued
                        )}"
                    )
                else CommentViewModel("Not available")
            )
        ), SummaryViewModel(
            "MOT Expiry", WarningLevel.CLEAR, listOf(
                if (ves.motExpiryDate != null)
                    CommentViewModel(
                        "This vehicles MOT expires on ${DateUtil.toDayMonthYearString(
                            ves.motExpiryDate
                        )} which is ${DateUtil.timeAgoDisplay(
                            ves.motExpiryDate
                        )}"
                    )
                else CommentViewModel("Not available")
            ),
        ), SummaryViewModel(
            "Tax Expiry", WarningLevel.CLEAR, listOf(
                if (ves.taxDueDate != null)
                    CommentViewModel(
                        "This vehicles Tax expires on ${DateUtil.toDayMonthYearString(
                            ves.taxDueDate
                        )} which is ${DateUtil.timeAgoDisplay(
                            ves.taxDueDate
                        )}"
                    )
                else CommentViewModel("Not available")
            ),
        )

    )

    /**
     * This returns eight key/value rows in a fixed order. Only the engine size has a fallback
     * string; the other values are passed through as they come from mot and ves.
     */
    fun getSummary(): List<ReportSection> {
        return listOf(
            KeyValueViewModel("Make", mot.make),
            KeyValueViewModel("Model", mot.model),
            KeyValueViewModel("Fuel", mot.fuelType),
            KeyValueViewModel("Colour", mot.primaryColour),
            KeyValueViewModel("Engine Size", mot.engineSize ?: "Not available"),
            KeyValueViewModel("Co2 Emissions", ves.co2Emissions.toString()),
            KeyValueViewModel("MOT Status", ves.motStatus),
            KeyValueViewModel("Tax Status", ves.taxStatus)
        )
    }

    /**
     * This is used by getMotSection for its Tax & Mot summary. Unlike getDates, it passes the due
     * dates to DateUtil without a null check first.
     */
    private fun getTaxAndMot() = listOf(
        KeyValueViewModel("Tax Status", ves.taxStatus),
        KeyValueViewModel("Tax Due", DateUtil.toDayMonthYearString(ves.taxDueDate)),
        KeyValueViewModel("Mot Status", ves.motStatus),
        KeyValueViewModel("Mot Due", DateUtil.toDayMonthYearString(ves.motExpiryDate))
    )

    /**
     * The list always holds the single-payment and direct-debit groups. It holds a third First
     * Year group only when tax.firstYear is non-null, so its size is either 2 or 3.
     */
    fun getTaxCosts(): List<Displayable> {
        val list = ArrayList<Displayable>()
        list.add(
            SummaryViewModel(
                "Single Payment", WarningLevel.CLEAR,
                listOf<ReportSection>(
                    KeyValueViewModel("12 Month", tax.singlePayment.annually),
                    KeyValueViewModel("6 Months", tax.singlePayment.biannually)
                )
            )
        )
        list.add(
            SummaryViewModel(
                "Direct Debits", WarningLevel.CLEAR,
                listOf<ReportSection>(
                    KeyValueViewModel("Monthly", tax.directDebit.monthly),
                    KeyValueViewModel("6 Months", tax.directDebit.biannually),
                    KeyValueViewModel("1 Year", tax.directDebit.annually)
                )
            )
        )
        // it is the non-null firstYear value, and only its annual amount is shown.
        tax.firstYear?.let {
            list.add(
                SummaryViewModel(
                    "First Year", WarningLevel.CLEAR,
                    listOf<ReportSection>(KeyValueViewModel("12 Months", it.annually))
                )
            )
        }
        return list
    }

    /**
     * The list opens with three fixed items: a tax header, a Tax & Mot summary and an MOT header.
     * Then each MOT test adds one summary.
     */
    fun getMotSection(): List<Displayable> {
        val list = mutableListOf<Displayable>(
            HeaderViewModel("Tax & Mot"),
            SummaryViewModel("Tax & Mot", WarningLevel.CLEAR, getTaxAndMot()),
            HeaderViewModel("Mot Results")
        )
        // Only a null test list adds this placeholder. An empty list adds nothing, so the section
        // ends with the MOT header and no results.
        if (mot.motTests == null)
            list.add(
                SummaryViewModel(
                    "MOT Results", WarningLevel.CLEAR,
                    listOf(CommentViewModel("No MOT results found."))
                )
            )
        // Every test summary starts with expiry, odometer and test-number rows. Odometer joins the
        // value and unit with a space, for example "52000 mi".
        mot.motTests?.forEach { motTest ->
            val motTestObjects = mutableListOf<ReportSection>(
                KeyValueViewModel(
                    "Expiry Date",
                    DateUtil.toDayMonthYearString(motTest.expiryDate)
                ),
                KeyValueViewModel("Odometer", motTest.odometerValue + " " + motTest.odometerUnit),
                KeyValueViewModel("Test No", motTest.motTestNumber)
            )

            // Sorting items into separate buckets fixes the output order by category, whatever
            // order the items arrive in.
            val advisories = ArrayList<ReportSection>()
            val failures = ArrayList<ReportSection>()
            val dangerous = ArrayList<ReportSection>()
            val major = ArrayList<ReportSection>()
            val minor = ArrayList<ReportSection>()
            val userEntered = ArrayList<ReportSection>()

            // Items flagged dangerous get the prefix "Dangerous - " whatever their type, so a
            // MAJOR item "X" with the flag appears as "Dangerous - X" under Major. Types are
            // matched exactly, and an item whose type matches none of the six cases is dropped.
            motTest.rfrAndComments.forEach { rfr ->
                val description = if (rfr.dangerous) "Dangerous - ${rfr.text}" else rfr.text
                when (rfr.type) {
                    "ADVISORY" -> advisories.add(CommentViewModel(description))
                    "FAIL" -> failures.add(CommentViewModel(description))
                    "MAJOR" -> major.add(CommentViewModel(description))
                    "MINOR" -> minor.add(CommentViewModel(description))
                    "DANGEROUS" -> dangerous.add(CommentViewModel(description))
                    "USER ENTERED" -> userEntered.add(CommentViewModel(description))
                }
            }

            // The output order is Advisories, Failures, Major, Dangerous, Minor, User Entered,
            // which is not the order the buckets are declared in. Each subtitle appears only when
            // its bucket has items, so no empty heading is shown.
            if (advisories.size > 0) motTestObjects.add(SubTitleViewModel("Advisories"))
            advisories.forEach { motTestObjects.add(it) }

            if (failures.size > 0) motTestObjects.add(SubTitleViewModel("Failures"))
            failures.forEach { motTestObjects.add(it) }

            if (major.size > 0) motTestObjects.add(SubTitleViewModel("Major"))
            major.forEach { motTestObjects.add(it) }

            if (dangerous.size > 0) motTestObjects.add(SubTitleViewModel("Dangerous"))
            dangerous.forEach { motTestObjects.add(it) }

            if (minor.size > 0) motTestObjects.add(SubTitleViewModel("Minor"))
            minor.forEach { motTestObjects.add(it) }

            if (userEntered.size > 0) motTestObjects.add(SubTitleViewModel("User Entered"))
            userEntered.forEach { motTestObjects.add(it) }


            // The result is lowercased with the ROOT locale and then has its first letter
            // titlecased, so "PASSED" becomes "Passed" and the title reads "MOT Passed on <date>".
            // When testResult is null, the safe calls produce null and the template prints it as
            // the text "null".
            val title =
                "MOT ${motTest.testResult?.lowercase(Locale.ROOT)
                    ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }} on ${DateUtil.toDayMonthYearString(
                    motTest.completedDate
                )}"
            // Anything other than exactly "PASSED" gets WARNING, including "FAILED", a different
            // casing and null.
            val level = if (motTest.testResult != "PASSED") WarningLevel.WARNING else WarningLevel.CLEAR
            list.add(SummaryViewModel(title, level, motTestObjects))
        }
        return list
    }

}
