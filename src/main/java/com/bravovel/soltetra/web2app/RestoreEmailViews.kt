/*
 * Shared Compose pieces for the restore screens: a centered, full-width text and a continue
 * button, both at the pt7_9 font size.
 */
package com.bravovel.soltetra.web2app

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.SoltetraButton
import com.bravovel.soltetra.composeui.lightedDarkStyle
import com.bravovel.soltetra.composeui.robotoFamily

@Composable
fun RestoreWebText(
    modifier: Modifier = Modifier, text: String
) {
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = colorResource(id = R.color.design_color),
        fontSize = FontSizes.pt7_9,
        fontWeight = FontWeight.Normal,
        fontFamily = robotoFamily,
        textAlign = TextAlign.Center
    )
}

@Composable
fun RestoreWebContinueButton(
    modifier: Modifier = Modifier, buttonText: String, isActive: Boolean, pressed: () -> Unit
) {
    // lightedDarkStyle is applied first and then a 180dp minimum width, so short labels still give
    // a wide button.
    SoltetraButton(
        modifier = modifier.lightedDarkStyle(isActive).defaultMinSize(minWidth = 180.dp),
        buttonText = buttonText,
        fontSize = FontSizes.pt7_9,
        textColor = colorResource(
            id = if (!isActive && isSystemInDarkTheme()) {
                R.color.gray_144
            } else {
                R.color.always_black
            }
        )
    ) {
        // An inactive button still receives clicks but ignores them, so pressed runs only while
        // isActive is true.
        if (isActive) {
            pressed()
        }
    }
}
