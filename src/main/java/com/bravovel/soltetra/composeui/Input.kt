/*
 * Composables for single-line text inputs that show a hint above a thin divider. BaseInput applies
 * shared styling to a Compose BasicTextField. InputPasteDetectionSupport instead stacks an Android
 * CutCopyPasteEditText over the hint and divider. It reports each edit through onValueChange and
 * expects the caller to pass the stored string back as value. On every recomposition it pushes
 * that value into the view only when it differs. Paste and IME Done events go out through separate
 * callbacks.
 */
package com.bravovel.soltetra.composeui

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.bravovel.soltetra.R
import com.bravovel.soltetra.view.CutCopyPasteEditText

/**
 * The field shows only the value the caller passes in, so onValueChange must update that state or
 * typing has no visible effect. The default decorationBox draws the inner field without any
 * decoration.
 */
@Composable
fun BaseInput(
    modifier: Modifier = Modifier,
    value: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    decorationBox: @Composable (@Composable () -> Unit) -> Unit = @Composable { it() },
    onValueChange: (String) -> Unit
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = TextStyle(
            color = colorResource(id = R.color.textFieldColor),
            fontSize = FontSizes.pt8,
            fontFamily = robotoFamily,
            fontWeight = FontWeight.Normal
        ),
        singleLine = true,
        cursorBrush = SolidColor(colorResource(id = R.color.design_color)),
        decorationBox = decorationBox,
        keyboardOptions = keyboardOptions
    )
}
@Composable
fun InputDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = dimensionResource(id = R.dimen.small))
            .background(colorResource(id = R.color.gray_170), RectangleShape)
            .height(dimensionResource(id = R.dimen.divider_line_size))
    )
}

/**
 * The hint is swapped for an empty string rather than removed, so the Text keeps its place in the
 * layout. isBlank also treats whitespace, e.g. "  ", as empty, so the hint stays visible.
 */
@Composable
fun InputHint(
    modifier: Modifier = Modifier,
    hint: String,
    value: String
) {
    Text(
        text = if (value.isBlank()) hint else "",
        color = colorResource(id = R.color.gray_170),
        fontSize = FontSizes.pt8,
        fontWeight = FontWeight.Light,
        fontFamily = robotoFamily,
        modifier = modifier
    )
}
@Composable
fun InputPasteDetectionSupport(
    modifier: Modifier = Modifier,
    value: String,
    hint: String,
    pasteCallback: () -> Unit,
    doneCallback: () -> Unit,
    onValueChange: (String) -> Unit
) {
    // The outer Box draws its children on top of each other, so the EditText in the second child
    // covers the hint and divider column, and both start at the top-left.
    Box(modifier = modifier
        .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ){
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            InputHint(hint = hint, value = value)
            InputDivider()
        }
        Box(modifier = Modifier
            .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The factory runs once when the view is created. The callbacks it captures there keep
            // being used even if later recompositions pass new lambdas, because update only syncs
            // the text.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth(),
                factory = { context ->
                    CutCopyPasteEditText(context, null).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        val bottomPadding =
                            context.resources.getDimensionPixelSize(R.dimen.input_paste_support_bottom_padding)
                        setPadding(0, 0, 0, bottomPadding)
                        // Clearing the background removes the EditText's default underline, so
                        // InputDivider is the only line drawn.
                        background = null
                        this.pasteCallback = pasteCallback
                        setTextColor(context.getColor(R.color.textFieldColor))
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.pt8)
                        )
                        typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                        // The initial text is set before the watcher is attached, so the starting
                        // value is not reported through onValueChange.
                        setText(value)
                        addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                                // Do nothing
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // Do nothing
                            }

                            // This also fires for text set from update, which reports a string
                            // equal to value straight back to the caller.
                            override fun afterTextChanged(s: Editable?) {
                                val newText = s.toString()
                                onValueChange(newText)
                            }
                        })
                        isSingleLine = true
                        setOnEditorActionListener(object : TextView.OnEditorActionListener {
                            override fun onEditorAction(
                                view: TextView?,
                                actionId: Int,
                                event: KeyEvent?
                            ): Boolean {
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    doneCallback.invoke()
                                }
                                // Returning false leaves the action unconsumed, so the view's
                                // default handling still runs after doneCallback.
                                return false
                            }

                        })
                    }
                },
                update = { view ->
                    val newText = view.text.toString()
                    if (value != newText) {
                        // The equality check breaks the loop of edit, then onValueChange, then
                        // recomposition, then update. If a user types "ab", the caller stores "ab"
                        // and update finds the texts equal, so it leaves the cursor alone. When
                        // the text does differ, setTextKeepState replaces it while keeping the
                        // view's state, such as the selection, where possible.
                        view.setTextKeepState(value)
                    }
                }
            )
        }
    }
}
