/*
 * Renders the share picture, saves it as a JPEG in the app cache and opens the system share
 * chooser for it. The caller's callback goes to onShowChooser together with the send intent. The
 * shared isImageProcessing flag is set back to false on every path that reaches the write step or
 * throws. Any Throwable, including one from drawing, the file write or the Activity lookup, is
 * caught and logged at the end.
 */
package com.bravovel.soltetra.birthchart

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun shareContentAsImageBody(
    type: ImageType,
    bitmap: Bitmap,
    text: String,
    context: Context,
    title: String,
    onShowChooserWithCallback : (String) -> Unit
) {
    try {
        // The result is a new bitmap of the type's width and height; it is owned here and recycled
        // below.
        val resultBitmap = drawShareImage(type, bitmap, text, context, title)

        // The JPEG is first compressed at quality 100 into memory, then written to disk in one
        // call; use closes the in-memory stream afterwards.
        val file: File? = ByteArrayOutputStream().use { stream ->
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            var writtenFile: File? = null
            try {
                val tmpFile = File(context.cacheDir, "pictures_tmp")
                if (!tmpFile.exists())  {
                    tmpFile.mkdirs()
                }
                // createTempFile adds a unique part between the prefix and ".jpg", so repeated
                // shares never overwrite an earlier file.
                val temp = File.createTempFile(type.filePrefix, ".jpg", tmpFile)
                FileOutputStream(temp).use { it.write(stream.toByteArray()) }
                writtenFile = temp
            } catch (ex: IOException) {
                log.warn(ex, ShareContentAsImageCreateFailureMessage)
            } finally {
                isImageProcessing = false
                // Recycled whether or not the write succeeded, so resultBitmap must not be touched
                // after this block.
                resultBitmap.recycle()
            }
            // Null when an IOException was caught, which skips the chooser below.
            writtenFile
        }

        if (file != null) {
            val onShowChooser = onShowChooserWithCallback
            isImageProcessing = false
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws and the outer catch handles it.
            val photoURI = FileProvider.getUriForFile(
                context,
                "${context.packageName}.birthchartfileprovider",
                file
            )
            if (photoURI == null) {
                log.error(ShareContentAsImageNotFoundMessage)
            } else {
                val compatIntentBuilder = photoURI.let {
                    // The share intent is built from the activity behind the context.
                    val callingActivity = if (context is Activity) {
                        context
                    } else if (context is ContextWrapper) {
                        context.baseContext as Activity
                    } else {
                        context as Activity
                    }
                    ShareCompat.IntentBuilder(callingActivity)
                        .setType(context.contentResolver.getType(it))
                        .addStream(it)
                }
                val intent = compatIntentBuilder.intent
                intent.action = Intent.ACTION_SEND
                // Opens the chooser and registers the callback, which later receives the chosen
                // app.
                onShowChooser(context, intent, onShowChooser)
            }
        }
    }catch (theException: Throwable) {
        log.error(theException, ShareContentAsImageSaveFailureMessage)
        isImageProcessing = false
    }
}
