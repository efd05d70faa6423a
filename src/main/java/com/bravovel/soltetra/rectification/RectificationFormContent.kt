/*
 * Displayable form snapshot; the no-arg constructor yields id 0, null header, non-editable, no
 * questions.
 */
package com.bravovel.soltetra.rectification

data class RectificationFormContent(
    val formId: Long,
    val header: String?,
    val availableForEdit: Boolean,
    val formData: List<RectificationFormDataEntity>
) {
    constructor() : this(0, null, false, emptyList())
}
