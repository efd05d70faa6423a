package com.bravovel.soltetra.questionpacks

import com.airbnb.epoxy.EpoxyController

/**
 * Adds a QuestionPackDescriptionViewModel_ set up by modelInitializer to the controller.
 */
inline fun EpoxyController.questionPackDescriptionView(modelInitializer: QuestionPackDescriptionViewModel_.() -> Unit) {
    QuestionPackDescriptionViewModel_().apply { modelInitializer() }.addTo(this)
}

/**
 * Adds a QuestionPackProductViewModel_ set up by modelInitializer to the controller.
 */
inline fun EpoxyController.questionPackProductView(modelInitializer: QuestionPackProductViewModel_.() -> Unit) {
    QuestionPackProductViewModel_().apply { modelInitializer() }.addTo(this)
}
