package com.bravovel.soltetra.ideas.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the views of one sub-category row; all five are required. Several ImageView and
 * LinearLayout parameters share a type, so argument order is not checked by the compiler.
 */
public final class IdeasItemWhatToAskSubCategoryBinding {
  @NonNull
  public final ImageView ivOpenClose;

  @NonNull
  public final ImageView ivSubCategoryImage;

  @NonNull
  public final TextView tvSubCategoryName;

  @NonNull
  public final View vSubCategoryDivider;

  @NonNull
  public final LinearLayout vgIdeas;

  public IdeasItemWhatToAskSubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOpenClose, @NonNull ImageView ivSubCategoryImage,
      @NonNull LinearLayout subCategory, @NonNull TextView tvSubCategoryName,
      @NonNull View vSubCategoryDivider, @NonNull LinearLayout vgIdeas) {
    this.ivOpenClose = ivOpenClose;
    this.ivSubCategoryImage = ivSubCategoryImage;
    this.tvSubCategoryName = tvSubCategoryName;
    this.vSubCategoryDivider = vSubCategoryDivider;
    this.vgIdeas = vgIdeas;
  }
}
