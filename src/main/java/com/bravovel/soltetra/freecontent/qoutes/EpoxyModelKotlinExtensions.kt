package com.bravovel.soltetra.freecontent.qoutes

import com.airbnb.epoxy.EpoxyController

/** Epoxy's Kotlin builder for [QuotesViewModel_]: the model is added to the controller. */
inline fun EpoxyController.quotesView(modelInitializer: QuotesViewModel_.() -> Unit) {
    add(QuotesViewModel_().apply { modelInitializer() })
}

/** Epoxy's Kotlin builder for [HeaderViewModel_]: the model is added to the controller. */
inline fun EpoxyController.headerView(modelInitializer: HeaderViewModel_.() -> Unit) {
    add(HeaderViewModel_().apply { modelInitializer() })
}

/** Epoxy's Kotlin builder for [QuotesMenuButtonViewModel_]: the model is added to the controller. */
inline fun EpoxyController.quotesMenuButtonView(modelInitializer: QuotesMenuButtonViewModel_.() -> Unit) {
    add(QuotesMenuButtonViewModel_().apply { modelInitializer() })
}

/** Epoxy's Kotlin builder for [QuotesMenuButtonDividerViewModel_]: the model is added to the controller. */
inline fun EpoxyController.quotesMenuButtonDividerView(modelInitializer: QuotesMenuButtonDividerViewModel_.() -> Unit) {
    add(QuotesMenuButtonDividerViewModel_().apply { modelInitializer() })
}

/** Epoxy's Kotlin builder for [QuotesFooterViewModel_]: the model is added to the controller. */
inline fun EpoxyController.quotesFooterView(modelInitializer: QuotesFooterViewModel_.() -> Unit) {
    add(QuotesFooterViewModel_().apply { modelInitializer() })
}
