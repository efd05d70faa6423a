/*
 * Holds the customer profile screen's state as an immutable Mavericks state, which callers replace
 * with copies rather than change in place. Mavericks saves and restores only the properties
 * annotated with PersistState when the process is recreated. The entered profile values and the
 * photo therefore survive, while the search toggle, rectification mode, header, button, email
 * suggestion and fill-mode settings return to their defaults.
 */
package com.bravovel.soltetra.customer

import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhaplacesuggester.PlaceDetails
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.bravovel.soltetra.Gender
import com.bravovel.soltetra.RectificationMode
import java.net.URI
import java.time.LocalDate
import java.time.LocalTime

/**
 * Every ProfileProperty pairs a value with a Boolean flag. Each starts with a null value and a
 * false flag, except accuracy, whose value starts as true.
 */
data class ProfileState(
   val rectificationMode: RectificationMode = RectificationMode.DISABLE,
   val birthPlaceSearchOn: Boolean = false,

   @PersistState
   val name: ProfileProperty<String?> = ProfileProperty(null, false),
   @PersistState
   val gender: ProfileProperty<Gender?> = ProfileProperty(null, false),
   @PersistState
   val birthDate: ProfileProperty<LocalDate?> = ProfileProperty(null, false),
   @PersistState
   val birthTime: ProfileProperty<LocalTime?> = ProfileProperty(null, false),
   @PersistState
   val country: ProfileProperty<Country?> = ProfileProperty(null, false),
   @PersistState
   val birthLocation: ProfileProperty<String?> = ProfileProperty(null, false),
   @PersistState
   val userTypedBirthLocation: ProfileProperty<String?> = ProfileProperty(null, false),
   @PersistState
   val accuracy: ProfileProperty<Boolean> = ProfileProperty(true, false),
   @PersistState
   val placeDetails: ProfileProperty<PlaceDetails?> = ProfileProperty(null, false),
   @PersistState
   val customerEmail: ProfileProperty<String?> = ProfileProperty(null, false),
   @PersistState
   val photoUri: URI? = null,

   val ctaButton: CtaButton? = null,
   val header: String? = null,
   // value of ProfileFillMode.AllFieldsRequired
   val profileFillMode: Int = 1,
   val emailSuggestion: String? = null,
   // true in ProfileFillMode.OptionalCustomerEmail (ProfileFillModeState)
   val showCustomerEmailInput: Boolean = false,
   val addRestoreButtonToProfile: Boolean = false,

   ) : MavericksState
