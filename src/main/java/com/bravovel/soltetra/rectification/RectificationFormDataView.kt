/*
 * A form row that inflates its layout into this FrameLayout, shows a numbered question with its
 * hint and answer, and reports every answer edit through answerChanged. fillView copies a form
 * entry into the widgets. The text watcher and processRequirementMarker keep the required marker
 * in step with whether the answer is empty.
 */
package com.bravovel.soltetra.rectification

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.bravovel.soltetra.R
import com.bravovel.soltetra.databinding.ItemRectificationFormDataBinding
import splitties.resources.color

internal class RectificationFormDataView(context: Context) : FrameLayout(context) {

  /**
   * Inflated with attachToParent set to false and then added by hand, so the binding root is this
   * frame's only child.
   */
  val binding: ItemRectificationFormDataBinding =
    ItemRectificationFormDataBinding.inflate(
      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, false
    ).also { addView(it.root) }

  var answerChanged: ((String) -> Unit)? = null
  var localIsRequired = false

  init {
    binding.cetAnswer.doAfterTextChanged {
      // A null Editable is reported as an empty string.
      answerChanged?.invoke(it?.toString().orEmpty())
      processRequirementMarker()
    }
  }

  fun fillView(formData: RectificationFormDataEntity) {
    binding.apply {
      question.text = context.resources.getString(R.string.dot_separation, formData.ordinal, formData.questionText)
      answerHint.text = formData.answerHint
      tvSymbolCount.isVisible = !formData.answerText.isNullOrBlank()
      val symbolCount = formData.answerText?.length ?: 0
      tvSymbolCount.text = context.resources.getString(R.string.symbol_count, symbolCount, 8_000)
      // Skipping identical text keeps the cursor in place. It also avoids calling answerChanged
      // again with the value just received.
      if (formData.answerText != cetAnswer.text.toString()) {
        cetAnswer.setText(formData.answerText)
        // Places the cursor after the last character.
        formData.answerText?.let { cetAnswer.setSelection(it.length) }
      }
      // Line count is only known after layout, so defer until then
      if (cetAnswer.lineCount == 0) {
        cetAnswer.post {
          // The counter shows only for answers spanning two or more lines, which overrides the
          // visibility set from answerText above.
          tvSymbolCount.isVisible = cetAnswer.lineCount >= 2
          processRequirementMarker()
        }
      } else {
        tvSymbolCount.isVisible = cetAnswer.lineCount >= 2
      }
      // Above 8,000 characters the counter turns to the error colour: 8,001 is red, 8,000 stays
      // gray.
      tvSymbolCount.setTextColor(color(if (symbolCount > 8_000) R.color.error_color else R.color.gray_128))
    }
  }

  fun processRequirementMarker() {
    // The marker shows only when the field is required and its text is empty.
    binding.requireMarker.isVisible = localIsRequired && binding.cetAnswer.text.isNullOrEmpty()
  }

}
