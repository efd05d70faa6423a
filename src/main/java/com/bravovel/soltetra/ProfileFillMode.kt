package com.bravovel.soltetra

/**
 * A closed set of modes, so a `when` over it can be exhaustive.
 */
sealed class ProfileFillMode {
    data object AllFieldsRequired : ProfileFillMode()
    data object AllRequiredExceptTime : ProfileFillMode()
    data object AllRequiredAndCtaButton : ProfileFillMode()
    data object AllRequiredAndCtaButtonWithoutHeader : ProfileFillMode()
    data object OptionalCustomerEmail : ProfileFillMode()
}
