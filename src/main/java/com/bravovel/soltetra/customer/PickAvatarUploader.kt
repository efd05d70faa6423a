/*
 * Passes the picked URI to the customer profile service's updateAvatar.
 */
package com.bravovel.soltetra.customer

import java.net.URI

internal suspend fun pickAvatarUploader(uri: URI, viewModel: ProfileViewModel) {
    viewModel.customerProfileService.updateAvatar(uri)
}
