/*
 * One-off quote event that carries a single ContentMotivationMessage.
 */
package com.bravovel.soltetra.freecontent.qoutes

import com.bravovel.soltetra.server.ContentMotivationMessage

data class MotivationMessage(
    val motivationMessage: ContentMotivationMessage
) : QuoteOneOffEvent()
