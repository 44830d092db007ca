package items

/**
 * A row that starts a purchase: of the Complete check when onlyComplete, else of the Basic one.
 */
interface PurchaseItem {
    val onlyComplete: Boolean
}
