/*
 * Typed read-write properties over the default shared preferences. Nullable strings read null when
 * unset, while booleans and ints fall back to the defaults given here.
 */
package com.bravovel.soltetra

import splitties.preferences.BoolPref
import splitties.preferences.DefaultPreferences
import splitties.preferences.IntPref
import splitties.preferences.StringOrNullPref

object OldPreferences : DefaultPreferences() {
    var id_customer by StringOrNullPref()
    var device_id by StringOrNullPref()
    var birth_time by StringOrNullPref()
    /**
     * Reads true when never written, as does accurate, while message_length_counter and
     * trusted_email default to false.
     */
    var birth_time_filled by BoolPref(true)
    var v2_birth_date by StringOrNullPref()
    var v2_birth_time by StringOrNullPref()
    var country by StringOrNullPref()
    var first_name by StringOrNullPref()
    var city by StringOrNullPref()
    var gender by StringOrNullPref()
    var ava_path by StringOrNullPref()
    var accurate by BoolPref(true)
    var ci_credits_balance by IntPref(0)
    /**
     * Reads 1000 when never written, whereas ci_credits_balance starts at 0.
     */
    var ci_credits_left_to_get_free_question by IntPref(1000)
    var message_length_counter by BoolPref(false)
    var customer_email by StringOrNullPref()
    var trusted_email by BoolPref(false)
    var customer_message by StringOrNullPref()
    var want_to_receive_dh_push by StringOrNullPref()
    var dh_preferred_remind_time by StringOrNullPref()
    var want_to_receive_lq_push by StringOrNullPref()
    var lq_preferred_remind_time by StringOrNullPref()
}
