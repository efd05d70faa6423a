package com.bravovel.soltetra.question

import com.bravovel.soltetra.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal fun QuestionServiceImpl.observePreAskErrorsFor(
    config: AppConfig
): Flow<List<QuestionService.QuestionAskState.Failed.ValidationFail.ProfileFail>> {
    // With the check off, the flow emits one empty list and completes, so no profile is observed
    // at all.
    return if (config.needsCheckProfileBeforeEnteringQuestion) {
        // Each profile emission is mapped to a list of at most one ProfileFail, checked against
        // the configured fill mode and birth-place search setting.
        profileService.observeCustomerProfile().map { profile ->
            val customerDetails = profile.customerDetails
            val problem = customerDetails.validationProblem(
                config.profileFillMode,
                config.birthPlaceSearchOn
            )
            // A null validation problem yields an empty list, so a valid profile emits an empty
            // list rather than nothing.
            listOfNotNull(problem?.let {
                QuestionService.QuestionAskState.Failed.ValidationFail.ProfileFail(it)
            })
        }
    } else flowOf(emptyList())
}
