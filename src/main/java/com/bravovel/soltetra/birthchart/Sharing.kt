package com.bravovel.soltetra.birthchart

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.Layout.Alignment
import android.text.StaticLayout
import android.text.TextPaint

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.bravovel.soltetra.R

import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.abs
import kotlin.math.max

import mu.KotlinLogging

/** Draws the sharing picture, its size and basic formatting are defined by the [type].
 * The parts are the [bitmap] icon, the [title], the [text] block, the store badges and the hash tag.
 * [context] is used to load linked resources *such as a font*. **/
internal fun drawShareImage(type: ImageType, bitmap: Bitmap, text: String, context: Context, title: String): Bitmap {
    val fontLight = ResourcesCompat.getFont(context, R.font.roboto_light)
    val fontMedium = ResourcesCompat.getFont(context, R.font.roboto_regular)

    // ARGB_8888 gives a full-colour bitmap of exactly the type's pixel size, and every position
    // below is in these pixels.
    val resultBitmap = Bitmap.createBitmap(type.width, type.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(resultBitmap)
    canvas.drawColor(context.getColor(R.color.birth_chart_sharing_bg_color))
    /* Divider line under the icon and title. */
    val fillBoxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    fillBoxPaint.color = context.getColor(R.color.birth_chart_sharing_text_color)
    fillBoxPaint.style = Paint.Style.FILL
    val horizontalDividerLineStartOffset = 160.toFloat()
    val horizontalDividerLineEndOffset = type.width - 30.toFloat()
    // Two adjacent 1px lines at y 129 and 130 form a 2px divider. It runs from x 160, where the
    // title starts, to 30px short of the right edge.
    canvas.drawLine(horizontalDividerLineStartOffset, 129.toFloat(), horizontalDividerLineEndOffset, 129.toFloat(), fillBoxPaint)
    canvas.drawLine(horizontalDividerLineStartOffset, 130.toFloat(), horizontalDividerLineEndOffset, 130.toFloat(), fillBoxPaint)

    // Draw icon of Chart or Compatibility.
    val iconOffset = 30
    val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val src = Rect(0, 0, bitmap.width, bitmap.height)
    val iconSize = 100
    // Any source size is scaled into a 100px square at (30,30), so the icon ends at y 130, right
    // on the divider.
    val dst = Rect(iconOffset, iconOffset, iconSize + iconOffset, iconSize + iconOffset)
    canvas.drawBitmap(bitmap, src, dst, iconPaint)

    /* This block to draw text of title on top of Canvas */
    // Set end offset - using a shared offset between icon and title.
    val titleMarginRightEndOffset = 30.toFloat()
    // The title starts at this size and only shrinks until it fits its box.
    val widthFont = context.resources.getInteger(type.titleMaxTextSizeRes)

    // Start to draw static layout with accommodate text size and formatted text.
    accommodateAndDrawText(
        context,
        fontMedium,
        widthFont.toFloat(),
        title,
        RectF(
            // Title starts after the icon and its offsets: 160f.
            (iconSize + 2 * iconOffset).toFloat(),
            titleMarginRightEndOffset,
            type.width - titleMarginRightEndOffset,
            titleMarginRightEndOffset + iconSize
        ),
        canvas
    )

    // Relative bottomStart of the picture is set using resource of the play store and icon height. First get the resource.
    val playStoreBitmap = BitmapFactory.decodeResource(
        context.resources,
        R.drawable.birth_chart_google_store_badge
    )
    val appStoreBitmap = BitmapFactory.decodeResource(
        context.resources,
        R.drawable.birth_chart_app_store_badge
    )
    // This is the highest icon so we respect the higher icon so that is our available ground for drawing.
    val maxHeightOfMarkets = max(playStoreBitmap.height, appStoreBitmap.height)
    val startOfBottomX = (type.width - playStoreBitmap.width - 30).toFloat()
    // endOfBottomX is the shared top y of both badges: the tallest badge plus a 30px bottom
    // margin. With type.height 1000 and badges 80 and 60 tall, both tops are at 890.
    val endOfBottomX = (type.height - maxHeightOfMarkets - 30).toFloat()
    // Set draw - start drawing from left - top, so put bottom in the end.
    val sourceRectBadge = Rect(0, 0, playStoreBitmap.width, playStoreBitmap.height)
    // Now draw first play store.
    val destRectPlayStoreImg = Rect(
        startOfBottomX.toInt(),
        endOfBottomX.toInt(),
        (type.width - 1 * 30).toFloat().toInt(),
        // bottom
        (type.height - 1 * 30).toFloat().toInt() - (maxHeightOfMarkets - playStoreBitmap.height)
    )
    // The bottom subtracts the height difference so each badge keeps its own height. In the
    // example the 60px badge ends at 950, not 970.
    canvas.drawBitmap(
        playStoreBitmap,
        sourceRectBadge,
        destRectPlayStoreImg,
        iconPaint
    )
    val sourceRectBadgeAppStore = Rect(
        0,
        0,
        appStoreBitmap.width,
        appStoreBitmap.height
    )
    // Now draw AppStore.
    val startAppStoreX = startOfBottomX - (30 * 1).toFloat() - appStoreBitmap.width
    // The App Store badge ends 30px left of the Play badge and uses its own width and height.
    val destRectAppStoreImg = Rect(
        startAppStoreX.toInt(),
        endOfBottomX.toInt(),
        (startOfBottomX.toInt() - (1 * 30)),
        // bottom
        (type.height - (1 * 30)) - (maxHeightOfMarkets - appStoreBitmap.height)
    )
    // Draw only app store icon.
    canvas.drawBitmap(
        appStoreBitmap,
        sourceRectBadgeAppStore,
        destRectAppStoreImg,
        iconPaint
    )

    // Now draw hash tag, after we do know end of left area.
    val paddingMarketIcon = 30
    // The hashtag layout is startAppStoreX minus 60 wide and is drawn from x 30 with
    // ALIGN_OPPOSITE. Its lines end at startAppStoreX - 30, leaving a 30px gap before the App
    // Store badge.
    val endReferenceRegionLeftReferenceX = startAppStoreX - paddingMarketIcon - paddingMarketIcon
    val widthMainHashTag = context.resources.getInteger(R.integer.birth_chart_sharing_reading_hash_tag_text_size)
    val staticLayout = createStaticLayout(
        context,
        fontLight,
        widthMainHashTag.toFloat(),
        Alignment.ALIGN_OPPOSITE,
        HtmlCompat.fromHtml(
            context.getString(R.string.birth_chart_share_hashtag),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ),
        endReferenceRegionLeftReferenceX.toInt()
    )
    val horizontalPadding = 30f
    val horizontalShowTagPadding = 30f
    val rectDraw = RectF(
        horizontalShowTagPadding,
        endOfBottomX,
        endReferenceRegionLeftReferenceX,
        type.height.toFloat()
    )
    canvas.save()
    // The layout's top is the badges' top y, so the hashtag starts level with them.
    canvas.translate(rectDraw.left, rectDraw.top)
    staticLayout.draw(canvas)
    canvas.restore()

    /* This block to draw the main text between the divider and the badges */
    val yOffsetStart: Float = 160f
    // This is end of bottom part.
    // - plus badge height & offset.
    val yOffsetEndBottom: Float = type.height.toFloat() - (maxHeightOfMarkets + 2 * horizontalPadding)
    val startEndBottom = 30f

    // The main text box runs from y 160, 30px under the divider, to 30px above the badge row, with
    // 30px side margins. For example, height 1000 and a tallest badge of 80 give a bottom of 880.
    val rect = RectF(
        startEndBottom,
        yOffsetStart,
        type.width.toFloat() - horizontalPadding,
        yOffsetEndBottom
    )
    // This is size of main text with adjustment of hash tag.
    val widthTextMessage =
        context.resources.getInteger(R.integer.birth_chart_sharing_reading_message_text_size)
    // applyParagraphStyle returns null only for a null receiver, and text is a non-null String, so
    // this assertion holds.
    accommodateAndDrawText(
        context,
        fontLight,
        widthTextMessage.toFloat(),
        text.applyParagraphStyle()!!,
        rect,
        canvas
    )

    return resultBitmap
}

/**
 * Maps each chooser's request code to its callback until its pick arrives.
 */
val pendingShareRequests = HashMap<Int, (String) -> Unit>()
val shareRequestSequence = AtomicInteger(100500)

internal fun onShowChooser(context: Context, intent: Intent, callback: (String) -> Unit) {
    val sdkInt = Build.VERSION.SDK_INT
    // A fresh request code per chooser gives each PendingIntent its own identity, so
    // FLAG_UPDATE_CURRENT cannot overwrite another pending share's SHARE_CONTENT_ID.
    val requestCode = shareRequestSequence.getAndIncrement();
    pendingShareRequests[requestCode] = callback
    val broadcastIntent = Intent(context, OnShareBroadcastReceiver::class.java)
    broadcastIntent.putExtra("SHARE_CONTENT_ID", requestCode)
    broadcastIntent.action = "ACTION_SHARE_CHART_READING"
    // API 31 and later require an explicit mutability flag on every PendingIntent; mutable, so the chooser can add the
    // chosen app (EXTRA_CHOSEN_COMPONENT).
    val pendingIntent = PendingIntent.getBroadcast(context, requestCode, broadcastIntent,
        if (sdkInt >= 31) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
    // Passing the IntentSender makes the chooser send the broadcast to OnShareBroadcastReceiver
    // once a target is picked.
    val shareChooserIntent = Intent.createChooser(intent, context.getString(R.string.birth_chart_share_via), pendingIntent.intentSender)
    context.startActivity(shareChooserIntent)
}

/**
 * Cleared on every exit of shareContentAsImageBody, whether the file is written or something
 * throws.
 */
var isImageProcessing = false

/**
 * Draws text in rect at the largest size, in 0.5 steps at or below maxTextSize, whose layout
 * height fits rect, and centres it vertically.
 */
fun accommodateAndDrawText(context: Context, typefaceLight: Typeface?, maxTextSize: Float,
                           text: CharSequence, rect: RectF, canvas: Canvas) {
    var textSize = maxTextSize
    // This is a coefficient for firing change of size.
    val deltaToStepBy = 0.5f
    var isTextSizeValueReduced = false
    var staticLayout : StaticLayout
    do {
        staticLayout = createStaticLayout(
            context,
            typefaceLight,
            textSize,
            Alignment.ALIGN_NORMAL,
            text,
            rect.width().toInt()
        )
        val height = rect.height()
        // Any size above maxTextSize counts as too big. A first pass that fits therefore grows
        // once and shrinks straight back: 40 → 40.5 → 40, then stops.
        val isTooBig = staticLayout.height > height || textSize > maxTextSize
        // Growth is allowed only before the first shrink, so the loop cannot bounce between two
        // sizes.
        val isTooSmall = staticLayout.height < height && !isTextSizeValueReduced
        if (isTooBig) {
            textSize -= deltaToStepBy
            isTextSizeValueReduced = true
        } else if (isTooSmall) {
            textSize += deltaToStepBy
        }
    } while (isTooBig || isTooSmall)

    canvas.save()
    // After the loop the layout is no taller than rect, so this offset centres it: a 150px layout
    // in a 200px box starts 25px down.
    canvas.translate(
        rect.left,
        rect.top + abs(rect.height() - staticLayout.height) / 2
    )
    staticLayout.draw(canvas)
    canvas.restore()
}

/**
 * Builds a layout wrapped at maxWidth in the sharing text colour. text must not be null, and no
 * font padding or extra line spacing is added, so the height covers just the lines.
 */
@SuppressLint("ObsoleteSdkInt")
fun createStaticLayout(context: Context, typeface: Typeface?, textSize: Float,
    align: Alignment?, text: CharSequence?, maxWidth: Int): StaticLayout {
    // This is a type used to draw text on canvas.
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    textPaint.textSize = textSize
    textPaint.typeface = typeface
    textPaint.color = context.getColor(R.color.birth_chart_sharing_text_color)

    textPaint.style = Paint.Style.FILL
    val staticLayout =
        StaticLayout.Builder.obtain(text!!, 0, text.length, textPaint, maxWidth)
            .setAlignment(align)
            // No extra line spacing.
            .setLineSpacing(0.0F, 1F)
            .setIncludePad(false)
            .build()
    return staticLayout
}

/**
 * These objects are handed to the logger as message suppliers, so a string is built only when it
 * is actually logged.
 */
object ShareContentAsImageNoIconMessage : () -> Any {
    override fun invoke() = "Can't share info: can't get icon bitmap from vector drawable."
}

class ShareContentAsImageStartMessage : () -> Any {
    val type = ImageType.CHART_READING
    override fun invoke() = "Start share ${type.name}"
}

class ShareContentAsImageNoTextMessage : () -> Any {
    val type = ImageType.CHART_READING
    override fun invoke() = "Can't share ${type.name}: no text"
}

class ShareContentAsImageRecentMessage : () -> Any {
    val type = ImageType.CHART_READING
    override fun invoke() = "Can't share ${type.name}, previous sharing was recently done"
}

object ShareContentAsImageCreateFailureMessage : () -> Any {
    override fun invoke() = "Problem to create image file for sharing"
}

object ShareContentAsImageNotFoundMessage : () -> Any {
    override fun invoke() =  "Can't share info, image file not found"
}

object ShareContentAsImageSaveFailureMessage : () -> Any {
    override fun invoke() =  "Can't save sharing picture on disc storage"
}

val log = KotlinLogging.logger {}
