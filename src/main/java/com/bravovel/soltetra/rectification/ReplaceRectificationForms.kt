/*
 * Rebuilds the stored form list from the server's forms and writes it back with one save call.
 * Each incoming form is matched to a stored form by id. Server fields replace the stored ones,
 * while header and wasSent carry over from a match.
 */
package com.bravovel.soltetra.rectification

import com.bravovel.soltetra.server.QuestionnaireForm

internal suspend fun RectificationServiceImpl.replaceRectificationForms(rectificationForms: List<QuestionnaireForm>) {
    val saveForm = rectificationDao.findAllForms()

    val entity = rectificationForms.map { form ->
        val old = saveForm.find { it.id == form.id }
        if (old != null) {
            RectificationFormEntity(
                id = old.id,
                availableForEdit = form.availableForEdit,
                messageId = form.messageId,
                buttonText = form.buttonText,
                completeDate = form.completeDate,
                header = old.header,
                hasDownloadData = false,
                wasSent = old.wasSent
            )
        } else {
            // New forms start with no header and wasSent true. hasDownloadData is reset to false for
            // every form.
            RectificationFormEntity(
                id = form.id,
                availableForEdit = form.availableForEdit,
                messageId = form.messageId,
                buttonText = form.buttonText,
                completeDate = form.completeDate,
                header = null,
                hasDownloadData = false,
                wasSent = true
            )
        }
    }
    // The whole mapped list is saved at once. An empty input passes an empty list.
    rectificationDao.saveForm(entity)
}
