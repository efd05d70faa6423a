/*
 * Holds typed references to the views of the ideas_fragment_ideas_whattoask layout, whose root is
 * a RelativeLayout. inflate builds the layout and hands its root to bind, which looks up each of
 * the eighteen required views by id and stops at the first one not found, throwing with that id's
 * resource name. Callers use getRoot to place the tree and the public fields to reach the header,
 * the five category rows with their labels, and the section containers.
 */
package com.bravovel.soltetra.ideas.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bravovel.soltetra.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IdeasFragmentIdeasWhattoaskBinding {
  /**
   * Kept private; getRoot exposes it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * The constructor stores the views as given without checks; bind is the path that guarantees
   * each one was found.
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
    this.rootView = rootView;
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

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeasFragmentIdeasWhattoaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeasFragmentIdeasWhattoaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is done by hand afterwards, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ideas_fragment_ideas_whattoask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the returned root means the lookups search the inflated tree whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static IdeasFragmentIdeasWhattoaskBinding bind(@NonNull View rootView) {
    // The variable names are the ids of the views, as in the layout.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed: if iconRect is missing, dividerHeader was found, id equals
    // R.id.iconRect and the message names that resource.
    missingId: {
      id = R.id.dividerHeader;
      // findViewById checks the root and all its descendants, so these views may sit at any depth
      // of the layout.
      View dividerHeader = rootView.findViewById(id);
      if (dividerHeader == null) {
        break missingId;
      }
      id = R.id.iconRect;
      ImageView iconRect = rootView.findViewById(id);
      if (iconRect == null) {
        break missingId;
      }
      id = R.id.navigateBack;
      ImageView navigateBack = rootView.findViewById(id);
      if (navigateBack == null) {
        break missingId;
      }
      id = R.id.tvCategoryKarmaDestiny;
      TextView tvCategoryKarmaDestiny = rootView.findViewById(id);
      if (tvCategoryKarmaDestiny == null) {
        break missingId;
      }
      id = R.id.tvCategoryLoveMarriage;
      TextView tvCategoryLoveMarriage = rootView.findViewById(id);
      if (tvCategoryLoveMarriage == null) {
        break missingId;
      }
      id = R.id.tvCategoryParentsChildren;
      TextView tvCategoryParentsChildren = rootView.findViewById(id);
      if (tvCategoryParentsChildren == null) {
        break missingId;
      }
      id = R.id.tvCategoryWealthFortune;
      TextView tvCategoryWealthFortune = rootView.findViewById(id);
      if (tvCategoryWealthFortune == null) {
        break missingId;
      }
      id = R.id.tvCategoryWorkEducation;
      TextView tvCategoryWorkEducation = rootView.findViewById(id);
      if (tvCategoryWorkEducation == null) {
        break missingId;
      }
      id = R.id.tvIdeasWhatToAsk;
      TextView tvIdeasWhatToAsk = rootView.findViewById(id);
      if (tvIdeasWhatToAsk == null) {
        break missingId;
      }
      id = R.id.tvIdeasWhatToAskSubsection;
      TextView tvIdeasWhatToAskSubsection = rootView.findViewById(id);
      if (tvIdeasWhatToAskSubsection == null) {
        break missingId;
      }
      id = R.id.vIdeasDivider;
      View vIdeasDivider = rootView.findViewById(id);
      if (vIdeasDivider == null) {
        break missingId;
      }
      id = R.id.vgCategoryKarmaDestiny;
      LinearLayout vgCategoryKarmaDestiny = rootView.findViewById(id);
      if (vgCategoryKarmaDestiny == null) {
        break missingId;
      }
      id = R.id.vgCategoryLoveMarriage;
      LinearLayout vgCategoryLoveMarriage = rootView.findViewById(id);
      if (vgCategoryLoveMarriage == null) {
        break missingId;
      }
      id = R.id.vgCategoryParentsChildren;
      LinearLayout vgCategoryParentsChildren = rootView.findViewById(id);
      if (vgCategoryParentsChildren == null) {
        break missingId;
      }
      id = R.id.vgCategoryWealthFortune;
      LinearLayout vgCategoryWealthFortune = rootView.findViewById(id);
      if (vgCategoryWealthFortune == null) {
        break missingId;
      }
      id = R.id.vgCategoryWorkEducation;
      LinearLayout vgCategoryWorkEducation = rootView.findViewById(id);
      if (vgCategoryWorkEducation == null) {
        break missingId;
      }
      id = R.id.vgSections;
      ConstraintLayout vgSections = rootView.findViewById(id);
      if (vgSections == null) {
        break missingId;
      }
      id = R.id.vgSubSections;
      LinearLayout vgSubSections = rootView.findViewById(id);
      if (vgSubSections == null) {
        break missingId;
      }
      // Reached only when all eighteen lookups succeeded; the cast requires the root view to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new IdeasFragmentIdeasWhattoaskBinding((RelativeLayout) rootView, dividerHeader, iconRect, navigateBack, tvCategoryKarmaDestiny, tvCategoryLoveMarriage, tvCategoryParentsChildren, tvCategoryWealthFortune, tvCategoryWorkEducation, tvIdeasWhatToAsk, tvIdeasWhatToAskSubsection, vIdeasDivider, vgCategoryKarmaDestiny, vgCategoryLoveMarriage, vgCategoryParentsChildren, vgCategoryWealthFortune, vgCategoryWorkEducation, vgSections, vgSubSections);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unset views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
