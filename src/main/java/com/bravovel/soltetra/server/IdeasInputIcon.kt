package com.bravovel.soltetra.server

/** Which icon the chat input shows for the question ideas; kept by name in AppConfigPrefs. */
enum class IdeasInputIcon {
    LIGHT_BULB,
    QUESTION_MARK,
}
