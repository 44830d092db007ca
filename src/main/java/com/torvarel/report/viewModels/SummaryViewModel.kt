/*
 * Models a titled summary row with a warning level and nested report sections, displayed as the
 * LIST row type.
 */
package com.torvarel.report.viewModels

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.torvarel.report.Displayable
import com.torvarel.report.ReportSection
import app.report.viewmodel.KeyValueViewModel

class SummaryViewModel(
    val title: String,
    val warning: WarningLevel,
    val displayableList: List<ReportSection>
) : ViewModel(), Displayable, LifecycleObserver {
    /**
     * Fixed to LIST whatever the contents, so every summary is treated as a list row.
     */
    override val displayableType = Displayable.DisplayType.LIST
}

/**
 * A summary of labelled values, each shown as a key-value row.
 */
fun SummaryViewModel(title: String, warning: WarningLevel, values: List<Pair<String, String?>>) =
    SummaryViewModel(title, warning, values.map { KeyValueViewModel(it.first, it.second) })
