/*
 * Catalogs question subcategories, each tying a string-array resource of questions to a drawable
 * icon resource. The entries sit in blank-line groups, and values() returns them in declaration
 * order. The companion lookup maps a resource entry name back to its entry, so code holding only
 * an array's name can recover the category and its icon.
 */
package com.bravovel.soltetra.ideas

import com.bravovel.soltetra.R
import splitties.init.appCtx

/**
 * Both ids are compile-time R constants. The lookup also keys on arrayResId through its entry
 * name, so each array id must stay distinct for every entry to be found.
 */
enum class IdeasWhatToAskSubCategory(
    val arrayResId: Int,
    val iconResId: Int
) {
    LOVES_AWAITS_ME(
        R.array.ideas_subsection_love_awaits_me,
        R.drawable.ideas_ic_recommended_love_awaits_me
    ),
    FUTURE_MARRIAGE(
        R.array.ideas_subsection_future_marriage,
        R.drawable.ideas_ic_recommended_future_marriage
    ),
    CURRENT_PARTNER(
        R.array.ideas_subsection_current_partner,
        R.drawable.ideas_ic_recommended_current_partner
    ),
    EX_RELATIONS(
        R.array.ideas_subsection_ex_relations,
        R.drawable.ideas_ic_recommended_ex_relations
    ),

    DESTINY(
        R.array.ideas_subsection_destiny,
        R.drawable.ideas_ic_recommended_destiny
    ),
    MY_PERSONALITY(
        R.array.ideas_subsection_my_personality,
        R.drawable.ideas_ic_recommended_my_personality
    ),
    CHALLENGES(
        R.array.ideas_subsection_challenges,
        R.drawable.ideas_ic_recommended_challenges
    ),
    DAILY_OUTLOOK(
        R.array.ideas_subsection_daily_outlook,
        R.drawable.ideas_ic_recommended_daily_outlook
    ),

    SWEET_HOME(
        R.array.ideas_subsection_sweet_home,
        R.drawable.ideas_ic_recommended_sweet_home
    ),
    BEST_DATES_FOR(
        R.array.ideas_subsection_best_dates_for,
        R.drawable.ideas_ic_recommended_best_dates_for
    ),
    HEALTHCARE_BEAUTY(
        R.array.ideas_subsection_healthcare_beauty,
        R.drawable.ideas_ic_recommended_healthcare_beauty
    ),
    /**
     * This array's entry name is ideas_wealth_fortune, without the subsection part, so the lookup
     * must be given exactly that name to return this entry.
     */
    WEALTH_FORTUNE(
        R.array.ideas_wealth_fortune,
        R.drawable.ideas_ic_recommended_wealth_fortune
    ),

    CURRENT_WORK(
        R.array.ideas_subsection_current_work,
        R.drawable.ideas_ic_recommended_current_work
    ),
    CAREER_OPPORTUNITIES(
        R.array.ideas_subsection_career_opportunities,
        R.drawable.ideas_ic_recommended_career_opportunities
    ),
    OWN_BUSINESS(
        R.array.ideas_subsection_own_business,
        R.drawable.ideas_ic_recommended_own_business
    ),
    EDUCATION(
        R.array.ideas_subsection_education,
        R.drawable.ideas_ic_recommended_education
    ),

    CHILDREN(
        R.array.ideas_subsection_children,
        R.drawable.ideas_ic_recommended_children
    ),
    PARENTS(
        R.array.ideas_subsection_parents,
        R.drawable.ideas_ic_recommended_parents
    ),
    RELATIVES(
        R.array.ideas_subsection_relatives,
        R.drawable.ideas_ic_recommended_relatives
    );

    companion object {
        // Looks a category up by the resource entry name of its question array
        fun ideasWhatToAskByResourceName(resourceName: String): IdeasWhatToAskSubCategory? =
            values()
                .associateBy { appCtx.resources.getResourceEntryName(it.arrayResId) }
                .get(resourceName)
    }
}
