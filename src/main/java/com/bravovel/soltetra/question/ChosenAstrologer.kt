package com.bravovel.soltetra.question

/**
 * The astrologer a question goes to: AnyAstrologer or FavoriteAstrologer (Converters stores it as text).
 */
sealed class ChosenAstrologer
