/*
 * EpoxyRecyclerView subclass that adds no behaviour, so it can be used under its own name in
 * layouts.
 */
package com.bravovel.soltetra.birthchart

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

class BirthChartEpoxyRecyclerView(context: Context, attrs: AttributeSet?) :
    EpoxyRecyclerView(context, attrs)
