package com.bravovel.soltetra.chat.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravovel.soltetra.R

/**
 * The stripe above the first unread message: a line, the "new messages" label, a line.
 */
@Composable
fun UnreadMessagesStripeView() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Box(Modifier.weight(1f).height(1.dp).background(colorResource(R.color.unread_stripe_color)))
        Text(
            text = stringResource(R.string.unread_messages_stripe),
            color = colorResource(R.color.unread_stripe_color),
            fontSize = 12.sp,
        )
        Box(Modifier.weight(1f).height(1.dp).background(colorResource(R.color.unread_stripe_color)))
    }
}
