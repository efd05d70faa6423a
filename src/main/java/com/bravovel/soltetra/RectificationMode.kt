package com.bravovel.soltetra

/**
 * value is the integer code: 0 for DISABLE, 1 for AVAILABLE.
 */
enum class RectificationMode(val value: Int) {
    DISABLE(0),
    AVAILABLE(1),
    // Available, but no unread badge is shown for it (RectificationServiceImpl.observeUnreadCount);
    // its number is stated nowhere in the code and is taken as the next one.
    ALWAYS_HIDDEN(2);

    companion object
}
