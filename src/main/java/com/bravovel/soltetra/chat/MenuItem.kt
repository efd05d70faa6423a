/*
 * Menu entry holding an action, a title and an icon resource id. It is made Parcelable by hand so
 * it can be passed between Android components through a Parcel.
 */
package com.bravovel.soltetra.chat

import android.os.Parcel
import android.os.Parcelable

data class MenuItem(
    val action: String,
    val title: String,
    val iconResId: Int,
) : Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel writes them. The !! throws if either
     * string comes back null.
     */
    constructor(parcel: Parcel) : this(
        action = parcel.readString()!!,
        title = parcel.readString()!!,
        iconResId = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(action)
            writeString(title)
            writeInt(iconResId)
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuItem> {
            override fun createFromParcel(parcel: Parcel): MenuItem {
                return MenuItem(parcel)
            }

            override fun newArray(size: Int): Array<MenuItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
