/*
 * Handles a flag saying whether buying rectifications exist: if true it logs and calls the
 * service's purchase-fact sending, otherwise it only logs.
 */
package com.bravovel.soltetra.rectification

private class BuyingRectificationsCheck(private val impl: RectificationServiceImpl) : suspend (Boolean) -> Unit {

	override suspend fun invoke(isBuyingRectificationsPresent: Boolean) {
		if (isBuyingRectificationsPresent) {
			impl.log.debug("There is BUYING rectifications - waiting billing processing.")
			impl.processSendingFactOfPurchase()
		} else {
			impl.log.debug("There is NO BUYING rectifications.")
		}
	}
}
