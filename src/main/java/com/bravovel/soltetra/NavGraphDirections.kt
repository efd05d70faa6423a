/*
 * Defines typed navigation requests for the app's navigation graph. Each nested direction class
 * pairs one fixed R.id action or destination id with the arguments that target takes. It exposes
 * them through the NavDirections contract as actionId plus a Bundle that is built again on every
 * read of arguments. Callers get instances from the companion's factory functions and pass them to
 * a NavController navigate call, which reads both values. Targets without arguments get a plain
 * ActionOnlyNavDirections, which holds only an id and an empty Bundle. No state is shared: each
 * direction is an immutable value, and a destination that reads these values must use the same
 * string keys written here.
 */
package com.bravovel.soltetra

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bravovel.soltetra.chat.MenuItem

/**
 * The private constructor means the outer class is never instantiated; it only groups the nested
 * direction types and the companion factories under one name.
 */
class NavGraphDirections private constructor() {
  /**
   * Both arguments are optional and default to null, so customerSupport() with no arguments is
   * valid and still produces a Bundle containing both keys.
   */
  public data class CustomerSupport(
    public val emailBody: String? = null,
    public val metaData: String? = null,
  ) : NavDirections {
    /**
     * Declared in the class body, so it is left out of the data class's generated equals,
     * hashCode, copy and toString; that is harmless only because every instance holds the same
     * constant.
     */
    override val actionId: Int = R.id.customer_support

    /**
     * A custom getter with no backing field, so each read allocates a new Bundle from the current
     * property values; changing a Bundle returned by one read has no effect on the next read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Bundle.putString with a null value still records the key, so containsKey("emailBody") is
        // true and getString returns null; the receiver cannot tell "not passed" from "passed as
        // null".
        result.putString("emailBody", this.emailBody)
        result.putString("metaData", this.metaData)
        return result
      }
  }

  /**
   * Carries one nullable string and two primitives; the primitives always have a value, with false
   * and -1 used when the caller supplies none.
   */
  public data class Discount(
    public val questionUuid: String? = null,
    public val hasAstrologer: Boolean = false,
    public val chosenAstrologerId: Long = -1,
  ) : NavDirections {
    /**
     * The same action id is used whether or not questionUuid or the astrologer fields are set;
     * only the Bundle contents change.
     */
    override val actionId: Int = R.id.discount

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The three entries use three different Bundle types, and a reader must use the matching
        // getter, because Bundle returns the getter's default when a stored value has a different
        // type.
        result.putString("questionUuid", this.questionUuid)
        result.putBoolean("hasAstrologer", this.hasAstrologer)
        // Stored as a Long, so reading it with getInt yields the default rather than a converted
        // value; for example 42L read by getInt("chosenAstrologerId") gives 0.
        result.putLong("chosenAstrologerId", this.chosenAstrologerId)
        return result
      }
  }

