/*
 * Five fixed constants; their declaration order sets each one's ordinal.
 */
package com.bravovel.soltetra.ideas

enum class IdeasWhatToAskCategory {
    LOVE_AND_MARRIAGE,
    KARMA_AND_DESTINY,
    WEALTH_AND_FORTUNE,
    WORK_AND_EDUCATION,
    PARENTS_AND_CHILDREN
}
