/*
 * Stateless singleton RectificationFormLoadState, separate from the nested FormLoadState.Loading
 * object.
 */
package com.bravovel.soltetra.rectification

object Loading : RectificationFormLoadState()
