/*
 * Stateless singleton RectificationFormLoadState, distinct from the nested FormLoadState.Fail
 * object.
 */
package com.bravovel.soltetra.rectification

object Fail : RectificationFormLoadState()
