package com.bravovel.soltetra.freecontent.motivation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.SoltetraButton
import com.bravovel.soltetra.composeui.lightedStyle
import com.bravovel.soltetra.composeui.robotoFamily
import com.bravovel.soltetra.subscriptions.paywall.composeui.ShortDialogTopStripe

@Composable
fun Decoration(
    content: @Composable BoxScope.() -> Unit
) {
    // The same shape is used for the fill, the border and the clip, so all three corners match.
    val shape: RoundedCornerShape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_common))
    val productBorder: Dp = dimensionResource(R.dimen.design_blue_margin)
    // Padding comes before background and border, so the white fill and outline sit inside the
    // side and bottom margins. There is no top padding, so the card touches the top edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = productBorder, end = productBorder, bottom = productBorder)
            .background(colorResource(R.color.white), shape)
            .border(
                width = dimensionResource(R.dimen.ideas_divider_line_size),
                color = colorResource(R.color.design_color),
                shape = shape
            )
            .graphicsLayer {
                // The shape alone does not clip; without clip = true, children could draw over the
                // rounded corners and border.
                clip = true
                // Written as this.shape because the local val has the same name; a bare shape =
                // shape would not set the layer's shape.
                this.shape = shape
            },
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
private fun MotivationMessage(motivationMessage: String) {
    Text(
        text = motivationMessage,
        modifier = Modifier
            .padding(5.dp)
            .fillMaxWidth(),
        color = colorResource(R.color.black),
        fontSize = FontSizes.pt7_7,
        fontWeight = FontWeight.Normal,
        fontFamily = robotoFamily,
        textAlign = TextAlign.Start
    )
}

@Composable
private fun MotivationMessageView(
   motivationMessage: String,
   continueClick: ()->Unit,
) {
    Decoration {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Centred on its own; the Column aligns every other child to the start.
            ShortDialogTopStripe(Modifier.align(Alignment.CenterHorizontally))
            Spacer(Modifier.height(8.dp))
            MotivationMessage(motivationMessage)
            Spacer(Modifier.height(8.dp))
            com.bravovel.soltetra.composeui.SoltetraButton(
                modifier = Modifier
                    .lightedStyle(R.color.rate_button_stroke_color, R.color.background_user_message_color)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.continue_button),
                onClick = continueClick)
        }
    }
}
