/*
 * Declares the single operation for recording that a content item was shared.
 */
package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.ContentId

interface SharingService {
    suspend fun shareContent(shareType: String, contentId: ContentId)
}
