package com.bravovel.soltetra.chat

import com.bravovel.soltetra.server.ShortDeviceMetadata

internal suspend fun ChatViewModel.requestFeedback(messageId: String, metadata: ShortDeviceMetadata) {
    // request id: last 8 chars of the device id, 'm', then the base-36 message id as a decimal number
    val usersDeviceIdUniquePart = 8

    val deviceId = metadata.id
    // Device ids of 8 chars or fewer log a warning and publish nothing.
    if (deviceId.length > usersDeviceIdUniquePart) {
        val usersDeviceIdPart = deviceId.substring(deviceId.length - usersDeviceIdUniquePart, deviceId.length)
        // Throws if the message id is not valid base 36 or overflows Long.
        val lastMessageIdPart = messageId.toLong(Character.MAX_RADIX)
        // Device id "abcd0123456789" with message id "z" gives "23456789m35".
        val requestIdToSendInFeedback = "$usersDeviceIdPart${'m'}$lastMessageIdPart"

        oneOffEvents.publish(
            FeedbackRequest(
                requestIdToSendInFeedback,
                metadata.name,
                metadata.osVersion,
                metadata.applicationVersion
            )
        )

        chatService.saveFeedbackFact(messageId)
    } else {
        log.warn(ShortDeviceIdFeedbackMessage(deviceId))
    }
}
