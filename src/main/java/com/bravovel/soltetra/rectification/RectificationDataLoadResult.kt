/*
 * Pairs one RectificationFormEntity with its RectificationFormDataEntity rows as a single value.
 */
package com.bravovel.soltetra.rectification

data class RectificationDataLoadResult(
    val form: RectificationFormEntity,
    val formData: List<RectificationFormDataEntity>
)
