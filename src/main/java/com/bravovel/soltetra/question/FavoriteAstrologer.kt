/*
 * ChosenAstrologer holding one astrologer id, stored by Converters as decimal text.
 */
package com.bravovel.soltetra.question

data class FavoriteAstrologer(val astrologerId: Long) : ChosenAstrologer()
