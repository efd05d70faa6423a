/*
 * AlertDialog.Builder helpers that set a message with newline-styled paragraphs and a positive
 * button labelled by R.string.ok with no click listener.
 */
package com.bravovel.soltetra.coreui

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.bravovel.soltetra.R

fun AlertDialog.Builder.messageWithParagraph(@StringRes msgRes: Int) {
    setMessage(
        context.resources.getText(msgRes).applyParagraphStyle())
}

fun AlertDialog.Builder.okButtonFirstLetterCapitalized() {
    setPositiveButton(R.string.ok, null)
}
