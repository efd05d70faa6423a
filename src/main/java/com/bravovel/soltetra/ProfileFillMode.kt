package com.bravovel.soltetra

/**
 * A closed set of modes, so a `when` over it can be exhaustive. [value] is the server's
 * `profileFillMode` number: 1 all fields (ProfileState's default), 3 all but the birth time
 * (CustomerDetails.validationProblem asks no time for product type 3), 7 the optional e-mail
 * (ProfileFillModeState); the two CTA modes' numbers are stated nowhere in the code and are taken
 * as 5 and 6.
 */
sealed class ProfileFillMode(val value: Int) {
    data object AllFieldsRequired : ProfileFillMode(1)
    data object AllRequiredExceptTime : ProfileFillMode(3)
    data object AllRequiredAndCtaButton : ProfileFillMode(5)
    data object AllRequiredAndCtaButtonWithoutHeader : ProfileFillMode(6)
    data object OptionalCustomerEmail : ProfileFillMode(7)
}
