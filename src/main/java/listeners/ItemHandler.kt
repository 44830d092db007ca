package listeners

import app.handlers.SummaryActionHandler

/**
 * A report page's handler of clicked rows, written as a lambda.
 */
fun interface ItemHandler : SummaryActionHandler
