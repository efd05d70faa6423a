package com.bravovel.soltetra.rectification

import com.airbnb.epoxy.EpoxyController

/** Epoxy's Kotlin builder for [HeaderRectificationViewModel_]: the model is added to the controller. */
inline fun EpoxyController.headerRectificationView(modelInitializer: HeaderRectificationViewModel_.() -> Unit) {
    add(HeaderRectificationViewModel_().apply { modelInitializer() })
}

/** Epoxy's Kotlin builder for [RectificationFormDataViewModel_]: the model is added to the controller. */
internal inline fun EpoxyController.rectificationFormDataView(modelInitializer: RectificationFormDataViewModel_.() -> Unit) {
    add(RectificationFormDataViewModel_().apply { modelInitializer() })
}
