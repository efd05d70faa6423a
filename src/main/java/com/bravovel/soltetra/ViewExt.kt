/*
 * Extension helpers for views and dialogs: a tablet-only entry animation, locale-aware date
 * formatting, hiding the keyboard, a planet loading animation, circular avatar loading and
 * visibility toggles. startPlanetAnimation and stopPlanetAnimation share one private routine that
 * finds three image views by id, so both need those views inside the receiver. Stopping hands its
 * callback over only after the fade-out ends, or at once when system animations are off.
 */
package com.bravovel.soltetra

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.request.target.ViewTarget

import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

import mu.KotlinLogging

import splitties.systemservices.inputMethodManager

inline fun View.enterAnimation() {
    // On non-tablet layouts, where the resource flag is false, the view gets no animation.
    if (context.resources.getBoolean(R.bool.tablet_attribute)) {
        this.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.start_tablet_top_down))
    }
}

fun View.formatDateTime(timestamp: Instant): String {
    val dateTimeFormatter = if (DateFormat.is24HourFormat(this.context)) {
        DateTimeFormatter.ofPattern("MMM dd, H:mm")
    } else {
        DateTimeFormatter.ofPattern("MMM dd, h:mm a")
    }

    var locale = Locale.getDefault()
    val isLocaleSupported = LocalizationProvider.supportedLangCodes.contains(locale.language)

    // English and unsupported languages fall back to UK for 24-hour clocks and US for 12-hour
    // clocks, so month names stay in English; a 24-hour timestamp then prints like "Mar 05,
    // 14:30".
    if (locale.language == "en" || !isLocaleSupported) {
        locale = if (DateFormat.is24HourFormat(this.context)) Locale.UK else Locale.US
    }

    // An Instant carries no zone, so the formatter needs the system zone before it can print month
    // and hour fields.
    return dateTimeFormatter
        .withLocale(locale)
        .withZone(ZoneId.systemDefault())
        .format(timestamp)
}

/**
 * requireContext throws if the fragment is not attached.
 */
fun DialogFragment.formatTime(time: LocalTime): String = requireContext().formatTime(time)

inline fun View.hideKeyboard() {
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * With stop false it starts a near-endless spin; with stop true it winds the orbits down, fades
 * all three views out, and then calls postAction.
 */
private fun View.makePlanetAnimation(stop: Boolean, postAction: () -> Unit) {
    val logo = this.findViewById<ImageView?>(R.id.iv_planet_logo)
    val orbitInner = this.findViewById<ImageView?>(R.id.iv_planet_orbit_inner)
    val orbitOuter = this.findViewById<ImageView?>(R.id.iv_planet_orbit_outer)

    // If any view is missing, postAction is never called, even when stopping.
    if (logo == null || orbitInner == null || orbitOuter == null) {
        KotlinLogging.logger {}.debug {
            "Can't animate planet loading view: no mandatory views inside"
        }
        return
    }

    orbitInner.setImageResource(R.drawable.ic_planet_orbit_inner)
    orbitOuter.setImageResource(R.drawable.ic_planet_orbit_outer)

    // If the setting is missing, the scale counts as 1, so the animation runs.
    val animationDurationScale = try {
        Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
        )
    } catch (e: Settings.SettingNotFoundException) {
        KotlinLogging.logger {}.debug(e) { "Could not read Animator Duration Scale setting" }

        1f
    }
    // Animations are skipped when the system animator duration scale is off
    val animationEnabled = animationDurationScale > 0f
    // With animations off, stopping calls postAction at once and starting leaves the views as they
    // are.
    if (!animationEnabled) {
        if (stop) postAction()
        return
    }

    // The inner orbit turns back 60 degrees over one second; then all three views fade for 500 ms.
    // Only the logo's end action hides the views and calls postAction, so it runs once.
    if (stop) {
        orbitInner.animate()
            .rotationBy(-60f)
            .setDuration(1_000L)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                with(orbitOuter.animate()) {
                    setDuration(500L)
                    alpha(0f)
                }
                with(orbitInner.animate()) {
                    setDuration(500L)
                    alpha(0f)
                }
                with(logo.animate()) {
                    setDuration(500L)
                    alpha(0f)
                    withEndAction {
                        orbitInner.visibility = View.GONE
                        orbitOuter.visibility = View.GONE
                        logo.visibility = View.GONE
                        postAction()
                    }
                }
            }

        // The outer orbit turns 36 degrees over the same second, alongside the inner wind-down.
        orbitOuter.animate()
            .rotationBy(36f)
            .setDuration(1_000L)
            .setInterpolator(DecelerateInterpolator())
    } else {
        // Alpha and visibility are reset because an earlier stop left these views at alpha 0 and
        // GONE.
        orbitOuter.visibility = View.VISIBLE
        orbitInner.alpha = 1f
        orbitInner.visibility = View.VISIBLE
        orbitOuter.alpha = 1f
        logo.visibility = View.VISIBLE
        logo.alpha = 1f

        // 120 million degrees over 1,000,000 seconds is a steady 120 degrees per second for about
        // 11.6 days; the outer orbit below spins at 72 degrees per second.
        orbitInner.animate()
            .rotationBy(-120f * 1_000_000f)
            .setDuration(1_000 * 1_000_000L)
            .setInterpolator(LinearInterpolator())

        orbitOuter.animate()
            .rotationBy(72f * 1_000_000f)
            .setDuration(1_000 * 1_000_000L)
            .setInterpolator(LinearInterpolator())
    }
}
fun RelativeLayout.stopPlanetAnimation(postAction: () -> Unit) {
    makePlanetAnimation(true, postAction)
}

fun View.startPlanetAnimation() {
    makePlanetAnimation(false) {}
}

/**
 * Loads the URL with Glide into this view, circle-cropped with a border whose thickness comes from
 * a dimension resource, and returns the Glide target.
 */
fun ImageView.renderAvatar(url: String): ViewTarget<ImageView, Drawable> {
    return GlideApp.with(context)
        .load(url)
        .transform(
            CircleCropBorder(context.resources.getDimension(R.dimen.photo_border_thickness)),
        )
        .into(this)
}

fun Group.setGroupVisibile(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.GONE
    // Each referenced view is also set directly, looked up through the parent; if the parent is
    // not a ConstraintLayout, only the group itself changes.
    referencedIds.forEach {
        (parent as? ConstraintLayout)?.findViewById<View?>(it)?.visibility =
            if (value) View.VISIBLE else View.GONE
    }
    requestLayout()
}

fun <T : Dialog> T.setVisible(visibility: Boolean) {
    // Only the decor view is hidden; the dialog stays shown, and a null window makes this do
    // nothing.
    window?.decorView?.visibility = if (visibility) View.VISIBLE else View.GONE
}
