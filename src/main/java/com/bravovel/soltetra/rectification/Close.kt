/*
 * Stateless singleton RectificationOneOffEvent, matched by identity because it carries no data.
 */
package com.bravovel.soltetra.rectification

object Close : RectificationOneOffEvent()
