package app.soltetra.android.yodhaplacesuggester

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView

/** Epoxy's Kotlin builder for [PlaceSuggestionViewModel_]: the model is added to the controller. */
inline fun EpoxyController.placeSuggestion(modelInitializer: PlaceSuggestionViewModel_.() -> Unit) {
    add(PlaceSuggestionViewModel_().apply { modelInitializer() })
}

/** The list's models before the first answer: no suggestion is shown until a query is answered. */
internal fun suggestionListModels(suggestionsList: EpoxyRecyclerView): List<EpoxyModel<*>> = emptyList()
