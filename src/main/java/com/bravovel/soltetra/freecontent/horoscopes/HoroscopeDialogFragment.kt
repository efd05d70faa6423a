/*
 * Shows a horoscope in a centered dialog whose rendering is driven by a Mavericks view model. The
 * dialog starts hidden and becomes visible once the state reports it was read from the database.
 * While content is Loading, invalidate shows a planet animation and hides the list. When content
 * is Loaded, it shows the Epoxy list, optionally after the stop animation finishes. The list
 * reports share clicks and the visibility of today's horoscope back to the view model, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState.VISIBLE
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.isVisible
import com.bravovel.soltetra.provideContentDateTimeFormatter
import com.bravovel.soltetra.showSharingChooser
import com.bravovel.soltetra.startPlanetAnimation
import com.bravovel.soltetra.stopPlanetAnimation
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentHoroscopeBinding
import com.bravovel.soltetra.deeplink.getAnimation

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Hilt generates Hilt_HoroscopeDialogFragment as the superclass, which is what lets this fragment
 * take part in injection.
 */
@AndroidEntryPoint(DialogFragment::class)
class HoroscopeDialogFragment : Hilt_HoroscopeDialogFragment(), MavericksView {

    /**
     * Scoped to this fragment; Mavericks calls invalidate whenever this view model's state
     * changes.
     */
    private val viewModel: HoroscopeViewModel by fragmentViewModel()
    private var _binding: FragmentHoroscopeBinding? = null
    /**
     * Throws if read outside the view's lifetime, for example from a callback that arrives after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * One tracker is reused across states: it is attached in showContent and detached while
     * loading, so visibility events fire only while the list is shown.
     */
    private val epoxyVisibilityTracker = EpoxyVisibilityTracker()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentHoroscopeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy, and any later binding access throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the dialog checks the content again.
        viewModel.checkContentAndShow()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is configured in onStart, when the dialog exists; the animation is
        // read from the fragment's arguments.
        dialog?.configureSoltetraCenterDialog(animation = arguments.getAnimation())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stays hidden until state.wasReadFromDB is true, so the dialog does not appear before
        // stored data is known.
        dialog?.isVisible = false
        view.enterAnimation()
        with(binding.ervHoroscope) {
            layoutManager = LinearLayoutManager(this@HoroscopeDialogFragment.context)
        }
        binding.infoBackButton.onClickWithDebounce { findNavController().navigateUp() }
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (state.wasReadFromDB) {
            // This is the only place that sets visibility, and invalidate never hides the dialog
            // again.
            dialog?.isVisible = true
        }
        when (val content = state.content) {
            is Loading -> {
                binding.horoscopePlanetLoading.root.run {
                    isVisible = true
                    startPlanetAnimation()
                    layoutParams.apply {
                        // Fixed indicator height on tablets, full height otherwise
                        height = if (requireContext().resources.getBoolean(R.bool.tablet_attribute)) {
                            this@HoroscopeDialogFragment.context!!.resources
                                .getDimensionPixelSize(R.dimen.planet_indicator_back_size)
                        } else {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                    // Reassigning layoutParams makes the view request a new layout, so the changed
                    // height takes effect.
                    layoutParams = layoutParams
                }
                binding.ervHoroscope.isVisible = false
                // Detaching stops item visibility callbacks while the list is hidden.
                epoxyVisibilityTracker.detach(binding.ervHoroscope)
            }
            is Loaded -> {
                when {
                    // With withStopAnimation set, content appears only when the stop animation's
                    // callback runs; otherwise it appears at once.
                    content.withStopAnimation -> binding.horoscopePlanetLoading.root.stopPlanetAnimation {
                        showContent(content, state)
                    }
                    else -> showContent(content, state)
                }
            }
        }
    }

    private fun showContent(content: HoroscopeContent, state: HoroscopeState) {
        // Skips drawing if the fragment is no longer visible, as can happen when the delayed
        // stop-animation callback fires.
        if (!isVisible) return

        binding.ervHoroscope.isVisible = true
        binding.horoscopePlanetLoading.root.isVisible = false
        epoxyVisibilityTracker.attach(binding.ervHoroscope)

        // withModels rebuilds all models on each call: the header first when present, then today's
        // horoscope when present.
        binding.ervHoroscope.withModels {
            state.header?.let { headerData ->
                headerViewModel {
                    // Every header model shares the id "header".
                    id("header")
                    data(headerData)
                }
                // Every rebuild that includes a header resets the scroll position to the top.
                binding.ervHoroscope.layoutManager?.scrollToPosition(0)
            }
            // The cast holds because showContent is only called from the Loaded branch.
            val loaded = content as Loaded
            if (loaded.todayHoroscope != null) {
                val todayHoroscope = loaded.todayHoroscope
                horoscopeViewModel {
                    // The horoscope's id keys this model so Epoxy can match it across rebuilds.
                    id(todayHoroscope.id)
                    horoscopeData(todayHoroscope)
                    clickListener { _ ->
                        val todayHoroscopeForClick = loaded.todayHoroscope
                        val formattedDate =
                            todayHoroscopeForClick.contentDate.format(requireContext().provideContentDateTimeFormatter())
                        // The string resource's format arguments are filled in order with the
                        // date, the horoscope text and a link.
                        val sharingMessage = context!!.resources.getString(R.string.str_sending_horoscope).format(
                            "$formattedDate:\n\n",
                            "${todayHoroscopeForClick.text}\n",
                            "https://download.example"
                        )
                        (context as? ViewComponentManager.FragmentContextWrapper)?.let { sharingContext ->
                            sharingContext.showSharingChooser(sharingMessage, null) {
                                // The chooser's result goes to onShare with the horoscope id; if
                                // the context is not a FragmentContextWrapper, no chooser opens
                                // and nothing is reported.
                                viewModel.onShare(it, todayHoroscopeForClick.id)
                            }
                        }
                    }
                    // Only the VISIBLE state is forwarded, keyed by the horoscope id; other
                    // visibility states are ignored.
                    onVisibilityStateChanged { _, _, visibilityState ->
                        val todayHoroscopeForVisibility = loaded.todayHoroscope
                        if (visibilityState == VISIBLE) viewModel.onVisible(todayHoroscopeForVisibility.id)
                    }
                }
            }
        }
    }
}
