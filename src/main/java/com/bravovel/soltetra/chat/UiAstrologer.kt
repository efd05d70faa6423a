/*
 * Immutable astrologer display data: two ids, favorite and online flags, name and rank.
 */
package com.bravovel.soltetra.chat

data class UiAstrologer(
	val id: Long,
	val photoId: Long,
	val favorite: Boolean,
	val online: Boolean,
	val name: String,
	val rank: Float,
)
