/*
 * A one-off profile event whose flag defaults to closing the profile on dismiss.
 */
package com.bravovel.soltetra.customer

data class LegalInformation(val closeProfileOnDismiss: Boolean = true): ProfileOneOffEvent
