/*
 * Holds one serializable batch of updates with a continuation token; customerProfile is nullable
 * but must be supplied, while the last five sections default to null.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/**
 * Content items use ContentSerializer and nextActions uses AppNextActionsSerializer; fields with
 * null defaults may be absent when decoding.
 */
@Serializable
data class Changes(
    val continuationToken: String,
    val customerProfile: CustomerProfile?,
    val chat: Chat,
    val employeeProfiles: List<EmployeeProfile>,
    val content: List<
        @Serializable(with = ContentSerializer::class) Content>,
    val preferences: CustomerPreferences,
    val applicationSettings: ApplicationSettings,
    val questionnaireForms: List<QuestionnaireForm>? = null,

    val birthChartData: BirthChartData? = null,
    @Serializable(with = AppNextActionsSerializer::class)
    val nextActions: AppNextActions? = null,
    val paywall: Paywall?=null,
    val subscriptions:Subscriptions? = null
)
