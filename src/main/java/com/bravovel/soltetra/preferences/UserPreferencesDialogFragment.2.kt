package com.bravovel.soltetra.preferences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.SoltetraButton
import com.bravovel.soltetra.composeui.lightedStyle
import com.bravovel.soltetra.composeui.robotoFamily

// at com.bravovel.soltetra.preferences.UserPreferencesDialogFragmentKt.InputFieldBottomDivider (UserPreferencesDialogFragment.kt)
@Composable
private fun InputFieldBottomDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = colorResource(id = R.color.gray_170), shape = RectangleShape)
    )
}

// at com.bravovel.soltetra.preferences.UserPreferencesDialogFragmentKt.PromoCodeView (UserPreferencesDialogFragment.kt)
@Composable
private fun PromoCodeView(
    promoCode: String,
    onPromoCodeChanged: (ase: String) -> Unit,
    applyClick: () -> Unit
) {
    // Seeded from the first promoCode only, so a later non-blank value from the caller does not
    // switch the button on until the user types.
    val isButtonActive = remember { mutableStateOf(!promoCode.isBlank()) }
    // The remembered state never resets by itself, so when the caller clears or blanks the code
    // (for example after applying), this forces the button back to inactive on recomposition.
    if (promoCode.isBlank()) {
        isButtonActive.value = false
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        val (applyBtn, code) = createRefs()
        val margin = dimensionResource(R.dimen.normal_plus0)

        // The change handler is rebuilt only when onPromoCodeChanged changes; isButtonActive is
        // the same state object across recompositions, so capturing it is fine.
        BasicTextField(
            value = promoCode,
            onValueChange = remember(onPromoCodeChanged) {
                { newPromoCode: String  ->
                    isButtonActive.value = newPromoCode.isNotEmpty()
                    onPromoCodeChanged(newPromoCode)
                }
            },
            modifier = Modifier
                .constrainAs(code) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // With fillToConstraints the field takes all width left of the button, less
                    // the margin.
                    end.linkTo(applyBtn.start, margin = margin)
                    width = Dimension.fillToConstraints
                },
            textStyle = TextStyle(
                color = colorResource(id = R.color.textFieldColor),
                fontSize = FontSizes.pt8,
                fontStyle = FontStyle.Normal,
                fontFamily = robotoFamily
            ),
            cursorBrush = SolidColor(colorResource(id = R.color.design_color)),
            decorationBox = { innerTextField ->
                Box {
                    // Hint and field overlap inside the Box: while inactive the hint with its own
                    // divider sits over the empty field, and the field's divider is shown only
                    // once the button is active, so one underline is drawn at a time.
                    if (isButtonActive.value.not()) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(id = R.string.hint_promo_code),
                                color = colorResource(id = R.color.gray_170),
                                fontSize = FontSizes.pt8,
                                fontStyle = FontStyle.Normal,
                                fontFamily = robotoFamily
                            )
                            InputFieldBottomDivider()
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        innerTextField()
                        if (isButtonActive.value) {
                            InputFieldBottomDivider()
                        }
                    }
                }
            },
        )

        val normalLightedBgColorValue = R.color.gray_233_2
        val activeLightedBgColorValue = R.color.background_user_message_color
        val normalLightedBoardColorValue = R.color.rate_button_stroke_color

        // When inactive, stroke and background use the same gray, so the border blends in.
        SoltetraButton(
            modifier = Modifier
                .constrainAs(applyBtn) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .lightedStyle(
                    strokeColorValue = if (isButtonActive.value) normalLightedBoardColorValue else normalLightedBgColorValue,
                    bgColorValue = if (isButtonActive.value) activeLightedBgColorValue else normalLightedBgColorValue,
                ),
            text = stringResource(R.string.apply),
            textSize = FontSizes.pt7_7,
            color = if (isButtonActive.value)
                colorResource(id = R.color.always_black) else colorResource(id = R.color.gray_144_night),
            onClick = remember(applyClick) { {
                // The button stays clickable in every state, so this check is what keeps an
                // inactive Apply from reaching applyClick.
                if (isButtonActive.value) {
                    applyClick()
                }
            } }
        )
    }
}
