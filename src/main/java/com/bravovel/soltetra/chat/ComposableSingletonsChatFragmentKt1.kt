package com.bravovel.soltetra.chat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

// Shows the drawable resource given as the animated content's target state
internal val lambda_1: @Composable AnimatedContentScope.(Int) -> Unit = { imageRes ->
        Image(painterResource(imageRes), null, modifier = Modifier.fillMaxSize())
    }
