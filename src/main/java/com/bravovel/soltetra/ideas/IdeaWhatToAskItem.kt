package com.bravovel.soltetra.ideas

/**
 * One question idea: its text and the sub-category whose list it comes from.
 */
data class IdeaWhatToAskItem(
    val subCategory: IdeasWhatToAskSubCategory,
    val text: String,
)
