/*
 * Shows a birth chart screen driven by a Mavericks view model: every state change runs invalidate,
 * which rebuilds the Epoxy list and switches the header views by chart status. The list holds one
 * chart card followed by one row per reading. Row visibility callbacks, like, share and card
 * planet taps are passed back to the view model. The view binding exists only between onCreateView
 * and onDestroyView, so invalidate and onViewCreated must run inside that window. A local
 * broadcast receiver is registered in onCreate and removed in onDestroy, so it spans the
 * fragment's whole life rather than the view's.
 */
package com.bravovel.soltetra.birthchart

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.R
import com.bravovel.soltetra.birthchart.databinding.BirthChartFragmentBirthChartBinding
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.server.BirthChartData.ChartStatus
import kotlinx.coroutines.launch
import splitties.init.appCtx

internal class BirthChartFragment :
    Fragment(R.layout.birth_chart_fragment_birth_chart),
    MavericksView {
    val viewModel: BirthChartViewModel by fragmentViewModel()

    /**
     * Holds the binding only while a view exists; it is set in onCreateView and cleared in
     * onDestroyView, and every read uses !!, so a read outside that span throws.
     */
    private var _binding: BirthChartFragmentBirthChartBinding? = null

    override fun invalidate() {
        withState(viewModel) { state ->
            val binding = _binding!!
            // Rebuilds the whole model list on each state change; the fixed card id and the
            // per-reading ids let Epoxy diff the rows instead of recreating them.
            binding.ervViewBirthChart.withModels {
                BirthChartCardViewModel_()
                    .id("card_view_id")
                    .data(state.data)
                    .planetPressedCallback { planet ->
                        fun smoothScroller(context: Context) =
                            object : LinearSmoothScroller(context) {
                                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                                    // Returns milliseconds per pixel scaled by screen density; at
                                    // 440 dpi this is 200 / 440 ≈ 0.45 ms per pixel, so denser
                                    // screens scroll the same physical distance in about the same
                                    // time.
                                    return 200f / displayMetrics!!.densityDpi
                                }

                                override fun getVerticalSnapPreference(): Int {
                                    // Aligns the target row's top with the list top instead of
                                    // scrolling only until it becomes visible.
                                    return SNAP_TO_START
                                }
                            }
                        viewModel.viewModelScope.launch {
                            // Reads the latest state at tap time rather than the state captured
                            // when the models were built, so the lookup sees current readings.
                            val index = viewModel.awaitState().readings.indexOfFirst { reading -> reading.planet == planet }
                            if (index > -1) {
                                val layoutManager = _binding!!.ervViewBirthChart.layoutManager
                                // Adds one because the chart card sits at adapter position 0; the
                                // reading at list index 2 is at adapter position 3.
                                val scroller = smoothScroller(context = requireContext()).apply { targetPosition = index + 1 }
                                layoutManager?.startSmoothScroll(scroller)
                            }
                        }
                    }.also { add(it) }
                // Each reading becomes one row after the card, in the order of state.readings.
                state.readings.forEach { reading ->
                    BirthChartViewModel_()
                        .id(reading.id)
                        .readingData(reading)
                        .onVisibilityStateChanged({ _, view, visibilityState ->
                            view as BirthChartView
                            when (visibilityState) {
                                // When a row leaves the screen, reading tracking for that id
                                // stops; starting it again is tied to the other matched state.
                                VisibilityState.INVISIBLE ->
                                    viewModel.stopReadChartReading(reading.id)

                                5 ->
                                    viewModel.startReadChartReading(reading.id)

                                else -> Unit
                            }
                        }).favoriteButtonPressed { itemState ->
                            viewModel.clickOnLike(
                                addToLike = !itemState.liked,
                                readingId = itemState.id,
                            )
                        }.onShareClickListener(
                            View.OnClickListener {
                                // Renders the reading's picture, title and text as an image to
                                // share; the trailing lambda records which app received it.
                                shareContentAsImage(
                                    viewModel.viewModelScope,
                                    requireContext(),
                                    ImageType.CHART_READING,
                                    reading.planet.pictureRes(),
                                    reading.title,
                                    reading.text,
                                ) { appName ->
                                    viewModel.saveSharingBirthChartFact(reading.id, appName)
                                }
                            },
                        ).also { add(it) }
                }
            }

            binding.apply {
                // Shows the spacer only while the chart is NOT_READY_YET; a null status falls to
                // the else branch and hides it.
                fun Space.updateVisibility(status: ChartStatus?) {
                    visibility =
                        when (status) {
                            ChartStatus.NOT_READY_YET -> View.VISIBLE
                            else -> View.GONE
                        }
                }

                vBcDiv2.updateVisibility(status = state.status)
                vBcDiv3.updateVisibility(status = state.status)
                vBcDiv4.updateVisibility(status = state.status)

                // The inverse spacer rule: hidden for NOT_READY_YET and
                // CHART_NO_CHART_STATUS_MESSAGE, shown for every other status, including null.
                fun Space.updateGoneVisibility(status: ChartStatus?) {
                    visibility =
                        when (status) {
                            ChartStatus.NOT_READY_YET -> View.GONE
                            ChartStatus.CHART_NO_CHART_STATUS_MESSAGE -> View.GONE
                            else -> View.VISIBLE
                        }
                }

                vBcDiv5.updateGoneVisibility(status = state.status)
                vBcDiv6.updateGoneVisibility(status = state.status)
                vBcDiv7.updateGoneVisibility(status = state.status)

                // The reading list is shown only for a CALCULATED chart; every other status uses
                // the message views instead.
                ervViewBirthChart.isVisible =
                    when (state.status) {
                        ChartStatus.CALCULATED -> true
                        else -> false
                    }

                // These three extensions share a name, and Kotlin picks one by each receiver's
                // static type, so TextViews follow this rule and ImageViews follow the
                // NOT_READY_YET rule below.
                fun TextView.updateVisibility(status: ChartStatus?) {
                    visibility =
                        when (status) {
                            ChartStatus.CALCULATED -> View.GONE
                            else -> View.VISIBLE
                        }
                }

                // The fogging image covers the screen for every status except CALCULATED.
                ivBackFogging.isVisible =
                    when (state.status) {
                        ChartStatus.CALCULATED -> false
                        else -> true
                    }
                fun ImageView.updateVisibility(status: ChartStatus?) {
                    visibility =
                        when (status) {
                            ChartStatus.NOT_READY_YET -> View.VISIBLE
                            else -> View.GONE
                        }
                }
                // The chart text and the corner explanation are TextViews, so they show for every
                // status except CALCULATED.
                tvChartText.updateVisibility(status = state.status)
                tvChartExplainCorner.updateVisibility(status = state.status)
                // The astrologer icon is an ImageView, so it shows only while the chart is
                // NOT_READY_YET.
                ivIconAstrologers.updateVisibility(status = state.status)
                // The action button appears only for the three statuses that the user or support
                // can resolve.
                tvChartButton.isVisible =
                    when (state.status) {
                        ChartStatus.UNKNOWN_ERROR, ChartStatus.NOT_AVAILABLE_NO_PLACE, ChartStatus.NOT_AVAILABLE_NO_TIME -> true
                        else -> false
                    }

                // UNKNOWN_ERROR offers the support team; the two NOT_AVAILABLE statuses offer a
                // profile update.
                tvChartButton.setText(
                    when (state.status) {
                        ChartStatus.UNKNOWN_ERROR -> R.string.birth_chart_soltetra_support_team
                        else -> R.string.birth_chart_update_profile
                    },
                )

                // The listener is set again on every invalidate and captures this pass's state, so
                // a tap acts on the status that was current when it was last drawn.
                tvChartButton.onClickWithDebounce {
                    fun openDeepLink(link: String) {
                        try {
                            // Navigation goes by URI, so the destination is whatever graph entry
                            // declares that deep link; if none does, navigate throws
                            // IllegalArgumentException, which is caught so the tap does nothing.
                            findNavController()
                                .navigate(
                                    NavDeepLinkRequest.Builder
                                        .fromUri(link.toUri())
                                        .build(),
                                )
                        } catch (e: IllegalArgumentException) {
                            // no destination in the navigation graph matches the link
                        }
                    }

                    when (state.status) {
                        // Unknown errors route to customer support; every other status that shows
                        // the button routes to the profile screen.
                        ChartStatus.UNKNOWN_ERROR -> openDeepLink("https://app.example/CUSTOMER_SUPPORT_SCREEN")

                        else -> openDeepLink("https://app.example/PROFILE_SCREEN")
                    }
                }

                with(state) {
                    val message = chartInfo.chartMessage
                    val chartMessageViewText: CharSequence =
                        when (message) {
                            // With no server message, a fixed string resource is shown, and no
                            // link handling is set up below.
                            null -> context!!.resources.getText(R.string.birth_chart_no_chart_status_message)
                            else ->
                                // bare links become anchors; links already inside anchors are masked meanwhile
                                message
                                    .replace(
                                        Regex("<a href=\"(http|https|market)://"),
                                        "<a href=\"$1:/_/",
                                    ).replace(
                                        Regex("(http|https|market)(://[^<>[:space:]]+[[:alnum:]/])"),
                                        "<a href=\"$1$2\">$1$2</a>",
                                    ).replace(
                                        Regex("<a href=\"(http|https|market):/_/"),
                                        "<a href=\"$1://",
                                    ).replace(Regex("\n"), "<br>")
                                    .parseAsHtml()
                                    .mergeMultipleNewLines()
                                    .orEmpty()
                        }

                    tvChartText.text = chartMessageViewText.applyParagraphStyle()
                    // Makes anchors tappable only for server messages, since only they can contain
                    // links.
                    if (message != null) {
                        tvChartText.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }

    /**
     * Created once per fragment instance, so the same receiver object is registered in onCreate
     * and unregistered in onDestroy.
     */
    private val onShareBroadcastReceiver = OnShareBroadcastReceiver()

    @SuppressLint("ObsoleteSdkInt")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers on the application context and the local broadcast manager, so only in-process
        // broadcasts with this action reach the receiver.
        LocalBroadcastManager.getInstance(appCtx).registerReceiver(
            onShareBroadcastReceiver,
            IntentFilter("ACTION_SHARE_CHART_READING"),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned root view itself.
        _binding =
            BirthChartFragmentBirthChartBinding.bind(
                inflater.inflate(R.layout.birth_chart_fragment_birth_chart, container, false),
            )
        return _binding!!.root
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(appCtx).unregisterReceiver(onShareBroadcastReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment stays
        // alive on the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, and leaves the actual check
        // to the view model.
        viewModel.resetBadgePlusOneIfNeeded()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = _binding!!

        binding.ervViewBirthChart.addItemDecoration(GridItemDecoration(view.context))
        // A resource flag picks two staggered columns on configurations that enable it and one
        // linear column otherwise; smooth scrolling works with either.
        if (requireContext().resources.getBoolean(R.bool.birth_chart_enable_two_column_for_tablet)) {
            binding.ervViewBirthChart.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else {
            binding.ervViewBirthChart.layoutManager = LinearLayoutManager(context)
        }

        binding.ervViewBirthChart.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Clears the offsets first because the same Rect is reused across calls.
                    outRect.setEmpty()
                    val index = parent.getChildAdapterPosition(view)
                    // A child being removed or not yet bound reports position -1 and keeps zero
                    // offsets.
                    if (index != -1) {
                        // The card at position 0 gets a very small bottom gap, and every reading
                        // row gets a large one.
                        if (index == 0) {
                            outRect.bottom = context!!.resources.getDimension(R.dimen.birth_chart_margin_very_small).toInt()
                        } else {
                            outRect.bottom = context!!.resources.getDimension(R.dimen.birth_chart_margin_large).toInt()
                        }
                    }
                }
            },
        )

        val visibilityTracker =
            EpoxyVisibilityTracker().also {
                val fontScale = resources.configuration.fontScale.toDouble()
                // Larger fonts lower the share of a row that must be on screen to count as a
                // partial impression; a font scale of 1.3 falls to the 1.2 branch and gives 40
                // percent.
                it.partialImpressionThresholdPercentage =
                    when {
                        fontScale >= 2.0 -> 15
                        fontScale >= 1.7 -> 25
                        fontScale >= 1.5 -> 30
                        fontScale >= 1.2 -> 40
                        else -> 50
                    }
            }
        // Attaching the tracker is what delivers the visibility callbacks that start and stop
        // reading tracking for each row.
        visibilityTracker.attach(binding.ervViewBirthChart)
    }
}
