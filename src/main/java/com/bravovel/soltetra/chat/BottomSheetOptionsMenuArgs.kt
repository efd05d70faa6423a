/*
 * Holds the sheet's navigation arguments and rebuilds them from a Bundle. fromBundle requires
 * requestKey and menuItems and throws IllegalArgumentException when either key is missing or holds
 * null. metaData is optional and becomes null when absent.
 */
package com.bravovel.soltetra.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class BottomSheetOptionsMenuArgs(
        val requestKey: String,
        val menuItems: Array<MenuItem>,
        val metaData: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomSheetOptionsMenuArgs {
            // Set so the bundle can unmarshal the MenuItem parcelables with this class's loader.
            bundle.classLoader = BottomSheetOptionsMenuArgs::class.java.classLoader
            val __requestKey : String?
            if (bundle.containsKey("requestKey")) {
                __requestKey = bundle.getString("requestKey")
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            val __metaData : String?
            if (bundle.containsKey("metaData")) {
                __metaData = bundle.getString("metaData")
            } else {
                __metaData = null
            }
            val __menuItems : Array<MenuItem>?
            if (bundle.containsKey("menuItems")) {
                val __array = bundle.getParcelableArray("menuItems")
                if (__array != null) {
                    // Copies the untyped Parcelable array into a typed one, and the cast fails on
                    // any element that is not a MenuItem.
                    __menuItems = Array(__array.size) {
                        __array[it] as MenuItem
                    }
                } else {
                    __menuItems = null
                }
                // A null array stored under the key is rejected just like a missing key.
                if (__menuItems == null) {
                    throw IllegalArgumentException("Argument \"menuItems\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"menuItems\" is missing and does not have an android:defaultValue")
            }
            return BottomSheetOptionsMenuArgs(__requestKey, __menuItems, __metaData)
        }
    }
}
