package com.bravovel.soltetra.freecontent.horoscopes

import com.airbnb.epoxy.EpoxyController

/** Epoxy's Kotlin builder for [HeaderViewModel_]: the model is added to the controller. */
inline fun EpoxyController.headerViewModel(modelInitializer: HeaderViewModel_.() -> Unit) {
    add(HeaderViewModel_().apply { modelInitializer() })
}

/** Epoxy's Kotlin builder for [HoroscopeViewModel_]: the model is added to the controller. */
inline fun EpoxyController.horoscopeViewModel(modelInitializer: HoroscopeViewModel_.() -> Unit) {
    add(HoroscopeViewModel_().apply { modelInitializer() })
}
