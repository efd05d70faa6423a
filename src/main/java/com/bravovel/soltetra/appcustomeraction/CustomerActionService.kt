/*
 * Records user interactions so they can be uploaded later.
 */
package com.bravovel.soltetra.appcustomeraction

interface CustomerActionService {

    suspend fun tapChatButton(buttonText: String, chatMessageId: Long)
}
