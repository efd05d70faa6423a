// Stand-in for the number-picker column of the lany192 pickers (com.github.lany192, served only by
// JitPack). Only the members this project calls, over the platform NumberPicker: the current value, the
// scroll state and the value listener are public, and the labels follow a format pattern.
package com.github.lany192.picker

import android.content.Context
import android.util.AttributeSet

open class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : android.widget.NumberPicker(context, attrs) {

    @JvmField var mValue: Int = 0
    @JvmField var mScrollState: Int = OnScrollListener.SCROLL_STATE_IDLE
    @JvmField var mOnValueChangeListener: OnValueChangeListener? = null

    init {
        super.setOnValueChangedListener { picker, oldVal, newVal ->
            mValue = newVal
            mOnValueChangeListener?.onValueChange(picker, oldVal, newVal)
        }
        super.setOnScrollListener { _, scrollState -> mScrollState = scrollState }
    }

    override fun setOnValueChangedListener(onValueChangedListener: OnValueChangeListener?) {
        mOnValueChangeListener = onValueChangedListener
    }

    override fun setValue(value: Int) {
        super.setValue(value)
        mValue = getValue()
    }

    /** Labels each value with [pattern] (String.format), or each displayed value when set. */
    fun setFormatter(pattern: String) {
        setFormatter { value ->
            val shown: Any = displayedValues?.getOrNull(value - minValue) ?: value
            String.format(pattern, shown)
        }
    }

    fun setTextSizeRes(sizeRes: Int) {
        textSize = context.resources.getDimension(sizeRes)
    }
}
