/*
 * Builds a clickable modifier that has no indication and a debounced click handler, keeping its
 * state in the composer's slot table. Three remembered slots are read in a fixed order: the
 * last-click time, the interaction source and the handler. The handler shares the remembered
 * last-click state, so the debounce window carries across recompositions. Each start group is
 * paired with an end group so that slot positions line up on every recomposition.
 */
package com.bravovel.soltetra.ideas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier

// Body of the composed debounced clickable modifier; the last click time, the interaction
// source and the debounced click handler are remembered across recompositions.
internal class ClickableWithDebounceModifierLambda(
    private val debounceTime: Long,
    private val onClick: () -> Unit,
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        index: Int
    ): Modifier {
        // This outer group wraps every remembered slot, and the matching end call comes after the
        // clickable is built.
        composer.startReplaceableGroup(-292424415)

        composer.startReplaceableGroup(1619890273)
        var rememberedLastClickTime = composer.rememberedValue()
        // A slot that holds Composer.Empty has never been filled, so the state is created once at
        // zero and then reused.
        if (rememberedLastClickTime === Composer.Empty) {
            rememberedLastClickTime = mutableLongStateOf(0L)
            composer.updateRememberedValue(rememberedLastClickTime)
        }
        val lastClickTime = rememberedLastClickTime as MutableLongState
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1619890390)
        var rememberedInteractionSource = composer.rememberedValue()
        if (rememberedInteractionSource === Composer.Empty) {
            rememberedInteractionSource = MutableInteractionSource()
            composer.updateRememberedValue(rememberedInteractionSource)
        }
        val interactionSource = rememberedInteractionSource as MutableInteractionSource
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(1619890436)
        // Using `or` rather than `||` makes both change checks always run, so each records its
        // current value in the slot table.
        val inputsChanged = composer.changed(debounceTime) or composer.changedInstance(onClick)
        var rememberedOnClick = composer.rememberedValue()
        // A new handler is built when the debounce time or the onClick instance changes, yet it
        // gets the same lastClickTime, so an earlier click still counts toward the window.
        if (inputsChanged || rememberedOnClick === Composer.Empty) {
            rememberedOnClick = ClickableWithDebounceClickLambda(debounceTime, onClick, lastClickTime)
            composer.updateRememberedValue(rememberedOnClick)
        }
        @Suppress("UNCHECKED_CAST")
        val debouncedOnClick = rememberedOnClick as () -> Unit
        composer.endReplaceableGroup()

        // Passing indication = null means clicks show no visual press feedback.
        val result = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = debouncedOnClick,
        )
        composer.endReplaceableGroup()
        return result
    }
}
