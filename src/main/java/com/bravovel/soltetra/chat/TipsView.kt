/*
 * Builds the tip row view in code: a FrameLayout that inflates the item layout, adds it as its
 * only child and exposes the binding for text updates.
 */
package com.bravovel.soltetra.chat

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravovel.soltetra.databinding.ItemTipsBinding

class TipsView(context: Context) : FrameLayout(context, null, 0) {
	val binding: ItemTipsBinding = ItemTipsBinding.inflate(
		context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
		this,
		false
	)

	init {
		addView(binding.root)
	}
}
