package com.bravovel.soltetra.donation.tip

/**
 * One-off effects of the tip screen.
 */
sealed class AstrologerTipOneOffEffects

/**
 * The user chose the tip tipId: the screen hands it to the chat and closes.
 */
data class Close(val tipId: Int) : AstrologerTipOneOffEffects()
