/*
 * Shows quotes in a center dialog fragment driven by a Mavericks view model. invalidate reads each
 * new state and either shows a planet loading indicator or builds an Epoxy list of quotes, menu
 * buttons, dividers and a footer. onCreate copies the navigation argument into Mavericks args, and
 * onViewCreated sets up the list, its spacing, the back button, one-off event handling and a
 * Compose lamp icon. Content is checked when the view is created and again on every resume. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.compose.collectAsState
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.deeplink.getAnimation
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.provideContentDateTimeFormatter
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.clickableWithDebounce
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentQuotesBinding
import com.bravovel.soltetra.setVisible
import com.bravovel.soltetra.showSharingChooser
import com.bravovel.soltetra.startPlanetAnimation
import com.bravovel.soltetra.stopPlanetAnimation
import com.bravovel.soltetra.withNavController
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * As a MavericksView, this fragment has invalidate called by Mavericks whenever the view model's
 * state changes.
 */
@AndroidEntryPoint
class QuotesDialogFragment : Hilt_QuotesDialogFragment(), MavericksView {

    private val viewModel: QuotesViewModel by fragmentViewModel()
    /**
     * isCollectionDetails selects between the collection-details mode and the main quote screen,
     * both in layout and in the view model's args.
     */
    private val args by navArgs<QuotesDialogFragmentArgs>()
    /**
     * One tracker is shared across states: it is attached while the list is shown and detached
     * while loading, so visibility callbacks fire only for a visible list.
     */
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker = EpoxyVisibilityTracker()

    /**
     * Non-null only between onCreateView and onDestroyView; every !! access below assumes it runs
     * inside that window.
     */
    private var _binding: FragmentQuotesBinding? = null

