package com.bravovel.soltetra.banner

/**
 * Reordering these constants changes their ordinals and their compareTo order.
 */
enum class BannerState {
    DEFAULT, TRANSITION, HINT_QUESTION
}
