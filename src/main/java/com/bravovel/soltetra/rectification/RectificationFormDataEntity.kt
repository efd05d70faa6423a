package com.bravovel.soltetra.rectification

import androidx.room.Entity

/**
 * A RectificationForm item.
 */
@Entity(primaryKeys = ["questionId", "formId"])
data class RectificationFormDataEntity(
    /**
     * Identifies a question within a form.
     */
    val questionId: Long,

    /**
     * @see RectificationFormEntity.id .
     */
    val formId: Long,

    /**
     * Question text.
     */
    val questionText: String,

    /**
     * A placeholder text for this question.
     */
    val answerHint: String,

    /**
     * A user's answer.
     */
    val answerText: String?,

    /**
     * The questions' order in the list displayed to a user.
     */
    val ordinal: Int,

    /**
     * Whether an answer to this question is required.
     */
    val required: Boolean
)
