/*
 * Dialog button click listener whose handler ignores both the dialog and the button index.
 */
package com.bravovel.soltetra

import android.content.DialogInterface

class NavigationMenuEditProfileNegativeButtonListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
