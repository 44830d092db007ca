/*
 * Forwards each ViewState<Report> to block unchanged, for ReceiptRepository.upgradeReport.
 */
package api.repository

import api.ViewState
import com.torvarel.api.model.Report

class ReportBlockWrapper(val block: (ViewState<Report>) -> Unit) :
    (ViewState<Report>) -> Unit {
    override fun invoke(p1: ViewState<Report>) {
        block.invoke(p1)
    }
}
