/*
 * Picks an action by kind. For 0 it climbs from the menu's root view to the nearest DrawerLayout
 * ancestor and calls closeDrawer$1 on it. For 1 it publishes ShowInfoAlert on the chat view
 * model's one-off events. For any other value it disables a MotionLayout and moves it to
 * endSecondSplash.
 */
package com.bravovel.soltetra

import android.view.View
import android.view.ViewParent
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.bravovel.soltetra.chat.ChatFragment
import com.bravovel.soltetra.chat.ShowInfoAlert

class NavigationMenuViewClickListener5(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val target = target as NavigationMenuView
                // When the menu fragment has no view, the let block is skipped and the click does
                // nothing.
                target.view?.let { startingView ->
                    var currrentParent: ViewParent? = startingView.parent
                    // The walk ends at the first parent that is null or not a View, such as the
                    // view root, without closing anything. When more than one DrawerLayout is
                    // present, only the closest one is closed.
                    do {
                        if (currrentParent == null || currrentParent !is View) {
                            return
                        }
                        if (currrentParent is DrawerLayout) {
                            currrentParent.`closeDrawer$1`()
                            return
                        }
                        currrentParent = currrentParent.parent
                    } while (true)
                }
            }
            1 -> {
                val target = target as ChatFragment
                // The alert is not shown directly here. It is sent as a one-off event through the
                // view model.
                target.viewModel.oneOffEvents.publish(ShowInfoAlert)
            }
            else -> {
                val target = target as MotionLayout
                target.isEnabled = false
                target.transitionToState(R.id.endSecondSplash)
            }
        }
    }
}
