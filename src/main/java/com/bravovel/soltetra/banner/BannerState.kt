/*
 * Banner display states; the QUESTION_ states form the question sequence.
 */
package com.bravovel.soltetra.banner

enum class BannerState {
    DEFAULT, TRANSITION, HINT_QUESTION,
    BANNER, QUESTION_WAITING, QUESTION_APPEARING, QUESTION_VISIBLE, QUESTION_HIDDEN, QUESTION_BANNER
}
