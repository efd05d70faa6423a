package com.bravovel.soltetra.chat

/**
 * Billing needs a signed-in Google account: the chat asks the user to sign in.
 */
object SignInToGoogleAccount : ChatOneOffEvent(false)
