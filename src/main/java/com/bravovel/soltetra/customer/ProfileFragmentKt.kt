/*
 * Builds the alert dialogs that tell the user their profile is incomplete, too young, or in an
 * unsupported language. showExternalAlert picks the dialog content by problem type and by whether
 * it runs on a ProfileFragment. On that fragment the buttons dismiss or close it, and elsewhere
 * they offer navigation to the profile. Missing fields are listed through formatted, which turns
 * each field into its localized label. The case where only birth time is missing reuses
 * buildMissingTimeAlert.
 */
package com.bravovel.soltetra.customer

import androidx.constraintlayout.widget.ConstraintSet
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.bravovel.soltetra.R
import com.bravovel.soltetra.messageWithParagraph
import com.bravovel.soltetra.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.showAlert
import splitties.alertdialog.appcompat.titleResource

/**
 * Only fills the builder and leaves showing it to the caller; cancelling runs neither action,
 * since only the two buttons do.
 */
fun buildMissingTimeAlert(
    builder: AlertDialog.Builder,
    messageRes: Int,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit
) {
    builder.titleResource = R.string.alert_time_is_missing_header
    builder.messageWithParagraph(messageRes)
    builder.setCancelable(true)
    builder.setOnCancelListener { _ ->
    }
    builder.setPositiveButton(R.string.alert_time_is_missing_add_time_button) { _, _ ->
        positiveAction()
    }
    builder.setNegativeButton(R.string.later) { _, _ ->
        negativeAction()
    }
}

fun Fragment.showExternalAlert(problem: CustomerDetails.ProfileProblem, navToProfile: () -> Unit, close: (() -> Unit)?) {
    // Below STARTED the alert is skipped rather than deferred, so a stopped fragment shows
    // nothing.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        showAlert {
            if (problem is CustomerDetails.ProfileProblem.NotFilled) {
                when {
                    // This is an exact list match, so it applies only when birth time is the sole
                    // missing field; [BIRTH_DATE, BIRTH_TIME] falls through to the generic list.
                    problem.fields == listOf(CustomerDetails.Field.BIRTH_TIME) -> {
                        buildMissingTimeAlert(this, R.string.alert_time_is_missing_text, navToProfile){ }
                    }
                    else -> {
                        titleResource = R.string.str_missing_birth
                        // Each field becomes its localized label on its own line, so NAME and
                        // GENDER give two lines.
                        val missing = problem.fields.joinToString("\n", transform =
                        formatted(context, problem.birthPlaceSearchOn)
                        )
                        messageWithParagraph(missing)
                        // On the profile form itself, "add now" just dismisses so the user can
                        // fill the fields in, and "later" runs close if one is given.
                        if(this@showExternalAlert is ProfileFragment){
                            setPositiveButton(R.string.addnow) { _, _ ->}
                            setNegativeButton(R.string.later)  { _, _ ->
                                close?.invoke()
                            }
                        }
                        else {
                            setPositiveButton(R.string.str_open_profile) { _, _ ->
                                navToProfile()
                            }
                            setNegativeButton(R.string.later) { _, _ -> }
                        }
                    }
                }
            } else if (problem is CustomerDetails.ProfileProblem.TooYoung) {
                titleResource = R.string.str_14_title
                val age = problem.age
                // The age both selects the plural form and fills the placeholder, so age 12 picks
                // the form for 12 and shows 12.
                val text = this@showExternalAlert.context!!.resources.getQuantityString(R.plurals.str_14_text, age, age)
                messageWithParagraph(text)
                // On the profile form, both OK and cancelling close it; elsewhere OK only
                // dismisses.
                if (this@showExternalAlert is ProfileFragment) {
                    okButtonFirstLetterCapitalized { _, _ ->
                        this@showExternalAlert.close()
                    }
                    setCancelable(true)
                    setOnCancelListener {
                        this@showExternalAlert.close()
                    }
                } else {
                    okButtonFirstLetterCapitalized { _, _ ->
                    }
                }
            } else if (problem is CustomerDetails.ProfileProblem.NotSupportedLang) {
                titleResource = R.string.alert_profile_unsupported_lang
                val missing = problem.fields.joinToString("\n", transform =
                formatted(context, problem.birthPlaceSearchOn)
                )
                messageWithParagraph(missing)
                setPositiveButton(R.string.correctnow) { _, _ ->
                    navToProfile()
                }
                // Only the profile form gets a "later" button, and that button closes it.
                if (this@showExternalAlert is ProfileFragment) {
                    setNegativeButton(R.string.later) { _, _ ->
                        this@showExternalAlert.close()
                    }
                }
            }
        }
    }
}

/**
 * Returns a mapper rather than a string, so it can be passed as the transform to joinToString.
 */
fun formatted(context: Context, birthPlaceSearchOn: Boolean): (CustomerDetails.Field) -> String = {
    context.resources.getString(
        when (it) {
            CustomerDetails.Field.NAME -> R.string.first_name_field
            CustomerDetails.Field.GENDER -> R.string.gender_field
            CustomerDetails.Field.BIRTH_DATE -> R.string.birthdate_field
            CustomerDetails.Field.BIRTH_TIME -> R.string.birthtime_field
            CustomerDetails.Field.BIRTH_COUNTRY -> R.string.birthcountry_field
            // With place search on, the city field is labelled as place of birth instead.
            CustomerDetails.Field.BIRTH_CITY -> if (birthPlaceSearchOn) R.string.birth_place_of_birth_field else R.string.birthcity_field
            CustomerDetails.Field.CUSTOMER_EMAIL -> R.string.customer_email_field
        }
    )
}

/** Puts [viewId] right below [belowId] in the form's column. */
internal fun ConstraintSet.connect(viewId: Int, belowId: Int) =
    connect(viewId, ConstraintSet.TOP, belowId, ConstraintSet.BOTTOM)
