package com.bravovel.soltetra.chat

import java.util.UUID

/**
 * Opens the discount screen for the question uuid.
 */
data class ShowDiscount(val uuid: UUID) : ChatOneOffEvent(false)
