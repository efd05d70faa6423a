/*
 * A row view that shows one Suggestion's primary and secondary text, greys both out when disabled,
 * and wires a click listener onto its inner root. It has no children of its own: the ids it looks
 * up only exist after the item layout is inflated into it, which
 * PlaceSuggestionViewModel_.buildView does. Each setter is independent, so a caller can push only
 * the parts that changed.
 */
package app.soltetra.android.yodhaplacesuggester

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.bravovel.soltetra.R
import splitties.resources.color

class PlaceSuggestionView constructor(
    context: Context, attr: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, attr, defStyleAttr) {

    fun setSuggestionData(
        suggestion: Suggestion
    ) {
        // Views are looked up by id on every call rather than cached, so this works on whatever
        // layout is inflated into this view.
        val primaryText = findViewById<TextView>(R.id.placeSuggestionPrimaryText)
        val secondaryText = findViewById<TextView>(R.id.placeSuggestionSecondaryText)
        primaryText.text = suggestion.primaryPlaceText

        val secondaryPlaceText = suggestion.secondaryPlaceText
        // A null, empty or whitespace-only secondary text counts as absent.
        if (secondaryPlaceText.isNullOrBlank()) {
            // INVISIBLE rather than GONE keeps the line's space, so rows with and without
            // secondary text keep the same layout.
            secondaryText.visibility = View.INVISIBLE
        } else {
            secondaryText.text = secondaryPlaceText
            secondaryText.visibility = View.VISIBLE
        }
    }

    fun setEnableData(enable: Boolean) {
        val primaryText = findViewById<TextView>(R.id.placeSuggestionPrimaryText)
        val secondaryText = findViewById<TextView>(R.id.placeSuggestionSecondaryText)

        // Disabled rows use one shared colour for both lines instead of their separate enabled
        // colours.
        if (enable) {
            primaryText.setTextColor(
                context.color(R.color.placeSuggestionItemPrimaryText)
            )
            secondaryText.setTextColor(
                context.color(R.color.placeSuggestionItemSecondaryText)
            )
        } else {
            primaryText.setTextColor(
                context.color(R.color.placeSuggestionItemDisableText)
            )
            secondaryText.setTextColor(
                context.color(R.color.placeSuggestionItemDisableText)
            )
        }

        val root = findViewById<View>(R.id.suggestionItem)
        // The clickable root, not this wrapper, carries the enabled state.
        root.isEnabled = enable
    }

    fun suggestionClickListener(suggestionClick: WrappedEpoxyModelClickListener<*, *>?) {
        val root = findViewById<View>(R.id.suggestionItem)
        // A null listener is passed straight through; unbind relies on this to detach the click
        // handler.
        root.onClickWithDebounce(listener = suggestionClick)
    }
}