    override fun invalidate() = withState(viewModel) { state ->
        if (state.wasReadFromDB) {
            dialog?.setVisible(true)
        }
        when (val content = state.content) {
            is Loading -> {
                // While loading, the planet indicator is shown and animated; on tablets its height
                // is planet_indicator_back_size, otherwise it fills the parent.
                _binding!!.quotePlanetLoading.root.run {
                    this.isVisible = true
                    startPlanetAnimation()
                    // Assigning layoutParams back, rather than only mutating height, makes the
                    // view lay out again with the new height.
                    layoutParams = layoutParams.apply {
                        height = if (requireContext().resources.getBoolean(R.bool.tablet_attribute)) {
                            this@QuotesDialogFragment.context!!.resources.getDimensionPixelSize(R.dimen.planet_indicator_back_size)
                        } else {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                }
                _binding!!.quotes.run {
                    this.isVisible = false
                    epoxyVisibilityTracker.detach(this)
                }
            }

            is Loaded -> {
                // With withStopAnimation, the content appears only in the callback after the
                // planet animation stops; otherwise it appears at once.
                if (content.withStopAnimation) {
                    _binding!!.quotePlanetLoading.root.stopPlanetAnimation { showContent(content, state) }
                } else {
                    showContent(content, state)
                }
            }
        }
    }

    /**
     * Skips all work when the fragment is not visible, which can happen when the stop-animation
     * callback arrives late.
     */
    private fun showContent(content: QuoteContent, state: QuotesState) {
        if (isVisible) {
            // The divider fades over 350 ms: opaque when there is no header, transparent when a
            // header is shown.
            _binding!!.dividerQuote.animate()
                .alpha(if (state.header == null) 1.0f else 0.0f)
                .setDuration(350L)
            _binding!!.quotes.apply {
                this.isVisible = true
                _binding!!.quotePlanetLoading.root.isVisible = false
                epoxyVisibilityTracker.attach(this)
            }
            // withModels rebuilds every model from this state; stable ids let Epoxy keep existing
            // rows instead of recreating them.
            _binding!!.quotes.withModels {
                // Collection mode lists every quote in quoteCollection in order, with no header,
                // menus or footer; doubleHeart is therefore always false here.
                if (state.isCollectionDetails) {
                    (content as Loaded).quoteCollection.forEach { collectionQuote ->
                        quotesView {
                            id(collectionQuote.id)
                            doubleHeart(!state.isCollectionDetails)
                            quoteData(collectionQuote)
                            clickListener { _ -> share(collectionQuote) }
                            favoriteButtonPressed { quote -> viewModel.onFavoritePressed(quote!!) }
                            // Only FULL_IMPRESSION_VISIBLE counts, so partly scrolled-in quotes
                            // are not reported as seen.
                            onVisibilityStateChanged { _, _, visibilityState ->
                                if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
                                    viewModel.onVisible(collectionQuote.id)
                                }
                            }
                        }
                    }
                } else {
                    // The header goes first, and the list scrolls to position 0 so it is in view.
                    state.header?.let {
                        headerView {
                            id("header")
                            data(it)
                        }
                        _binding?.quotes?.layoutManager?.scrollToPosition(0)
                    }

                    (content as Loaded).lastQuote?.let {
                        // Main mode adds rows only when lastQuote is non-null, so a loaded state
                        // without one leaves the list empty.
                        quotesView {
                            id(it.id)
                            doubleHeart(!state.isCollectionDetails)
                            quoteData(it)
                            clickListener { _ -> share(it) }
                            favoriteButtonPressed { quote -> viewModel.onFavoritePressed(quote!!) }
                            onVisibilityStateChanged { _, _, visibilityState ->
                                if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
                                    viewModel.onVisible(it.id)
                                }
                            }
                        }
                        // Row order is quote, divider, optional collection button with divider,
                        // settings button with divider, then an optional footer.
                        quotesMenuButtonDividerView { id("divider1") }

                        if (content.quoteCollection.isNotEmpty()) {
                            // Appears only when there are saved quotes, and its label is formatted
                            // with their count, e.g. 3 saved quotes give the string resource
                            // filled with 3.
                            quotesMenuButtonView {
                                id("showHistory")
                                quoteMenuParams(
                                    QuotesMenuButtonView.QuoteMenuParams(
                                        context!!.resources.getString(R.string.str_quotes_collection, content.quoteCollection.size),
                                        context!!.getDrawable(R.drawable.ic_my_collection)
                                    )
                                )
                                menuPressed { _ ->
                                    withNavController {
                                        navigate(NavGraphDirections.quotesCollection(true))
                                    }
                                }
                            }
                            quotesMenuButtonDividerView { id("divider2") }
                        }

                        quotesMenuButtonView {
                            id("settings")
                            quoteMenuParams(
                                QuotesMenuButtonView.QuoteMenuParams(
                                    context!!.resources.getString(R.string.str_notification_settings),
                                    context!!.getDrawable(R.drawable.ic_notification_settings)
                                )
                            )
                            menuPressed { _ -> withNavController { navigate(R.id.quotesSettings) } }
                        }
                        quotesMenuButtonDividerView { id("divider3") }

                        // The footer is shown only when the collection is empty, so either the
                        // collection button or the footer is present, never both.
                        if (content.quoteCollection.isEmpty()) {
                            quotesFooterView {
                                id("footer")
                                quoteFooter(it.footer)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun share(quote: Quote) {
        // The shared text fills str_sending_quote with the formatted date, quote text and author,
        // each followed by line breaks, then the link.
        val date = quote.contentDate.format(requireContext().provideContentDateTimeFormatter())
        val text = String.format(
            context!!.resources.getString(R.string.str_sending_quote),
            "$date:\n\n",
            "${quote.text}\n",
            "${quote.author}\n",
            "https://share-link.example"
        )
        (context as ViewComponentManager.FragmentContextWrapper?)?.showSharingChooser(text, null) { shareType ->
            viewModel.onShare(shareType, quote.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores QuotesArgs under the key Mavericks reads its args from; when arguments is null
        // nothing is stored.
        arguments?.putSerializable(
            "mavericks:arg", QuotesArgs(isCollectionDetails = args.isCollectionDetails)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQuotesBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be collected; later !! uses would then
        // throw.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Re-checks content on every resume, in addition to the check made when the view is
        // created.
        viewModel.checkContentAndShow()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Dialog styling runs only when shown as a dialog, with the animation taken from the
            // arguments.
            dialog?.configureSoltetraCenterDialog(animation = arguments.getAnimation())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (args.isCollectionDetails) {
            // The collection status bar is shown only in collection-details mode.
            _binding!!.flCollectionStatusBar.isVisible = true
        }
        view.enterAnimation()
        with(_binding!!) {
            quotes.layoutManager = LinearLayoutManager(context)
            // Extra margin above a divider that does not follow a menu button, and below the last item
            quotes.addItemDecoration(object : RecyclerView.ItemDecoration() {

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Offsets are reset first because RecyclerView reuses the same Rect for every
                    // item.
                    outRect.setEmpty()

                    val currentPosition = parent.getChildAdapterPosition(view)
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        (parent.adapter as? EpoxyControllerAdapter)?.let {
                            val prevPosition = currentPosition - 1

                            if (prevPosition >= 0) {
                                val currentModel = it.getModelAtPosition(currentPosition)
                                val prevModel = it.getModelAtPosition(prevPosition)

                                // Exact generated model classes are compared. Example in main
                                // mode: divider1 follows the quote row and gets a top margin,
                                // while divider2 follows a menu button and gets none.
                                if (currentModel.javaClass == QuotesMenuButtonDividerViewModel_::class.java &&
                                    prevModel.javaClass != QuotesMenuButtonViewModel_::class.java
                                ) {
                                    outRect.top = context!!.resources.getDimension(R.dimen.design_blue_margin).toInt()
                                }

                                // The last item gets a bottom margin, but this branch only runs
                                // from position 1 onward.
                                if (currentPosition == it.itemCount - 1) {
                                    outRect.bottom = context!!.resources.getDimension(R.dimen.design_blue_margin).toInt()
                                }
                            }

                            // A single-item list never reaches the prevPosition branch, so its
                            // only item gets the bottom margin here.
                            if (it.itemCount == 1) {
                                outRect.bottom = context!!.resources.getDimension(R.dimen.design_blue_margin).toInt()
                            }
                        }
                    }
                }
            })
            // Each mode has its own back control; both simply pop the back stack.
            if (args.isCollectionDetails) {
                ivNavigateBack.onClickWithDebounce { withNavController { popBackStack() } }
            } else {
                infoBackButton.onClickWithDebounce { withNavController { popBackStack() } }
            }
        }


        // Close pops the back stack; MotivationMessage navigates with the message text and the
        // name of its next tap action.
        viewModel.oneOffEvents.collect(lifecycleScope) { event ->
            when (event) {
                is Close -> {
                    withNavController {
                        popBackStack()
                    }
                }

                is MotivationMessage -> {
                    withNavController {
                        navigate(
                            NavGraphDirections.motivationMessage(
                                event.motivationMessage.text,
                                event.motivationMessage.nextActionOnTap.name
                            )
                        )
                    }
                }
            }
        }

        // First content check for this view; onResume repeats it later.
        viewModel.checkContentAndShow()

        _binding!!.quoteComposeView.setContent {

            val showLampIcon = viewModel
                .collectAsState(prop1 = QuotesState::showLampIcon)
                .value

            if (showLampIcon) {
                // Each cycle waits 500 ms at 0, then animates to 1 over 500 ms and restarts, so
                // the lamp shows off for about half a second and on for the other half.
                val infiniteTransition = rememberInfiniteTransition(label = "lamp_animation")

                val floatValue = infiniteTransition.animateFloat(
                    initialValue = 0f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 500, delayMillis = 500),
                        repeatMode = RepeatMode.Restart,

                        ),
                    label = "lamp_animation",
                )

                Image(
                    painter = painterResource(
                        id = if (floatValue.value > 0f)
                            R.drawable.ic_lamp_quote_on
                        else
                            R.drawable.ic_lamp_quote_off
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .clickableWithDebounce {
                            // Taps are debounced before the view model is told the lamp was
                            // pressed.
                            viewModel.lampPressed()
                        }
                )
            }
        }
    }
}
