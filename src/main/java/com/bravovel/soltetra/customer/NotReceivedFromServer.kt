/*
 * A data-less one-off profile event, kept as one shared instance.
 */
package com.bravovel.soltetra.customer

data object NotReceivedFromServer: ProfileOneOffEvent
