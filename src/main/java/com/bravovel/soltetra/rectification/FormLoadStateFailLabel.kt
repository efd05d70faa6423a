/*
 * Defines a private, file-local lambda that returns a fixed failure-state label string.
 */
package com.bravovel.soltetra.rectification

private val FormLoadStateFailLabel = {
    "FormLoadState.Fail"
}
