/*
 * Severity levels a summary can carry: clear, warning or caution.
 */
package com.torvarel.report.viewModels

enum class WarningLevel {
    CLEAR,
    WARNING,
    CAUTION,
}
