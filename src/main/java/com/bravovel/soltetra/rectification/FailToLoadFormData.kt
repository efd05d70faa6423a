/*
 * Stateless singleton RectificationFormOneOffEvent, matched by identity because it carries no
 * data.
 */
package com.bravovel.soltetra.rectification

object FailToLoadFormData : RectificationFormOneOffEvent()
