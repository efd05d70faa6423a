/*
 * Builds a log text from the form data's string form, formatted only when invoked.
 */
package com.bravovel.soltetra.rectification

import com.bravovel.soltetra.server.QuestionnaireFormData

private class SavedFormDataMessage(private val formData: QuestionnaireFormData) : () -> Any? {
    override fun invoke(): Any = "Save rectificationData $formData from server"
}
