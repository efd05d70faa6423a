package com.bravovel.soltetra.birthchart

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shares a reading as a picture: the icon (a vector drawable) is drawn to a bitmap and handed with
 * the title and text to [shareContentAsImageBody], off the main thread. One share runs at a time
 * ([isImageProcessing]); a blank text or an icon that can't be drawn shares nothing.
 * [onShared] gets the package name of the app the user shared to.
 */
fun shareContentAsImage(
    scope: CoroutineScope,
    context: Context,
    type: ImageType,
    @DrawableRes iconRes: Int,
    title: String,
    text: String?,
    onShared: (String) -> Unit,
) {
    if (isImageProcessing) {
        log.info(ShareContentAsImageRecentMessage())
        return
    }
    if (text.isNullOrBlank()) {
        log.warn(ShareContentAsImageNoTextMessage())
        return
    }
    val bitmap = try {
        AppCompatResources.getDrawable(context, iconRes)?.toBitmap()
    } catch (e: Exception) {
        null
    }
    if (bitmap == null) {
        log.warn(ShareContentAsImageNoIconMessage)
        return
    }
    log.debug(ShareContentAsImageStartMessage())
    isImageProcessing = true
    scope.launch(Dispatchers.IO) {
        shareContentAsImageBody(type, bitmap, text, context, title, onShared)
    }
}
