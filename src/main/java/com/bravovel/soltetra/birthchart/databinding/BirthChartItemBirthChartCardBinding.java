/*
 * Binds the chart card, whose two included sub-layouts get their own binding objects instead of
 * plain views. bind finds each include's root by its include id and passes that root to the nested
 * class's bind, which runs its own id checks. The card object is built only after both nested
 * bindings succeed.
 */
package com.bravovel.soltetra.birthchart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.R;

/**
 * A chart card: the included icon layer (signs, planets, ascendant) and the included house numbers.
 */
public final class BirthChartItemBirthChartCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BirthChartItemCardIconsBinding cardsIcons;

  @NonNull
  public final BirthChartItemCardNumbersBinding cardsNumberContainer;

  /**
   * Holds nested bindings, so a caller reaches an icon as cardsIcons.ivSun and a number as
   * cardsNumberContainer.tv1.
   */
  public BirthChartItemBirthChartCardBinding(@NonNull ConstraintLayout rootView, @NonNull BirthChartItemCardIconsBinding cardsIcons, @NonNull BirthChartItemCardNumbersBinding cardsNumberContainer) {
    this.rootView = rootView;
    this.cardsIcons = cardsIcons;
    this.cardsNumberContainer = cardsNumberContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthChartItemBirthChartCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthChartItemBirthChartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for addView below so that the card root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.birth_chart_item_birth_chart_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthChartItemBirthChartCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardsIcons;
      View cardsIconsView = ViewBindings.findChildViewById(rootView, id);
      if (cardsIconsView == null) {
        break missingId;
      }
      // The nested bind can throw on its own, naming an id from the icons layout rather than one
      // of the card's, and needs the included root to be a ConstraintLayout.
      BirthChartItemCardIconsBinding cardsIcons = BirthChartItemCardIconsBinding.bind(cardsIconsView);

      id = R.id.cardsNumberContainer;
      View cardsNumberContainerView = ViewBindings.findChildViewById(rootView, id);
      if (cardsNumberContainerView == null) {
        break missingId;
      }
      BirthChartItemCardNumbersBinding cardsNumberContainer = BirthChartItemCardNumbersBinding.bind(cardsNumberContainerView);

      // The card root must also be a ConstraintLayout or this cast throws.
      return new BirthChartItemBirthChartCardBinding((ConstraintLayout) rootView, cardsIcons, cardsNumberContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
