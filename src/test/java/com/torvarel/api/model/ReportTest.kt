/*
 * Checks how a Report parsed from the report.json test resource becomes screen items for each
 * product level, plus its MOT history, parcelling and date text. Variants are made with data-class
 * copy, so one fixture also covers null and altered sections. titles and rows flatten Displayable
 * lists into short strings, so whole sections compare as plain lists.
 */
package com.torvarel.api.model

import android.os.Bundle
import android.os.Parcel
import app.report.ui.ReportFragmentArgs
import app.report.viewmodel.CommentViewModel
import app.report.viewmodel.HeaderViewModel
import app.report.viewmodel.KeyValueViewModel
import app.report.viewmodel.PurchaseHelperViewModel
import app.report.viewmodel.SubTitleViewModel
import app.report.viewmodel.TitleViewModel
import com.google.gson.Gson
import com.torvarel.report.Displayable
import com.torvarel.report.viewModels.SummaryViewModel
import com.torvarel.report.viewModels.WarningLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReportTest {

    /**
     * JUnit builds a new instance per test, so each test parses afresh; the !! fails at once if
     * the resource is missing from the test classpath.
     */
    private val report: Report = Gson().fromJson(
        javaClass.getResource("/report.json")!!.readText(), Report::class.java
    )

    private fun titles(items: List<Displayable>) = items.map {
        when (it) {
            is HeaderViewModel -> "#" + it.value
            is TitleViewModel -> it.title + ":" + it.label
            is SummaryViewModel -> it.title
            is PurchaseHelperViewModel -> "purchase"
            else -> it.toString()
        }
    }

    private fun rows(summary: SummaryViewModel) = summary.displayableList.map {
        when (it) {
            is KeyValueViewModel -> it.key + "=" + it.value
            is SubTitleViewModel -> "## " + it.value
            is CommentViewModel -> it.value
            else -> it.toString()
        }
    }

    @Test
    fun parsedReportGivesEachProductItsSections() {
        assertEquals("01 Mar 2012", DateUtil.toDayMonthYearString(report.mot.firstUsedDate))
        val specifications = listOf("SMMT", "Dimensions", "Safety EuroNcap", "General", "Engine", "Performance", "Consumption")
        assertEquals(specifications, titles(report.toSmmtSummary(Report.PRODUCT_BASIC)))
        // Below basic, a header comes first and each section becomes a title labelled Credit
        // instead of its summary; Safety EuroNcap shows as just Safety here.
        assertEquals(listOf("#Specifications", "SMMT:Credit", "Dimensions:Credit", "Safety:Credit", "General:Credit",
            "Engine:Credit", "Performance:Credit", "Consumption:Credit"), titles(report.toSmmtSummary("free")))

        val registration = listOf("Engine Number", "Destroyed", "Scrapped", "Exported", "Imported", "VIN (last 5)",
            "Keeper Changes", "Plate Changes", "VIC")
        val locked = listOf("Finance", "High Risk", "Mileage", "Stolen", "Write Off")
        // Basic gets the header, five locked sections labelled Complete, then the nine
        // registration summaries.
        assertEquals(listOf("#Vehicle History") + locked.map { "$it:Complete" } + registration,
            titles(report.toVehicleHistorySummary(Report.PRODUCT_BASIC)))
        val complete = report.toVehicleHistorySummary(Report.PRODUCT_COMPLETE)
        assertEquals("#Vehicle History", titles(complete).first())
        assertEquals(registration, titles(complete).takeLast(registration.size))
        val finance = complete.filterIsInstance<SummaryViewModel>().first { it.title == "Finance" }
        assertEquals(WarningLevel.WARNING, finance.warning)
        // A stolen count from the insurer record alone (StolenMiaftrRecordCount 1) is enough to
        // raise the Stolen warning.
        val insurerStolen = report.copy(vdiFull = report.vdiFull!!.copy(StolenMiaftrRecordCount = 1))
            .toVehicleHistorySummary(Report.PRODUCT_COMPLETE).filterIsInstance<SummaryViewModel>().first { it.title == "Stolen" }
        assertEquals(WarningLevel.WARNING, insurerStolen.warning)
        val plates = complete.filterIsInstance<SummaryViewModel>().first { it.title == "Plate Changes" }
        assertEquals("Plate changed from XY99ZZZ to AB12CDE on 02 Jan 2018", rows(plates)[1])
        val free = titles(report.toVehicleHistorySummary("free"))
        // Free inserts a purchase item after the header, so the locked entries sit at indexes 2 to
        // 6. Index 11 is then the fifth registration entry, Imported, labelled Credit.
        assertEquals(listOf("#Vehicle History", "purchase") + locked.map { "$it:Complete" }, free.take(7))
        assertEquals("Imported:Credit", free[11])

        val noSmmt = report.copy(smmt = null)
        // Without smmt the specifications list is empty, and vehicle history collapses to one
        // error header; a missing vdiFull does the same for the complete product.
        assertEquals(listOf<Displayable>(), noSmmt.toSmmtSummary(Report.PRODUCT_BASIC))
        assertEquals(listOf("#There was an error"), titles(noSmmt.toVehicleHistorySummary(Report.PRODUCT_BASIC)))
        assertEquals(listOf("#There was an error"), titles(report.copy(vdiFull = null).toVehicleHistorySummary(Report.PRODUCT_COMPLETE)))
    }

    @Test
    fun motResultsAreGroupedInOrderAndTitledByResult() {
        val section = report.getMotSection()
        assertEquals(listOf("#Tax & Mot", "Tax & Mot", "#Mot Results", "MOT Failed on 02 Mar 2021", "MOT Passed on 02 Mar 2020"),
            titles(section))
        val failed = section[3] as SummaryViewModel
        assertEquals(WarningLevel.WARNING, failed.warning)
        // A failed test has no expiry. After odometer and test number, the defects are grouped as
        // Advisories, Major and Minor, with a dangerous defect prefixed inside Major.
        assertEquals(listOf("Expiry Date=Not available", "Odometer=60000 mi", "Test No=2", "## Advisories", "Oil leak",
            "## Major", "Dangerous - Brake pipe", "## Minor", "Tyre worn"), rows(failed))
        assertEquals(WarningLevel.CLEAR, (section[4] as SummaryViewModel).warning)

        val noTests = report.copy(mot = report.mot.copy(motTests = null)).getMotSection()
        // Null tests still give a summary saying none were found, at index 3. An empty list gives
        // no such summary, leaving just the three leading items.
        assertEquals(listOf("No MOT results found."), rows(noTests[3] as SummaryViewModel))
        assertEquals(3, report.copy(mot = report.mot.copy(motTests = listOf())).getMotSection().size)
    }

    @Test
    fun reportSurvivesParcelAndNavigationArguments() {
        val bundle = Bundle()
        bundle.putParcelable("report", report)
        val parcel = Parcel.obtain()
        // Going through a real Parcel forces the Report's Parcelable write and read; a Bundle left
        // in memory would just hold the same object.
        bundle.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = Bundle.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(report, ReportFragmentArgs.fromBundle(restored).report)
        // Without the report key, fromBundle throws instead of returning null.
        assertThrows(IllegalArgumentException::class.java) { ReportFragmentArgs.fromBundle(Bundle()) }
    }

    @Test
    fun datesFormatAsDayMonthYearAndTimeAgo() {
        // One day in milliseconds: 86,400,000.
        val day = 24L * 60 * 60 * 1000
        assertEquals("Not available", DateUtil.toDayMonthYearString(null))
        // The extra minute keeps each offset just past a whole number of days.
        assertEquals("3 days ago", DateUtil.timeAgoDisplay(Date(System.currentTimeMillis() - 3 * day - 60000)))
        assertEquals("2 weeks from now", DateUtil.timeAgoDisplay(Date(System.currentTimeMillis() + 14 * day + 60000)))
        assertEquals("Not available", DateUtil.timeAgoDisplay(null as Date?))
        // single() fails if any date summary has more than one row.
        val dates = report.getDates().map { rows(it as SummaryViewModel).single() }
        assertEquals(8, dates.size)
        assertEquals("This vehicle was first registered in the month Mar", dates[2])
    }
}
