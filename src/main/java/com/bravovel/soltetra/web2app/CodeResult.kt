/*
 * Outcomes of code activation and restore by email: an initial state, failures grouped under
 * activation or email restore, and a successful restore by email.
 */
package com.bravovel.soltetra.web2app

sealed interface CodeResult {

    data object Initial : CodeResult

    sealed interface Failed : CodeResult {
        sealed interface RestoreByEmail {
            data object NotRestored : CodeResult

            data object Error : CodeResult
        }

        sealed interface Activation {
            data object Error : CodeResult
            data object NotFoundProfile : CodeResult
        }
    }

    data object RestoredByEmail : CodeResult
}
