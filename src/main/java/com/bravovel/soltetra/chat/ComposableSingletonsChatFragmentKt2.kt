/*
 * Holds a composable lambda that takes no arguments and only renders UnreadMessagesStripeView.
 */
package com.bravovel.soltetra.chat

import androidx.compose.runtime.Composable
import com.bravovel.soltetra.chat.compose.UnreadMessagesStripeView

internal val lambda_2: @Composable () -> Unit = {
        UnreadMessagesStripeView()
    }
