/*
 * Adds tablet-only horizontal offsets to staggered grid cards, using each card's span index to
 * choose which side gets a negative offset of half the horizontal card margin.
 */
package com.bravovel.soltetra.birthchart

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bravovel.soltetra.R

class GridItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let { lp ->
            val horizontalCardMargin =
                (
                    context.resources.getDimension(R.dimen.birth_chart_horizontalCardMargin).toInt()
                        / 2
                )
            val position = parent.getChildAdapterPosition(view)
            // The first item and views with no adapter position (-1) get no offset, and neither
            // does any card on phones.
            if (position < 1 || !context.resources.getBoolean(R.bool.birth_chart_tablet)) {
                return@let
            } else {
                val index = lp.spanIndex
                // Odd spans shift left, even spans shift right, by half the card margin
                if (
                    1 == index % 2
                ) {
                    outRect.left = -horizontalCardMargin
                    outRect.right = 0
                } else {
                    outRect.left = 0
                    outRect.right = -horizontalCardMargin
                }
            }
        }
    }
}
