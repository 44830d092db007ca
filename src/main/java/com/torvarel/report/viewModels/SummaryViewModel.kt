package com.torvarel.report.viewModels

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.torvarel.report.Displayable
import com.torvarel.report.ReportSection

class SummaryViewModel(
    val title: String,
    val warning: WarningLevel,
    val displayableList: List<ReportSection>
) : ViewModel(), Displayable, LifecycleObserver {
    /**
     * Always rendered as a LIST item, whatever its warning level.
     */
    override val displayableType = Displayable.DisplayType.LIST
}
