/*
 * Stateless one-off event; a single shared instance serves every use.
 */
package com.bravovel.soltetra.rectification

object ScrollToBeginning : RectificationOneOffEvent()
