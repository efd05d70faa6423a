/*
 * Immutable Mavericks state for the navigation menu, holding credit and question counts,
 * per-section badge counts and feature flags. Every property has a default of zero, false or null,
 * so NavigationMenuState() is the empty starting state and updates go through copy.
 */
package com.bravovel.soltetra

import com.airbnb.mvrx.MavericksState
import com.bravovel.soltetra.birthchart.BirthChartInfo

data class NavigationMenuState(
    val creditsToGetFreeQuestion: Int = 0,
    val creditsBalance: Int = 0,
    val availableQuestions: Int = 0,
    val badgeCount: Int = 0,
    val rectificationBadgeCount: Int = 0,
    val horoscopeBadgeCount: Int = 0,
    val quoteBadgeCount: Int = 0,
    val eligibleHoroscopes: Boolean = false,
    val eligibleQuites: Boolean = false,
    val isRectificationEnabled: Boolean = false,
    val hasActualSubs: Boolean = false,
    val isProfileComplete: Boolean = false,
    val isQuestionPackVisible: Boolean = false,
    val isBirthChartEnabled: Boolean = false,
    val birthChartBadgeCount: Int = 0,
    val birthChartInfo: BirthChartInfo? = null,
    val ideasWhatToAskCount: Int = 0,
    val isBirthTimeSelected: Boolean = false
) : MavericksState
