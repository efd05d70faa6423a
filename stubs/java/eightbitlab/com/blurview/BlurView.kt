// Stand-in for BlurView (com.github.Dimezis:BlurView, package eightbitlab.com.blurview), which is served
// only by JitPack. Only the members this project calls. It does not blur (no RenderScript here): it is a
// FrameLayout that, while its blur is enabled and set up with a source view, draws its overlay colour
// over its background before its children.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

interface BlurController {
    fun setBlurEnabled(enabled: Boolean = true): BlurController
    fun setBlurRadius(radius: Float = DEFAULT_BLUR_RADIUS): BlurController
    fun setOverlayColor(overlayColor: Int): BlurController

    companion object {
        const val DEFAULT_BLUR_RADIUS = 16f
    }
}

/** The controller of a BlurView that has not been set up: it keeps nothing. */
class NoOpController : BlurController {
    override fun setBlurEnabled(enabled: Boolean): BlurController = this
    override fun setBlurRadius(radius: Float): BlurController = this
    override fun setOverlayColor(overlayColor: Int): BlurController = this
}

class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private inner class OverlayController(val source: ViewGroup) : BlurController {
        var enabled = true
        var radius = BlurController.DEFAULT_BLUR_RADIUS

        override fun setBlurEnabled(enabled: Boolean): BlurController {
            this.enabled = enabled
            invalidate()
            return this
        }

        override fun setBlurRadius(radius: Float): BlurController {
            this.radius = radius
            invalidate()
            return this
        }

        override fun setOverlayColor(overlayColor: Int): BlurController {
            this@BlurView.overlayColor = overlayColor
            return this
        }
    }

    var blurController: BlurController = NoOpController()
        private set

    var overlayColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        setWillNotDraw(false)
    }

    /** Blurs what [rootView] draws behind this view; returns the controller for the settings. */
    fun setupWith(rootView: ViewGroup): BlurController =
        OverlayController(rootView).also { blurController = it }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val controller = blurController as? OverlayController ?: return
        if (controller.enabled && overlayColor != 0) canvas.drawColor(overlayColor)
    }
}
