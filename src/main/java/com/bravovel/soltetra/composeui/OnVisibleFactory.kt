/*
 * Reports when a composable lies fully inside its hosting view's visible area. Each layout pass
 * compares the element's window bounds with that area and stores the result in state, and a
 * launched effect calls the callback while the state is true.
 */
package com.bravovel.soltetra.composeui

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView

fun Modifier.onVisible(onVisible: () -> Unit): Modifier = composed {

    // Get the hosting view
    val view: View = LocalView.current

    // Null until the first layout pass. The callback fires again each time the value returns to
    // true after being false.
    val visible = remember { mutableStateOf<Boolean?>(null) }

    if (visible.value == true) {
        LaunchedEffect(visible.value) {
            onVisible()
        }
    }

    onGloballyPositioned { coordinates ->

        var isVisible = false

        // Update the visible rect of the hosting view and check that the element lies completely inside it
        if (coordinates.isAttached && view.getGlobalVisibleRect(globalVisibleRect)) {
            val boundsInWindow = coordinates.boundsInWindow()

            isVisible =
                boundsInWindow.left >= globalVisibleRect.left
                        && boundsInWindow.right <= globalVisibleRect.right
                        && boundsInWindow.top >= globalVisibleRect.top
                        && boundsInWindow.bottom <= globalVisibleRect.bottom
        }

        // Writing an unchanged value doesn't recompose, so staying visible doesn't repeat the
        // callback.
        visible.value = isVisible
    }
}
