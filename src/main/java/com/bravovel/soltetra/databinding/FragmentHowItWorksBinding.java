package com.bravovel.soltetra.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Five description items but only four read-more views: item 5 has none. The read-more fields are
 * plain View, so only View methods are available without a cast.
 */
public final class FragmentHowItWorksBinding {
  @NonNull
  public final TextView howToWorkDescriptionItem1;

  @NonNull
  public final TextView howToWorkDescriptionItem2;

  @NonNull
  public final TextView howToWorkDescriptionItem3;

  @NonNull
  public final TextView howToWorkDescriptionItem4;

  @NonNull
  public final TextView howToWorkDescriptionItem5;

  @NonNull
  public final ImageView navigateBack;

  @NonNull
  public final View tvItem1ReadMore;

  @NonNull
  public final View tvItem2ReadMore;

  @NonNull
  public final View tvItem3ReadMore;

  @NonNull
  public final View tvItem4ReadMore;

  /**
   * The root FrameLayout is not stored; the parameter order matches the field order.
   */
  public FragmentHowItWorksBinding(@NonNull FrameLayout rootView,
      @NonNull TextView howToWorkDescriptionItem1, @NonNull TextView howToWorkDescriptionItem2,
      @NonNull TextView howToWorkDescriptionItem3, @NonNull TextView howToWorkDescriptionItem4,
      @NonNull TextView howToWorkDescriptionItem5, @NonNull ImageView navigateBack,
      @NonNull View tvItem1ReadMore, @NonNull View tvItem2ReadMore, @NonNull View tvItem3ReadMore,
      @NonNull View tvItem4ReadMore) {
    this.howToWorkDescriptionItem1 = howToWorkDescriptionItem1;
    this.howToWorkDescriptionItem2 = howToWorkDescriptionItem2;
    this.howToWorkDescriptionItem3 = howToWorkDescriptionItem3;
    this.howToWorkDescriptionItem4 = howToWorkDescriptionItem4;
    this.howToWorkDescriptionItem5 = howToWorkDescriptionItem5;
    this.navigateBack = navigateBack;
    this.tvItem1ReadMore = tvItem1ReadMore;
    this.tvItem2ReadMore = tvItem2ReadMore;
    this.tvItem3ReadMore = tvItem3ReadMore;
    this.tvItem4ReadMore = tvItem4ReadMore;
  }

}
