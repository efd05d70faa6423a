package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/** The answer to POST profile/restore-by-auth-code: what was found and what the app does next. */
@Serializable
data class RestoreProfileByAuthCodeResponse(
    @Serializable(with = RestoreProfileByAuthCodeResultSerializer::class)
    val result: RestoreProfileByAuthCodeResult,
    @Serializable(with = RestoreProfileByAuthCodeNextActionSerializer::class)
    val nextAction: NextAction? = null,
    val alert: Alert? = null,
) {
    enum class NextAction {
        NOTHING,
        CHANGES,
        NO_CHANGES,
    }

    @Serializable
    data class Alert(
        val title: String? = null,
        val text: String? = null,
        val buttonText: String? = null,
    )
}
