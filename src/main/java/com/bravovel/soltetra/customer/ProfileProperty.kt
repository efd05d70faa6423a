package com.bravovel.soltetra.customer

import java.io.Serializable

data class ProfileProperty<T: Serializable?>(val property: T, val changed: Boolean) : Serializable {
    // A locally changed value wins; otherwise the value from the database is taken.
    fun processFromDB(fromDB: T?): ProfileProperty<T> {
        return if (changed) {
            this
        } else {
            // An unchanged property takes fromDB as is, null included, with no runtime check.
            copy(property = fromDB as T)
        }
    }

    companion object
}
