package com.bravovel.soltetra.chat

/**
 * Whether the profile is complete: ProfileWasCompleted or ProfileNotComplete.
 */
sealed class ProfileStatus
