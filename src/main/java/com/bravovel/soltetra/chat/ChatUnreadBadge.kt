package com.bravovel.soltetra.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravovel.soltetra.R

/**
 * The count of unread chat messages, shown over the list while it is above 0.
 */
@Composable
fun ChatUnreadBadge(count: Int) {
    Box(
        modifier = Modifier
            .background(colorResource(R.color.unread_stripe_color), RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp)
    ) {
        Text(text = count.toString(), color = Color.White, fontSize = 13.sp)
    }
}
