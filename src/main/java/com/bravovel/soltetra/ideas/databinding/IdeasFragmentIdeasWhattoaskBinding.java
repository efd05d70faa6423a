package com.bravovel.soltetra.ideas.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the what-to-ask screen; every field is non-null. Each of the five categories
 * appears twice, as a LinearLayout row and as a TextView, so a new category needs both fields and
 * both constructor arguments.
 */
public final class IdeasFragmentIdeasWhattoaskBinding {
  @NonNull
  public final View dividerHeader;

  @NonNull
  public final ImageView iconRect;

  @NonNull
  public final ImageView navigateBack;

  @NonNull
  public final TextView tvCategoryKarmaDestiny;

  @NonNull
  public final TextView tvCategoryLoveMarriage;

  @NonNull
  public final TextView tvCategoryParentsChildren;

  @NonNull
  public final TextView tvCategoryWealthFortune;

  @NonNull
  public final TextView tvCategoryWorkEducation;

  @NonNull
  public final TextView tvIdeasWhatToAsk;

  @NonNull
  public final TextView tvIdeasWhatToAskSubsection;

  @NonNull
  public final View vIdeasDivider;

  @NonNull
  public final LinearLayout vgCategoryKarmaDestiny;

  @NonNull
  public final LinearLayout vgCategoryLoveMarriage;

  @NonNull
  public final LinearLayout vgCategoryParentsChildren;

  @NonNull
  public final LinearLayout vgCategoryWealthFortune;

  @NonNull
  public final LinearLayout vgCategoryWorkEducation;

  @NonNull
  public final ConstraintLayout vgSections;

  @NonNull
  public final LinearLayout vgSubSections;

  /**
   * Many parameters share the type TextView or LinearLayout. The compiler cannot catch two swapped
   * arguments of the same type, which would bind the wrong view.
   */
  public IdeasFragmentIdeasWhattoaskBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerHeader, @NonNull ImageView iconRect,
      @NonNull ImageView navigateBack, @NonNull TextView tvCategoryKarmaDestiny,
      @NonNull TextView tvCategoryLoveMarriage, @NonNull TextView tvCategoryParentsChildren,
      @NonNull TextView tvCategoryWealthFortune, @NonNull TextView tvCategoryWorkEducation,
      @NonNull TextView tvIdeasWhatToAsk, @NonNull TextView tvIdeasWhatToAskSubsection,
      @NonNull View vIdeasDivider, @NonNull LinearLayout vgCategoryKarmaDestiny,
      @NonNull LinearLayout vgCategoryLoveMarriage, @NonNull LinearLayout vgCategoryParentsChildren,
      @NonNull LinearLayout vgCategoryWealthFortune, @NonNull LinearLayout vgCategoryWorkEducation,
      @NonNull ConstraintLayout vgSections,
      @NonNull LinearLayout vgSubSections) {
    this.dividerHeader = dividerHeader;
    this.iconRect = iconRect;
    this.navigateBack = navigateBack;
    this.tvCategoryKarmaDestiny = tvCategoryKarmaDestiny;
    this.tvCategoryLoveMarriage = tvCategoryLoveMarriage;
    this.tvCategoryParentsChildren = tvCategoryParentsChildren;
    this.tvCategoryWealthFortune = tvCategoryWealthFortune;
    this.tvCategoryWorkEducation = tvCategoryWorkEducation;
    this.tvIdeasWhatToAsk = tvIdeasWhatToAsk;
    this.tvIdeasWhatToAskSubsection = tvIdeasWhatToAskSubsection;
    this.vIdeasDivider = vIdeasDivider;
    this.vgCategoryKarmaDestiny = vgCategoryKarmaDestiny;
    this.vgCategoryLoveMarriage = vgCategoryLoveMarriage;
    this.vgCategoryParentsChildren = vgCategoryParentsChildren;
    this.vgCategoryWealthFortune = vgCategoryWealthFortune;
    this.vgCategoryWorkEducation = vgCategoryWorkEducation;
    this.vgSections = vgSections;
    this.vgSubSections = vgSubSections;
  }
}
