/*
 * Plain FrameLayout used as the view type of the divider's Epoxy model.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class QuotesMenuButtonDividerView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
