package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds fixed references to the profile dialog views: name and city inputs, birth date and time
 * rows, country, gender choice and the accuracy switch. All fields are final and non-null once
 * built.
 */
public final class FragmentProfileDialogBinding {
    @NonNull
    public final ConstraintLayout clProfileContainer;

    @NonNull
    public final ImageView doneImage;

    @NonNull
    public final EditText etCity;

    @NonNull
    public final EditText etUserName;

    /**
     * ComposeView hosts Compose UI inside this View-based layout. Nothing here sets its content.
     */
    @NonNull
    public final ComposeView fpdCtaFooter;

    @NonNull
    public final ImageView ivCityChooser;

    @NonNull
    public final ImageView ivCountryChooser;

    @NonNull
    public final ImageView ivManGenderIcon;

    @NonNull
    public final ImageView ivProfileAvatar;

    @NonNull
    public final ImageView ivProfileCity;

    @NonNull
    public final ImageView ivProfileCountry;

    @NonNull
    public final ImageView ivProfileDate;

    @NonNull
    public final ImageView ivProfileTime;

    @NonNull
    public final ImageView ivTimeAccurate;

    @NonNull
    public final ImageView ivWomanGenderIcon;

    @NonNull
    public final ScrollView profileScrollView;

    /**
     * AppCompat SwitchCompat, not the platform Switch. Changing the declared type means changing
     * the import and every caller that relies on SwitchCompat methods.
     */
    @NonNull
    public final SwitchCompat svDateAccurate;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvManGenderLabel;

    @NonNull
    public final TextView tvProfileBirthDate;

    @NonNull
    public final TextView tvProfileBirthTime;

    @NonNull
    public final TextView tvProfileDescription;

    @NonNull
    public final TextView tvTimeIsAccurateLabel;

    @NonNull
    public final TextView tvWomanGenderLabel;

    /**
     * The vClicker fields are typed only as View, so only View methods are reachable without a
     * cast. Handle clicks or state here rather than on the row's image or text views.
     */
    @NonNull
    public final View vClickerAccurate;

    @NonNull
    public final View vClickerCity;

    @NonNull
    public final View vClickerCountry;

    @NonNull
    public final View vClickerDate;

    @NonNull
    public final View vClickerTime;

    @NonNull
    public final View vDividerCountry;

    @NonNull
    public final LinearLayout vgGenderMan;

    @NonNull
    public final LinearLayout vgGenderWoman;

    /**
     * Many arguments share a type (two EditTexts, many ImageViews and TextViews, six plain Views).
     * Swapping two of the same type still compiles but wires the wrong view, so keep the order
     * matching the assignments below.
     */
    public FragmentProfileDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clProfileContainer, @NonNull ImageView doneImage,
            @NonNull EditText etCity, @NonNull EditText etUserName,
            @NonNull ComposeView fpdCtaFooter, @NonNull ImageView ivCityChooser,
            @NonNull ImageView ivCountryChooser, @NonNull ImageView ivManGenderIcon,
            @NonNull ImageView ivProfileAvatar, @NonNull ImageView ivProfileCity,
            @NonNull ImageView ivProfileCountry, @NonNull ImageView ivProfileDate,
            @NonNull ImageView ivProfileTime, @NonNull ImageView ivTimeAccurate,
            @NonNull ImageView ivWomanGenderIcon, @NonNull ScrollView profileScrollView,
            @NonNull SwitchCompat svDateAccurate, @NonNull TextView tvCountry,
            @NonNull TextView tvManGenderLabel, @NonNull TextView tvProfileBirthDate,
            @NonNull TextView tvProfileBirthTime, @NonNull TextView tvProfileDescription,
            @NonNull TextView tvTimeIsAccurateLabel, @NonNull TextView tvWomanGenderLabel,
            @NonNull View vClickerAccurate, @NonNull View vClickerCity,
            @NonNull View vClickerCountry, @NonNull View vClickerDate, @NonNull View vClickerTime,
            @NonNull View vDividerCountry, @NonNull LinearLayout vgGenderMan,
            @NonNull LinearLayout vgGenderWoman) {
        this.clProfileContainer = clProfileContainer;
        this.doneImage = doneImage;
        this.etCity = etCity;
        this.etUserName = etUserName;
        this.fpdCtaFooter = fpdCtaFooter;
        this.ivCityChooser = ivCityChooser;
        this.ivCountryChooser = ivCountryChooser;
        this.ivManGenderIcon = ivManGenderIcon;
        this.ivProfileAvatar = ivProfileAvatar;
        this.ivProfileCity = ivProfileCity;
        this.ivProfileCountry = ivProfileCountry;
        this.ivProfileDate = ivProfileDate;
        this.ivProfileTime = ivProfileTime;
        this.ivTimeAccurate = ivTimeAccurate;
        this.ivWomanGenderIcon = ivWomanGenderIcon;
        this.profileScrollView = profileScrollView;
        this.svDateAccurate = svDateAccurate;
        this.tvCountry = tvCountry;
        this.tvManGenderLabel = tvManGenderLabel;
        this.tvProfileBirthDate = tvProfileBirthDate;
        this.tvProfileBirthTime = tvProfileBirthTime;
        this.tvProfileDescription = tvProfileDescription;
        this.tvTimeIsAccurateLabel = tvTimeIsAccurateLabel;
        this.tvWomanGenderLabel = tvWomanGenderLabel;
        this.vClickerAccurate = vClickerAccurate;
        this.vClickerCity = vClickerCity;
        this.vClickerCountry = vClickerCountry;
        this.vClickerDate = vClickerDate;
        this.vClickerTime = vClickerTime;
        this.vDividerCountry = vDividerCountry;
        this.vgGenderMan = vgGenderMan;
        this.vgGenderWoman = vgGenderWoman;
    }
}
