/*
 * Supplies the fixed texts for a report prompt comparing Basic and Complete checks, with button
 * labels carrying store prices looked up once at construction.
 */
package app.report.viewmodel

import com.torvarel.UsedCarCheckApplication
import com.torvarel.report.Displayable
import items.PurchaseItem
import logging.Logger

class PurchaseHelperViewModel() : Displayable, PurchaseItem
{

	override val displayableType = Displayable.DisplayType.PURCHASE_HELPER

	// Starts false, so onlyComplete reads false until a button sets it.
	@JvmField var purchased: Boolean = false

	// The Complete button sets purchased, the Basic one clears it.
	override val onlyComplete get() = purchased

	@JvmField val purchaseTitle = "Should I purchase a check?"
	@JvmField val purchaseMessage = "Some items in this section need a purchase to unlock them."
	@JvmField val recommendation =
		"If you are considering purchasing this vehicle then we would recommend purchasing the Complete check. This will ensure that you have all the information required to make an informed decision."
	@JvmField val completeDescription =
		"A Complete check includes all the fields on this page (including if the vehicle is on finance, stolen or written off) and all the specification data"
	// Evaluated once at construction, so a later price load does not update this label, and a
	// failed lookup leaves it ending in a space.
	@JvmField val completeButtonLabel: String = "Buy a Complete Check " + getProductPrice("com.torvarel.complete.01")

	@JvmField val basicMessage =
		"If you are short listing vehicle or don't need to check if a vehicle is on finance, stolen or written off then get a Basic check."
	@JvmField val basicDescription =
		"A Basic check includes all the fields marked on this page (including if the vehicle is on imported, exported and scrapped) and all the specification data"
	@JvmField val basicButtonLabel: String = "Buy a Basic Check " + getProductPrice("com.torvarel.basic.01")
	fun getProductPrice(sku: String): String {
		try {
			// first throws NoSuchElementException when no entry has a matching SKU, which the
			// catch below turns into an empty price.
			return UsedCarCheckApplication.getInstance()
				.skuDetailsResult.first { it.sku == sku }.price
		} catch (exception: Exception) {
			Logger.logWarning("GetProductPrice", "Failed to get price, Possibly not initialised the skuDetails", RuntimeException())
			// The empty string lets the label fields concatenate without a null check.
			return ""
		}
	}
}
