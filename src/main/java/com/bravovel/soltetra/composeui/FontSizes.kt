/*
 * Shared text sizes in sp, which scale with the user's font-size setting; pt7_9 and pt16 both hold
 * 16.sp.
 */
package com.bravovel.soltetra.composeui

import androidx.compose.ui.unit.sp

object FontSizes {
    val pt5 = 11.22.sp
    val pt7 = 13.22.sp
    val pt7_5 = 14.444.sp
    val pt7_7 = 15.556.sp
    val pt7_9 = 16.sp
    val pt8 = 16.667.sp
    val pt8_5 = 17.sp
    val pt9 = 17.778.sp
    val pt9_2 = 20.sp
    val pt9_3 = 23.sp
    val pt9_4 = 24.sp
    val pt16 = 16.sp
    val pt18 = 18.sp
}
