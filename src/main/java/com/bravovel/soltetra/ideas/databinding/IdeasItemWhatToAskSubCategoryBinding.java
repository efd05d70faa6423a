/*
 * Binds the six views of the ideas_item_what_to_ask_sub_category layout, whose root is a
 * LinearLayout: a heading with an image, a name and an open/close icon, plus a divider and the
 * vgIdeas container. inflate creates the layout and delegates to bind, which finds each view by id
 * in a fixed order and throws on the first one missing, naming its resource.
 */
package com.bravovel.soltetra.ideas.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bravovel.soltetra.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

public final class IdeasItemWhatToAskSubCategoryBinding {
  /**
   * Private; only getRoot exposes the row's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOpenClose;

  @NonNull
  public final ImageView ivSubCategoryImage;

  @NonNull
  public final LinearLayout subCategory;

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
    this.rootView = rootView;
    this.ivOpenClose = ivOpenClose;
    this.ivSubCategoryImage = ivSubCategoryImage;
    this.subCategory = subCategory;
    this.tvSubCategoryName = tvSubCategoryName;
    this.vSubCategoryDivider = vSubCategoryDivider;
    this.vgIdeas = vgIdeas;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeasItemWhatToAskSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeasItemWhatToAskSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the row root; attachment is done
    // afterwards and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.ideas_item_what_to_ask_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeasItemWhatToAskSubCategoryBinding bind(@NonNull View rootView) {
    // The variable names are the ids of the views, as in the layout.
    int id;
    // Each break leaves id set to the failing lookup: if subCategory is absent, ivOpenClose and
    // ivSubCategoryImage were found and the message names subCategory.
    missingId: {
      id = R.id.ivOpenClose;
      ImageView ivOpenClose = rootView.findViewById(id);
      if (ivOpenClose == null) {
        break missingId;
      }
      id = R.id.ivSubCategoryImage;
      ImageView ivSubCategoryImage = rootView.findViewById(id);
      if (ivSubCategoryImage == null) {
        break missingId;
      }
      id = R.id.subCategory;
      LinearLayout subCategory = rootView.findViewById(id);
      if (subCategory == null) {
        break missingId;
      }
      id = R.id.tvSubCategoryName;
      TextView tvSubCategoryName = rootView.findViewById(id);
      if (tvSubCategoryName == null) {
        break missingId;
      }
      id = R.id.vSubCategoryDivider;
      View vSubCategoryDivider = rootView.findViewById(id);
      if (vSubCategoryDivider == null) {
        break missingId;
      }
      id = R.id.vgIdeas;
      LinearLayout vgIdeas = rootView.findViewById(id);
      if (vgIdeas == null) {
        break missingId;
      }
      // Reached only after all six lookups succeed; the cast requires the root view to be a
      // LinearLayout.
      return new IdeasItemWhatToAskSubCategoryBinding((LinearLayout) rootView, ivOpenClose, ivSubCategoryImage, subCategory, tvSubCategoryName, vSubCategoryDivider, vgIdeas);
    }
    // getResourceName converts the failing id to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