  /**
   * Two independent optional strings; either, both or neither may be null, and both keys are
   * always written.
   */
  public data class MotivationMessage(
    public val text: String? = null,
    public val nextActionOnTap: String? = null,
  ) : NavDirections {
    /**
     * Each direction class has its own R.id constant; two classes sharing an argument shape still
     * reach different targets only through this value.
     */
    override val actionId: Int = R.id.motivation_message

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("text", this.text)
        result.putString("nextActionOnTap", this.nextActionOnTap)
        return result
      }
  }

  /**
   * Starts a long run of paywall directions that all have the same shape: one optional
   * questionUuid written under the key "questionUuid", differing only in actionId. Adding a new
   * variant means a new class here plus a matching companion factory.
   */
  public data class PaywallPrimaryBundleShort1(
    public val questionUuid: String? = null,
  ) : NavDirections {
    /**
     * The ids follow the class names in snake case, so this class can be found from its resource
     * id and the other way round.
     */
    override val actionId: Int = R.id.paywall_primary_bundle_short_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryContrastPaywall1(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_contrast_paywall_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * The WithQuestion1 and WithQuestion2 classes carry the same questionUuid argument as plain
   * ContrastPaywall1; the only difference among the three is the id they target.
   */
  public data class PaywallPrimaryContrastPaywall1WithQuestion1(
    public val questionUuid: String? = null,
  ) : NavDirections {
    /**
     * The id keeps the underscores before the digits,
     * paywall_primary_contrast_paywall_1_with_question_1, which the class name flattens to
     * ContrastPaywall1WithQuestion1.
     */
    override val actionId: Int = R.id.paywall_primary_contrast_paywall_1_with_question_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryContrastPaywall1WithQuestion2(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_contrast_paywall_1_with_question_2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryContrastPaywall2(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_contrast_paywall_2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryContrastPaywall3(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_contrast_paywall_3

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * Sits beside the ContrastPaywall classes but targets an id with contrast_primary in it, not
   * contrast_paywall, so the name segment cannot be shortened to match its neighbours.
   */
  public data class PaywallPrimaryContrastPrimary1WithTrial(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_contrast_primary_1_with_trial

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * Although its name ends in Secondary, its id starts with paywall_primary, so it belongs to the
   * primary family; PaywallSecondaryDefaultSecondary below is a separate target.
   */
  public data class PaywallPrimaryDefaultSecondary(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_default_secondary

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryFirst3Options(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_first_3_options

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryMembership1(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_membership_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryMembership1Second(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_membership_1_second

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryMembership2(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_membership_2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * The name Membership21 comes from membership_2_1, with the underscore dropped; it is a
   * different target from Membership2 and is not a twenty-first membership screen.
   */
  public data class PaywallPrimaryMembership21(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_membership_2_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryMembership3(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_membership_3

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryShort(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_short

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryTodayTomorrow(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_today_tomorrow

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * This class and PaywallPrimaryTodayTomorrow1WithTrial1 differ only by a trailing 1, which maps
   * to ids ending with_trial and with_trial_1; picking the wrong factory silently opens the other
   * screen.
   */
  public data class PaywallPrimaryTodayTomorrow1WithTrial(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_today_tomorrow_1_with_trial

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryTodayTomorrow1WithTrial1(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_today_tomorrow_1_with_trial_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryTodayTomorrow2WithTrial(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_today_tomorrow_2_with_trial

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallPrimaryTodayTomorrow3WithTrial(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_today_tomorrow_3_with_trial

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * Same single-argument shape as the other TodayTomorrow variants; only the adaptive_trial_1 id
   * sets it apart.
   */
  public data class PaywallPrimaryTodayTomorrowAdaptiveTrial1(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_primary_today_tomorrow_adaptive_trial_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * Starts the secondary family, which mirrors the primary family class for class: every Paywall
   * Primary name has a Paywall Secondary counterpart with the same suffix, the same questionUuid
   * argument and an id that swaps primary for secondary.
   */
  public data class PaywallSecondaryBundleShort1(
    public val questionUuid: String? = null,
  ) : NavDirections {
    /**
     * A primary and a secondary class with the same suffix are different data classes, so they
     * never compare equal even when questionUuid matches.
     */
    override val actionId: Int = R.id.paywall_secondary_bundle_short_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryContrastPaywall1(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_contrast_paywall_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * Mirrors PaywallPrimaryContrastPaywall1WithQuestion1; the Bundle has the same single key, so
   * one receiving screen can read either class's arguments the same way.
   */
  public data class PaywallSecondaryContrastPaywall1WithQuestion1(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_contrast_paywall_1_with_question_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryContrastPaywall1WithQuestion2(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_contrast_paywall_1_with_question_2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryContrastPaywall2(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_contrast_paywall_2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryContrastPaywall3(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_contrast_paywall_3

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * The secondary counterpart of PaywallPrimaryContrastPrimary1WithTrial, with contrast_primary in
   * its id just like the primary one.
   */
  public data class PaywallSecondaryContrastPrimary1WithTrial(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_contrast_primary_1_with_trial

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * The name repeats Secondary, once for the family and once from the suffix shared with
   * PaywallPrimaryDefaultSecondary; its id is paywall_secondary_default_secondary.
   */
  public data class PaywallSecondaryDefaultSecondary(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_default_secondary

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryFirst3Options(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_first_3_options

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryMembership1(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_membership_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryMembership1Second(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_membership_1_second

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryMembership2(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_membership_2

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * As with the primary family, Membership21 targets membership_2_1 and is a different target from
   * Membership2.
   */
  public data class PaywallSecondaryMembership21(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_membership_2_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryMembership3(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_membership_3

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryShort(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_short

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryTodayTomorrow(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_today_tomorrow

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryTodayTomorrow1WithTrial(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_today_tomorrow_1_with_trial

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * The trailing 1 here again selects the with_trial_1 id, not the with_trial id used by
   * PaywallSecondaryTodayTomorrow1WithTrial.
   */
  public data class PaywallSecondaryTodayTomorrow1WithTrial1(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_today_tomorrow_1_with_trial_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryTodayTomorrow2WithTrial(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_today_tomorrow_2_with_trial

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  public data class PaywallSecondaryTodayTomorrow3WithTrial(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_today_tomorrow_3_with_trial

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * The secondary adaptive-trial variant: it ends the paywall run and has the same shape as all
   * the others.
   */
  public data class PaywallSecondaryTodayTomorrowAdaptiveTrial1(
    public val questionUuid: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.paywall_secondary_today_tomorrow_adaptive_trial_1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionUuid", this.questionUuid)
        return result
      }
  }

  /**
   * A single Boolean flag that is always written; with the default false the key is still present,
   * so a reader cannot tell an explicit false from an omitted one.
   */
  public data class QuestionPack(
    public val showOnlyQuestionPackage: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.questionPack

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showOnlyQuestionPackage", this.showOnlyQuestionPackage)
        return result
      }
  }

  /**
   * Quotes and QuotesCollection write the same key, isCollectionDetails, but have different action
   * ids; the flag does not choose between them, the class does.
   */
  public data class Quotes(
    public val isCollectionDetails: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.quotes

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isCollectionDetails", this.isCollectionDetails)
        return result
      }
  }

  /**
   * Separate type from Quotes even though the fields match, so Quotes(true) and
   * QuotesCollection(true) are not equal and lead to different ids.
   */
  public data class QuotesCollection(
    public val isCollectionDetails: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.quotesCollection

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isCollectionDetails", this.isCollectionDetails)
        return result
      }
  }

  /**
   * Here context is a plain nullable String stored under the key "context"; it is not an Android
   * Context and is never used to resolve resources.
   */
  public data class RecoverCodeByEmail(
    public val context: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.recover_code_by_email

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("context", this.context)
        return result
      }
  }

  /**
   * Passes one optional string identifier; like the others, null is still written under its key.
   */
  public data class RectificationForm(
    public val messageId: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.rectificationForm

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("messageId", this.messageId)
        return result
      }
  }

  /**
   * Optional subCategory string; with the factory default the destination receives the key mapped
   * to null.
   */
  public data class TodayRecommendedQuestions(
    public val subCategory: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.today_recommended_questions

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("subCategory", this.subCategory)
        return result
      }
  }

  /**
   * Optional categoryToOpen string, passed through unchanged to the Bundle under the same name.
   */
  public data class WhatToAsk(
    public val categoryToOpen: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.what_to_ask

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("categoryToOpen", this.categoryToOpen)
        return result
      }
  }

  /**
   * Declared as a data class, but it overrides equals, hashCode and toString because the generated
   * versions would treat the menuItems array by reference. Both constructor parameters are
   * required, with no defaults; metaData may be null, while menuItems may not.
   */
  public data class BottomSheetOptionsMenu(
    public val menuItems: Array<out MenuItem>,
    public val metaData: String?,
  ) : NavDirections {
    /**
     * Fixed id; as in the other classes, it is not a constructor parameter.
     */
    override val actionId: Int = R.id.bottomSheetOptionsMenu

    /**
     * A constant body property, not a constructor parameter, so every instance has the same value;
     * it is still written into the Bundle and included in equals, hashCode and toString.
     */
    public val requestKey: String = "chat_bottom_sheet_menu"

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The constant requestKey is what the destination sees under "requestKey", whatever string
        // was given to the companion factory.
        result.putString("requestKey", this.requestKey)
        result.putString("metaData", this.metaData)
        // The unchecked cast lets the MenuItem array go to putParcelableArray; at run time an
        // array cast succeeds only if the array's element class is a Parcelable type, and
        // otherwise it throws ClassCastException when arguments is read.
        @Suppress("UNCHECKED_CAST")
        result.putParcelableArray("menuItems", this.menuItems as Array<out Parcelable>)
        return result
      }

    /**
     * Compares the same three fields that hashCode uses, checking the cheap identity and type
     * tests first; contentEquals compares arrays element by element with MenuItem's own equals, so
     * two different arrays holding equal items in the same order compare equal, while the same
     * items in another order do not.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BottomSheetOptionsMenu) return false
      if (this.requestKey != other.requestKey) return false
      if (!this.menuItems.contentEquals(other.menuItems)) return false
      // Kotlin == on String? is null-safe: two null metaData values are equal, and null never
      // equals a non-null string.
      if (this.metaData != other.metaData) return false
      return true
    }

    /**
     * Folds the three fields with the usual multiplier 31 and lets Int overflow wrap. The array's
     * hash comes from its contents, which keeps it consistent with equals. For example, with
     * requestKey hash h, an empty array (contentHashCode 1) and null metaData (0), the result is
     * 31 * (31 * h + 1) + 0 = 961h + 31.
     */
    override fun hashCode(): Int {
      var result = requestKey.hashCode()
      result = 31 * result + (menuItems.contentHashCode())
      result = 31 * result + (metaData?.hashCode() ?: 0)
      return result
    }

    /**
     * contentToString prints the items themselves, so logs show the menu entries rather than an
     * array type and identity hash.
     */
    public override fun toString(): String =
        "BottomSheetOptionsMenu(requestKey=$requestKey, menuItems=${menuItems.contentToString()}, metaData=$metaData)"
  }

  /**
   * Factory functions mirror the direction constructors, with the same defaults, and return new
   * instances on every call; they are the usual entry point for building directions.
   */
  public companion object {
    public fun customerSupport(emailBody: String? = null, metaData: String? = null):
        CustomerSupport = CustomerSupport(emailBody, metaData)

    /**
     * Returns the concrete ActionOnlyNavDirections type, while the argument-free factories further
     * down declare NavDirections; both hold just an id and an empty Bundle.
     */
    public fun termsAndPrivacy(): ActionOnlyNavDirections =
        ActionOnlyNavDirections(R.id.terms_and_privacy)

    public fun whatToAsk(categoryToOpen: String? = null): WhatToAsk =
        WhatToAsk(categoryToOpen)

    /**
     * The parameter order differs from the constructor: here chosenAstrologerId comes before
     * hasAstrologer, and the body reorders them when forwarding. A positional call such as
     * discount("q", 5L) gives Discount(questionUuid = "q", hasAstrologer = false,
     * chosenAstrologerId = 5), so use named arguments when switching between this factory and the
     * constructor.
     */
    public fun discount(
      questionUuid: String? = null,
      chosenAstrologerId: Long = -1,
      hasAstrologer: Boolean = false,
    ): Discount = Discount(questionUuid, hasAstrologer, chosenAstrologerId)

    /**
     * Forwards both optional strings in the same order as the constructor.
     */
    public fun motivationMessage(text: String? = null, nextActionOnTap: String? = null):
        MotivationMessage = MotivationMessage(text, nextActionOnTap)

    /**
     * Each paywall factory from here down only wraps its matching constructor and passes
     * questionUuid through; calling one with no argument gives a direction whose Bundle maps
     * "questionUuid" to null.
     */
    public fun paywallPrimaryBundleShort1(questionUuid: String? = null): PaywallPrimaryBundleShort1 = PaywallPrimaryBundleShort1(questionUuid)

    public fun paywallPrimaryContrastPaywall1(questionUuid: String? = null): PaywallPrimaryContrastPaywall1 = PaywallPrimaryContrastPaywall1(questionUuid)

    public fun paywallPrimaryContrastPaywall1WithQuestion1(questionUuid: String? = null): PaywallPrimaryContrastPaywall1WithQuestion1 = PaywallPrimaryContrastPaywall1WithQuestion1(questionUuid)

    public fun paywallPrimaryContrastPaywall1WithQuestion2(questionUuid: String? = null): PaywallPrimaryContrastPaywall1WithQuestion2 = PaywallPrimaryContrastPaywall1WithQuestion2(questionUuid)

    public fun paywallPrimaryContrastPaywall2(questionUuid: String? = null): PaywallPrimaryContrastPaywall2 = PaywallPrimaryContrastPaywall2(questionUuid)

    public fun paywallPrimaryContrastPaywall3(questionUuid: String? = null): PaywallPrimaryContrastPaywall3 = PaywallPrimaryContrastPaywall3(questionUuid)

    public fun paywallPrimaryContrastPrimary1WithTrial(questionUuid: String? = null): PaywallPrimaryContrastPrimary1WithTrial = PaywallPrimaryContrastPrimary1WithTrial(questionUuid)

    public fun paywallPrimaryDefaultSecondary(questionUuid: String? = null): PaywallPrimaryDefaultSecondary = PaywallPrimaryDefaultSecondary(questionUuid)

    public fun paywallPrimaryFirst3Options(questionUuid: String? = null): PaywallPrimaryFirst3Options = PaywallPrimaryFirst3Options(questionUuid)

    public fun paywallPrimaryMembership1(questionUuid: String? = null): PaywallPrimaryMembership1 = PaywallPrimaryMembership1(questionUuid)

    public fun paywallPrimaryMembership1Second(questionUuid: String? = null): PaywallPrimaryMembership1Second = PaywallPrimaryMembership1Second(questionUuid)

    public fun paywallPrimaryMembership2(questionUuid: String? = null): PaywallPrimaryMembership2 = PaywallPrimaryMembership2(questionUuid)

    public fun paywallPrimaryMembership21(questionUuid: String? = null): PaywallPrimaryMembership21 = PaywallPrimaryMembership21(questionUuid)

    public fun paywallPrimaryMembership3(questionUuid: String? = null): PaywallPrimaryMembership3 = PaywallPrimaryMembership3(questionUuid)

    public fun paywallPrimaryShort(questionUuid: String? = null): PaywallPrimaryShort = PaywallPrimaryShort(questionUuid)

    public fun paywallPrimaryTodayTomorrow(questionUuid: String? = null): PaywallPrimaryTodayTomorrow = PaywallPrimaryTodayTomorrow(questionUuid)

    public fun paywallPrimaryTodayTomorrow1WithTrial(questionUuid: String? = null): PaywallPrimaryTodayTomorrow1WithTrial = PaywallPrimaryTodayTomorrow1WithTrial(questionUuid)

    public fun paywallPrimaryTodayTomorrow1WithTrial1(questionUuid: String? = null): PaywallPrimaryTodayTomorrow1WithTrial1 = PaywallPrimaryTodayTomorrow1WithTrial1(questionUuid)

    public fun paywallPrimaryTodayTomorrow2WithTrial(questionUuid: String? = null): PaywallPrimaryTodayTomorrow2WithTrial = PaywallPrimaryTodayTomorrow2WithTrial(questionUuid)

    public fun paywallPrimaryTodayTomorrow3WithTrial(questionUuid: String? = null): PaywallPrimaryTodayTomorrow3WithTrial = PaywallPrimaryTodayTomorrow3WithTrial(questionUuid)

    public fun paywallPrimaryTodayTomorrowAdaptiveTrial1(questionUuid: String? = null): PaywallPrimaryTodayTomorrowAdaptiveTrial1 = PaywallPrimaryTodayTomorrowAdaptiveTrial1(questionUuid)

    /**
     * The secondary factories follow the same one-to-one pattern as the primary ones, in the same
     * order of suffixes.
     */
    public fun paywallSecondaryBundleShort1(questionUuid: String? = null): PaywallSecondaryBundleShort1 = PaywallSecondaryBundleShort1(questionUuid)

    public fun paywallSecondaryContrastPaywall1(questionUuid: String? = null): PaywallSecondaryContrastPaywall1 = PaywallSecondaryContrastPaywall1(questionUuid)

    public fun paywallSecondaryContrastPaywall1WithQuestion1(questionUuid: String? = null): PaywallSecondaryContrastPaywall1WithQuestion1 = PaywallSecondaryContrastPaywall1WithQuestion1(questionUuid)

    public fun paywallSecondaryContrastPaywall1WithQuestion2(questionUuid: String? = null): PaywallSecondaryContrastPaywall1WithQuestion2 = PaywallSecondaryContrastPaywall1WithQuestion2(questionUuid)

    public fun paywallSecondaryContrastPaywall2(questionUuid: String? = null): PaywallSecondaryContrastPaywall2 = PaywallSecondaryContrastPaywall2(questionUuid)

    public fun paywallSecondaryContrastPaywall3(questionUuid: String? = null): PaywallSecondaryContrastPaywall3 = PaywallSecondaryContrastPaywall3(questionUuid)

    public fun paywallSecondaryContrastPrimary1WithTrial(questionUuid: String? = null): PaywallSecondaryContrastPrimary1WithTrial = PaywallSecondaryContrastPrimary1WithTrial(questionUuid)

    public fun paywallSecondaryDefaultSecondary(questionUuid: String? = null): PaywallSecondaryDefaultSecondary = PaywallSecondaryDefaultSecondary(questionUuid)

    public fun paywallSecondaryFirst3Options(questionUuid: String? = null): PaywallSecondaryFirst3Options = PaywallSecondaryFirst3Options(questionUuid)

    public fun paywallSecondaryMembership1(questionUuid: String? = null): PaywallSecondaryMembership1 = PaywallSecondaryMembership1(questionUuid)

    public fun paywallSecondaryMembership1Second(questionUuid: String? = null): PaywallSecondaryMembership1Second = PaywallSecondaryMembership1Second(questionUuid)

    public fun paywallSecondaryMembership2(questionUuid: String? = null): PaywallSecondaryMembership2 = PaywallSecondaryMembership2(questionUuid)

    public fun paywallSecondaryMembership21(questionUuid: String? = null): PaywallSecondaryMembership21 = PaywallSecondaryMembership21(questionUuid)

    public fun paywallSecondaryMembership3(questionUuid: String? = null): PaywallSecondaryMembership3 = PaywallSecondaryMembership3(questionUuid)

    public fun paywallSecondaryShort(questionUuid: String? = null): PaywallSecondaryShort = PaywallSecondaryShort(questionUuid)

    public fun paywallSecondaryTodayTomorrow(questionUuid: String? = null): PaywallSecondaryTodayTomorrow = PaywallSecondaryTodayTomorrow(questionUuid)

    public fun paywallSecondaryTodayTomorrow1WithTrial(questionUuid: String? = null): PaywallSecondaryTodayTomorrow1WithTrial = PaywallSecondaryTodayTomorrow1WithTrial(questionUuid)

    public fun paywallSecondaryTodayTomorrow1WithTrial1(questionUuid: String? = null): PaywallSecondaryTodayTomorrow1WithTrial1 = PaywallSecondaryTodayTomorrow1WithTrial1(questionUuid)

    public fun paywallSecondaryTodayTomorrow2WithTrial(questionUuid: String? = null): PaywallSecondaryTodayTomorrow2WithTrial = PaywallSecondaryTodayTomorrow2WithTrial(questionUuid)

    public fun paywallSecondaryTodayTomorrow3WithTrial(questionUuid: String? = null): PaywallSecondaryTodayTomorrow3WithTrial = PaywallSecondaryTodayTomorrow3WithTrial(questionUuid)

    public fun paywallSecondaryTodayTomorrowAdaptiveTrial1(questionUuid: String? = null): PaywallSecondaryTodayTomorrowAdaptiveTrial1 = PaywallSecondaryTodayTomorrowAdaptiveTrial1(questionUuid)

    /**
     * Omitting the flag gives false, and the Bundle then holds "showOnlyQuestionPackage" set to
     * false.
     */
    public fun questionPack(showOnlyQuestionPackage: Boolean = false): QuestionPack =
        QuestionPack(showOnlyQuestionPackage)

    /**
     * Same default as the constructor; quotes() and quotes(false) give equal directions.
     */
    public fun quotes(isCollectionDetails: Boolean = false): Quotes = Quotes(isCollectionDetails)

    /**
     * Separate factory for the collection target; passing true here does not change which id is
     * used.
     */
    public fun quotesCollection(isCollectionDetails: Boolean = false): QuotesCollection =
        QuotesCollection(isCollectionDetails)

    /**
     * The String parameter named context is forwarded as is; it is unrelated to any Android
     * Context in the caller.
     */
    public fun recoverCodeByEmail(context: String? = null): RecoverCodeByEmail =
        RecoverCodeByEmail(context)

    /**
     * Optional message identifier forwarded directly to the constructor.
     */
    public fun rectificationForm(messageId: String? = null): RectificationForm =
        RectificationForm(messageId)

    /**
     * Optional sub-category forwarded directly; null stays null in the Bundle.
     */
    public fun todayRecommendedQuestions(subCategory: String? = null): TodayRecommendedQuestions =
        TodayRecommendedQuestions(subCategory)

    /**
     * The request key is fixed by the direction class; callers pass the same key.
     */
    public fun bottomSheetOptionsMenu(
      @Suppress("UNUSED_PARAMETER") requestKey: String,
      menuItems: Array<out MenuItem>,
      metaData: String?,
    ): BottomSheetOptionsMenu = BottomSheetOptionsMenu(menuItems, metaData)

    /**
     * Argument-free targets: each call builds a new ActionOnlyNavDirections for one id, and the
     * destination gets an empty Bundle.
     */
    public fun showTutorial(): NavDirections = ActionOnlyNavDirections(R.id.showTutorial)

    public fun horoscope(): NavDirections = ActionOnlyNavDirections(R.id.horoscope)

    public fun birthChart(): NavDirections = ActionOnlyNavDirections(R.id.birthChart)

    /**
     * Declared as NavDirections, so callers cannot depend on the concrete ActionOnlyNavDirections
     * type as they can with termsAndPrivacy.
     */
    public fun editProfile(): NavDirections = ActionOnlyNavDirections(R.id.edit_profile)

    public fun astrologerTip(): NavDirections = ActionOnlyNavDirections(R.id.astrologer_tip)

    public fun terms(): NavDirections = ActionOnlyNavDirections(R.id.terms)

    /**
     * The remaining factories use ids named action_global_..., while the ones above use plain
     * target-style ids; NavController.navigate accepts either an action id or a destination id.
     */
    public fun actionGlobalPlans(): NavDirections = ActionOnlyNavDirections(R.id.action_global_plans)

    public fun actionGlobalRectification(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_rectification)

    public fun actionGlobalSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settings)

    /**
     * The how_it_works2 id ends in a bare 2 with no underscore, unlike the paywall ids, so the
     * factory name keeps the same spelling, HowItWorks2.
     */
    public fun actionGlobalHowItWorks2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_how_it_works2)
  }
}
