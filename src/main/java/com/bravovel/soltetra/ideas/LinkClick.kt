/*
 * A data object carrying no data, used as a one-off shared event.
 */
package com.bravovel.soltetra.ideas

data object LinkClick : SharedOneOffEvent()
