/*
 * Picks an action by kind. For 0 it gives the menu's closeDrawerAndNavigateUp an action-only
 * subscriptions direction. For any other value it disables the MotionLayout target and moves it to
 * endThirdSplash.
 */
package com.bravovel.soltetra

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.ActionOnlyNavDirections

class NavigationMenuViewClickListener7(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // target is typed Any, so a kind paired with the wrong object throws ClassCastException
        // when clicked.
        when (kind) {
            0 -> {
                val target = target as NavigationMenuView
                target.closeDrawerAndNavigateUp(ActionOnlyNavDirections(R.id.subscriptions))
            }
            else -> {
                val target = target as MotionLayout
                target.isEnabled = false
                target.transitionToState(R.id.endThirdSplash)
            }
        }
    }
}
