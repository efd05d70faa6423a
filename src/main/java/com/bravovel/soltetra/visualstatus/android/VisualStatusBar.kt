/*
 * Shows the current astrologer visual status as a title with colors, a progress spinner and
 * optional images, inflated from a layout and styled from the VisualStatusBar attributes. Texts
 * for each status are resolved once, at construction, from string resources. On attach, the view
 * registers as an observer of the nearest LifecycleOwner in its context chain. onStart then
 * collects the status flow in the injected app scope, and onStop or detaching cancels that
 * collection.
 */
package com.bravovel.soltetra.visualstatus.android

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.R
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.databinding.ViewVisualStatusBarBinding
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.EnumMap
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import mu.KotlinLogging

@SuppressLint("WrongConstant")
@AndroidEntryPoint
internal class VisualStatusBar(
    context: Context,
    attrs: AttributeSet?
) :
    Hilt_VisualStatusBar(context, attrs, 0),
    DefaultLifecycleObserver {

    private val log = KotlinLogging.logger {}

    @Inject
    lateinit var appScope: AppScope

    private val binding: ViewVisualStatusBarBinding
    private val defaultTitle: String
    private val normalTextColor: Int
    private val errorTextColor: Int
    private val imageBeforeText: Drawable?
    private val imageBubbleBackground: Drawable?

    @Inject
    lateinit var visualStatusManager: VisualStatusManager<AstrologerVisualStatus>

    /**
     * Holds a text for every status except the default one, which shows defaultTitle instead.
     */
    private val statusesTexts: EnumMap<AstrologerVisualStatus, String>

    /**
     * The single status subscription; each start cancels the previous one so that only one
     * collector updates the views.
     */
    private var job: Job? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without attaching so the binding can be bound first, then added as the child
        // view.
        val view = inflater.inflate(R.layout.view_visual_status_bar, this, false)
        binding = ViewVisualStatusBarBinding.bind(view)
        addView(view)

        // Values are read by index below, with colors defaulting to 0 and a missing title to an
        // empty string; the array is recycled after the last read.
        val arr =
            context.obtainStyledAttributes(attrs, R.styleable.VisualStatusBar, 0, 0)

        defaultTitle = arr.getString(1) ?: ""

        val progressColor =
            arr.getColor(
                5,
                0
            )

        normalTextColor = arr.getColor(4, 0)

        errorTextColor = arr.getColor(2, 0)

        imageBeforeText = arr.getDrawable(3)

        imageBubbleBackground = arr.getDrawable(0)

        arr.recycle()

        binding.title.text = defaultTitle
        binding.ivBeforeText.setImageDrawable(imageBeforeText)
        binding.ivBeforeText.isVisible = imageBeforeText != null
        binding.bubbleBackground.background = imageBubbleBackground
        // The bubble background shows only when a drawable is set and the title is non-empty, so
        // an empty default title hides it.
        binding.bubbleBackground.isVisible = imageBubbleBackground != null &&
                binding.title.text.isNotEmpty()
        // SRC_IN tints the indeterminate progress drawable with the configured color while keeping
        // its shape.
        binding.progress.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(progressColor, BlendModeCompat.SRC_IN)

        // Reads visualStatusManager during construction, so the injected field must already be set
        // when this init block runs.
        statusesTexts = visualStatusManager.defaultStatus.let { default ->
            EnumMap<AstrologerVisualStatus, String>(AstrologerVisualStatus::class.java).apply {
                AstrologerVisualStatus::class.java.enumConstants
                    .filter { it != default }
                    .forEach { status ->
                        val name = "${status::class.simpleName}_${status.name}"
                        put(
                            status,
                            context.getString(
                                resources.getIdentifier(name, "string", context.packageName)
                                    .takeIf { it != 0 }
                                    ?: error("Can't find string resource $name for status $status")
                            )
                        )
                    }
            }
        }
    }

    // Looks for a LifecycleOwner in the view's context and down its chain of wrapped base contexts.
    private val lifecycleOwner: LifecycleOwner?
        get() {
            // Checks the context and its immediate base first; the loop then walks deeper base
            // contexts until an owner is found or a context is not a ContextWrapper.
            var owner = context as? LifecycleOwner
                ?: (context as? ContextWrapper)?.baseContext as? LifecycleOwner
            var wrapper = context as? ContextWrapper
            while (owner == null && wrapper != null) {
                val baseContext = wrapper.baseContext
                wrapper = baseContext as? ContextWrapper
                owner = baseContext as? LifecycleOwner
            }
            return owner
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        log.debug("VisualStatusBar attached")
        // If the lifecycle is already started, the new observer gets onStart at once, which starts
        // the subscription.
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        log.debug("VisualStatusBar detached")
        lifecycleOwner?.lifecycle?.removeObserver(this)
        // The observer was just removed, so cancelling here stops view updates even though no
        // onStop will arrive.
        job?.takeIf(Job::isActive)?.cancel()
    }

    override fun onStart(owner: LifecycleOwner) {
        log.debug("Subscribe to visual statuses changes")

        job?.takeIf(Job::isActive)?.cancel()

        // Holds the last status seen and its time, replaced on every emission, including ones the
        // debounce later drops.
        var prevStat: Pair<AstrologerVisualStatus, Long> = visualStatusManager.defaultStatus to System.currentTimeMillis()
        job = appScope.launch {
           visualStatusManager.observeVisualStatus()
               .onStart { visualStatusManager.defaultStatus }
               .map { it to System.currentTimeMillis() }
               // A switch back to the default status waits until the previous status has been shown for 2 seconds
               .debounce { newStat ->
                   when (newStat.first) {
                       visualStatusManager.defaultStatus -> {
                           // Example: if the default status arrives 500 ms after the previous one,
                           // it waits 1500 ms; after 1900 ms, it waits max(100, 200) = 200 ms. A
                           // newer status within that window replaces it.
                           val elapsedMillis = newStat.second - prevStat.second
                           max((2000L - elapsedMillis), 200L)
                       }

                       else -> 200L
                   }.also { prevStat = newStat }
               }
               .map { it.first }
               .collect {
                    // Views are changed only on the main thread, whatever dispatcher the app scope
                    // uses.
                    withContext(Dispatchers.Main) {
                        log.debug { "Set visual status bar to $it" }
                        binding.title.text = when (it) {
                            visualStatusManager.defaultStatus -> defaultTitle

                            else -> statusesTexts[it]
                        }
                        binding.title.setTextColor(if (it.isError) errorTextColor else normalTextColor)
                        binding.progress.isVisible = it.isInProgress
                        binding.bubbleBackground.isVisible = imageBubbleBackground != null &&
                                binding.title.text.isNotEmpty()
                        // The leading image is hidden whenever the progress spinner shows.
                        binding.ivBeforeText.isVisible = !binding.progress.isVisible && imageBeforeText != null
                    }
               }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        log.debug("Dispose subscription observed action bar visual status")
        // No updates arrive while the owner is stopped; the next onStart subscribes again.
        job?.takeIf(Job::isActive)?.cancel()
    }
}
