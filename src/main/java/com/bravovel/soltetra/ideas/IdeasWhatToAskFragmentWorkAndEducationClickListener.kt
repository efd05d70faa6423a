/*
 * Opens the work and education category by calling openWorkAndEducationCategory(true) on the
 * fragment when clicked.
 */
package com.bravovel.soltetra.ideas

import android.view.View

internal class IdeasWhatToAskFragmentWorkAndEducationClickListener(private val fragment: IdeasWhatToAskFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        with(IdeasWhatToAskFragment.Companion) {
            fragment.openWorkAndEducationCategory(true)
        }
    }
}
