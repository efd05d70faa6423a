/*
 * A one-off chat event singleton that carries no data and passes false.
 */
package com.bravovel.soltetra.chat

internal object DiscloseAnswerFreeVersion : ChatOneOffEvent(false)
