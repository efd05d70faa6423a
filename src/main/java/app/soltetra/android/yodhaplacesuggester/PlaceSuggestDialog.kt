/*
 * Shows a full-screen dialog where the user types a place, sees suggestions from a PlaceSuggester,
 * and then picks one or saves the typed text. Each text change cancels the running suggestJob and
 * starts a new search on a Default-dispatcher scope after a 300 ms pause. doWithIndication
 * switches to Main to show the loading state, runs the request on IO, and applies the result on
 * Main. Picking a Google suggestion starts a second request for place details through the same
 * suggestJob, while a Soltetra suggestion becomes PlaceDetailsCommon at once; both paths end in
 * onSelect and dismiss. hasPrevSuggestions records whether the last result showed rows, and that
 * choice drives the loading mask and the minimum loading time.
 */
package app.soltetra.android.yodhaplacesuggester

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bravovel.soltetra.R
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KotlinLogging

// Ignores clicks that follow the previous one within debounceTime milliseconds
internal fun View.onClickWithDebounce(debounceTime: Long = 600L, listener: View.OnClickListener?) {
    // A null listener removes the click handler instead of being wrapped.
    if (listener == null) setOnClickListener(null)
    else setOnClickListener(object : View.OnClickListener {
        // Starts at zero, so the first click passes once the device has been up longer than
        // debounceTime.
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime > debounceTime) listener.onClick(v)
            // The time is updated on every click, even an ignored one, so steady tapping keeps
            // extending the quiet window; with 600 ms, taps at 0, 500 and 1000 ms fire only the
            // first.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * onSelect receives the chosen details together with the trimmed query that produced them;
 * onManualTyping receives the typed text, or null when the field was left blank.
 */
class PlaceSuggestDialog(
    context: Context,
    val placeSuggester: PlaceSuggester,
    val countryCode: String?,
    val initialQuery: String?,
    val onSelect: (PlaceDetails, String) -> Unit,
    val onManualTyping: (String?) -> Unit
) : Dialog(context, R.style.PlaceSuggestDialog) {
    val log = KotlinLogging.logger {}

    /**
     * True when the last search result showed at least one row, and reset to false when the query
     * becomes too short. It decides whether the loading state keeps the list visible under the
     * mask.
     */
    private var hasPrevSuggestions: Boolean = false

    /**
     * Holds the single in-flight search or details request; every new request cancels it first,
     * and dismissing the dialog cancels it too.
     */
    private var suggestJob: Job? = null
    private val scrollToTopHandler = Handler(Looper.getMainLooper())
    /**
     * Scrolls the list to its first row after new models are set; it is posted with a delay on the
     * main looper and removed on dismiss.
     */
    private val scrollToTopCallback = Runnable {
        findViewById<EpoxyRecyclerView>(R.id.suggestionsList).scrollToPosition(0)
    }
    /**
     * Coroutines start on the Default dispatcher, so view access inside them must go through the
     * Main switches in doWithIndication.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * When earlier suggestions are on screen, this keeps the list and extras and covers them with
     * the mask; when there are none, it hides all three, so a first search shows nothing until
     * results arrive.
     */
    private fun showLoadingState() {
        findViewById<View>(R.id.clSuggestionsExtra).visibility =
            if (hasPrevSuggestions) View.VISIBLE else View.GONE
        findViewById<View>(R.id.suggestionsList).visibility =
            if (hasPrevSuggestions) View.VISIBLE else View.GONE
        findViewById<View>(R.id.suggestionsMask).visibility =
            if (hasPrevSuggestions) View.VISIBLE else View.GONE
    }

    // Shows the indication, runs the work on IO and hands its result to the UI
    // no earlier than minShowLoadingTime after the work started.
    private suspend fun <T> doWithIndication(
        showIndication: () -> Unit,
        workOnBackground: suspend () -> T,
        workOnUI: suspend (T) -> Unit,
        minShowLoadingTime: Long
    ) {
        withContext(Dispatchers.Main) {
            showIndication()
        }
        // Timing starts after the indication is shown, so the minimum covers the background work
        // plus any extra wait.
        val startMoment = Instant.now().toEpochMilli()
        val t = withContext(Dispatchers.IO) {
            workOnBackground()
        }
        withContext(Dispatchers.Main) {
            val usedTime = Instant.now().toEpochMilli() - startMoment
            // A negative minimum counts as zero; with a 300 ms minimum and 120 ms of work the UI
            // step waits 180 ms, while with 450 ms of work it runs at once.
            val waitTimeout = (minShowLoadingTime.coerceAtLeast(0) - usedTime)
            if (waitTimeout > 0) {
                // Cancelling the job during this delay throws out of it, so a stale result does
                // not reach workOnUI.
                delay(waitTimeout)
            }
            workOnUI(t)
        }
    }

    /**
     * Builds the views and wires the buttons and the text watcher before setting the initial
     * query, so the watcher sees that query.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.location_suggestions)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Keeps the soft keyboard shown while the dialog is open, which matches the focus request
        // at the end of onCreate.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        // On every dismissal path, this stops the pending request and the pending scroll so they
        // do not run on after the dialog closes.
        this.setOnDismissListener {
            suggestJob?.cancel(CancellationException())
            scrollToTopHandler.removeCallbacks(scrollToTopCallback)
        }
        // Back presses and outside taps do not close the dialog; within this class it closes
        // through the complete button or a selection.
        this.setCancelable(false)

        val completeButton = findViewById<View>(R.id.ivSuggestionsCompleteButton)
        val etPlace = findViewById<EditText>(R.id.etPlace)

        val containerSuggestionClear = findViewById<View>(R.id.containerSuggestionClear)

        // Blank text reports null and closes; text equal to the trimmed initial query closes
        // without any callback; any other text asks the user to confirm before it is reported as
        // manually typed.
        completeButton.onClickWithDebounce {
            // "  " becomes null, and " Paris " becomes "Paris".
            val enteredPlace = etPlace.text.toString().trim().ifBlank { null }
            if (enteredPlace == null) {
                onManualTyping(enteredPlace)
                dismiss()
            } else if (enteredPlace == initialQuery?.trim()) {
                dismiss()
            } else {
                AlertDialog.Builder(context, R.style.PlaceSuggestAlertDialogTheme).run {
                    setTitle(R.string.alert_geocoder_manual_save_title)
                    setMessage(R.string.alert_geocoder_manual_save_message)
                    setCancelable(true)
                    setPositiveButton(R.string.alert_geocoder_manual_save_yes) { _, _ ->
                        onManualTyping(enteredPlace)
                        dismiss()
                    }
                    // The negative button only closes the alert and leaves the dialog open for
                    // editing.
                    setNegativeButton(R.string.alert_geocoder_manual_save_no) { _, _ -> }
                    create()
                }.show()
            }
        }
        // Clearing the field triggers afterTextChanged, which hides the suggestions and the clear
        // button.
        containerSuggestionClear.onClickWithDebounce {
            etPlace.setText("")
        }

        etPlace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val placeSuggester = this@PlaceSuggestDialog.placeSuggester
                val q = "$s"
                // Captured before this change can reset the flag, so the new search bases its
                // minimum loading time on the previous result.
                val hadSuggest = hasPrevSuggestions
                // Every edit cancels the previous search or details request, so only the latest
                // query can update the list.
                suggestJob?.cancel()

                val trimmed = q.trim()
                // Counts characters other than commas and spaces: "a, b" reduces to "ab", length
                // 2, so the list is cleared instead of searched.
                val commas = trimmed.replace(",", "").replace(" ", "")
                if (commas.isBlank() || commas.length < 3) {
                    findViewById<View>(R.id.clSuggestionsExtra).visibility = View.GONE
                    findViewById<View>(R.id.suggestionsMask).visibility = View.GONE
                    // Resetting the flag here makes the next search start from the empty loading
                    // state.
                    hasPrevSuggestions = false
                    findViewById<EpoxyRecyclerView>(R.id.suggestionsList).clear()
                } else {
                    suggestJob = scope.launch {
                        // The 300 ms wait lets fast typing cancel this job before any request is
                        // sent.
                        delay(300L)

                        // When rows are already shown, the mask stays up for at least 300 ms; when
                        // the list is empty, results appear as soon as they arrive.
                        val indicationDelay = if (hadSuggest) 300L else 0L
                        doWithIndication(
                            showIndication = { showLoadingState() },
                            workOnBackground = {
                                placeSuggester.suggestPlace(trimmed, countryCode)
                            },
                            workOnUI = { autoChatInfo ->
                                findViewById<View>(R.id.suggestionsMask).visibility = View.GONE
                                when (autoChatInfo) {
                                    is SuggestResult.Success -> {
                                        val suggestions = autoChatInfo.suggestions
                                        val suggestionsExtra =
                                            findViewById<View>(R.id.clSuggestionsExtra)

                                        val suggestionsList =
                                            findViewById<EpoxyRecyclerView>(R.id.suggestionsList)
                                        val suggestionsMask =
                                            findViewById<View>(R.id.suggestionsMask)

                                        // Visibility and hasPrevSuggestions follow whether this
                                        // result has any rows; an empty success hides the list and
                                        // clears its models.
                                        suggestionsExtra.visibility =
                                            if (suggestions.any()) View.VISIBLE else View.GONE
                                        suggestionsList.visibility =
                                            if (suggestions.any()) View.VISIBLE else View.GONE
                                        hasPrevSuggestions = suggestions.any()
                                        suggestionsMask.visibility = View.GONE
                                        if (suggestions.any()) {
                                            // Rebuilds the models from this result, one
                                            // placeSuggestion row per suggestion, keyed by its id.
                                            suggestionsList.withModels {
                                                suggestions.forEach { suggestion ->
                                                    placeSuggestion {
                                                        id(suggestion.id)
                                                        suggestionData(suggestion)
                                                        enableData()
                                                        suggestionClickListener { _, _, _, _ ->
                                                            val extraInfo = suggestion.extraInfo
                                                            // Google suggestions need a details request before
                                                            // selection; Soltetra suggestions already carry
                                                            // coordinates and are selected at once.
                                                            if (extraInfo is Suggestion.ExtraInfo.Google) {
                                                                log.debug {
                                                                    "Click on suggestion $suggestion"
                                                                }
                                                                val placeId = suggestion.id
                                                                val brief =
                                                                    suggestion.primaryPlaceText
                                                                val description =
                                                                    suggestion.secondaryPlaceText
                                                                // Primary "Main St" with secondary "Springfield"
                                                                // gives "Springfield, Main St"; without secondary
                                                                // text the primary text is used alone.
                                                                val fullAddress =
                                                                    if (description.isNullOrBlank()) {
                                                                        brief
                                                                    } else {
                                                                        "$description, $brief"
                                                                    }

                                                                // The details request replaces any running job, so a
                                                                // later edit cancels it too and its result is
                                                                // dropped.
                                                                suggestJob?.cancel()
                                                                suggestJob = scope.launch {
                                                                    // Uses the same loading state with a fixed 300 ms
                                                                    // minimum; a Fail or Cancel result only hides the
                                                                    // mask and leaves the dialog open.
                                                                    doWithIndication(
                                                                        showIndication = { showLoadingState() },
                                                                        workOnBackground = {
                                                                            placeSuggester.requestPlaceDetails(
                                                                                placeId,
                                                                                fullAddress
                                                                            )
                                                                        },
                                                                        workOnUI = {
                                                                            findViewById<View>(R.id.suggestionsMask).visibility = View.GONE
                                                                            when (it) {
                                                                                is PlaceDetailsResult.Success -> {
                                                                                    // Reports the details with the query that led to
                                                                                    // this suggestion, then closes the dialog.
                                                                                    onSelect(
                                                                                        it.details,
                                                                                        trimmed
                                                                                    )
                                                                                    dismiss()
                                                                                }

                                                                                is PlaceDetailsResult.Cancel -> {
                                                                                    log.debug { "Cancel google place details request for \"$trimmed\"" }
                                                                                }

                                                                                is PlaceDetailsResult.Fail -> {
                                                                                }
                                                                            }
                                                                        },
                                                                        minShowLoadingTime = 300
                                                                    )
                                                                }
                                                            } else if (extraInfo is Suggestion.ExtraInfo.Soltetra) {
                                                                // Built directly from the suggestion's extra info
                                                                // with no network call; parsedSubCity keeps its null
                                                                // default.
                                                                val common = PlaceDetailsCommon(
                                                                    sourceServiceLocationID = suggestion.id,
                                                                    latitude = extraInfo.latitude,
                                                                    longitude = extraInfo.longitude,
                                                                    userViewed = extraInfo.userViewed,
                                                                    fullNormalizedAddress = extraInfo.fullAddress,
                                                                    engFullNormalizedAddress = extraInfo.engFullAddress,
                                                                    parsedCountry = extraInfo.country,
                                                                    parsedRegion = extraInfo.region,
                                                                    parsedSubRegion = extraInfo.subRegion,
                                                                    parsedCity = extraInfo.city
                                                                )
                                                                onSelect(
                                                                    common,
                                                                    trimmed
                                                                )
                                                                dismiss()
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Drops any pending scroll and posts a new one 100 ms
                                            // later, so the list shows its first row after the
                                            // models change.
                                            scrollToTopHandler.removeCallbacks(scrollToTopCallback)
                                            scrollToTopHandler.postDelayed(scrollToTopCallback, 100)
                                        } else {
                                            suggestionsList.clear()
                                        }
                                    }

                                    is SuggestResult.Cancel -> {
                                        // do nothing
                                    }

                                    is SuggestResult.Fail -> {
                                        // do nothing
                                    }

                                }
                            },
                            minShowLoadingTime = indicationDelay
                        )

                    }
                }

                // The clear button appears only while the raw text has non-whitespace content.
                when (s.isNullOrBlank()) {
                    true -> {
                        containerSuggestionClear.visibility = View.GONE
                    }

                    false -> {
                        containerSuggestionClear.visibility = View.VISIBLE
                    }
                }
                // The font is light while the field is empty and regular once it has any
                // character; spaces alone count here, although they do not show the clear button.
                val suggestionsText = etPlace.text
                etPlace.typeface = ResourcesCompat.getFont(
                    etPlace.context,
                    when (suggestionsText.isNullOrEmpty()) {
                        true -> R.font.roboto_light
                        false -> R.font.roboto_regular
                    }
                )
            }
        })

        // Setting the text after the watcher is attached runs afterTextChanged, so an initial
        // query with three or more characters other than commas and spaces starts a search right
        // away.
        etPlace.setText(initialQuery)
        if (!initialQuery.isNullOrBlank()) {
            etPlace.setSelection(initialQuery.length)
        }

        // Starts the list with the models from suggestionListModels and a vertical layout manager;
        // the first search result replaces them through withModels.
        findViewById<EpoxyRecyclerView>(R.id.suggestionsList).also {
            it.withModels {
                suggestionListModels(it).forEach {
                    add(it)
                }
            }
        }.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))

        // Focuses the field so the always-visible keyboard types into it.
        etPlace.requestFocus()
    }
}
