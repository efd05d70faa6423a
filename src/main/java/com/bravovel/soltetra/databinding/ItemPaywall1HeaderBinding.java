/*
 * Binds the item_paywall_1_header layout: a ConstraintLayout root with four text views and three
 * image views. inflate creates the tree detached, attaches it on request, and passes it to bind.
 * bind finds the seven children in a fixed order, texts first and images last, and throws a
 * NullPointerException naming the first one missing.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class ItemPaywall1HeaderBinding {
  /**
   * Private and returned by getRoot. bind's cast requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView iphBullet1Text;

  @NonNull
  public final TextView iphBullet2Text;

  @NonNull
  public final TextView iphBullet3Text;

  @NonNull
  public final TextView iphHeader;

  @NonNull
  public final ImageView iphStart1;

  @NonNull
  public final ImageView iphStart2;

  @NonNull
  public final ImageView iphStart3;

  /**
   * Stores the arguments as given; building through bind is what ensures each view exists.
   */
  public ItemPaywall1HeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView iphBullet1Text, @NonNull TextView iphBullet2Text,
      @NonNull TextView iphBullet3Text, @NonNull TextView iphHeader, @NonNull ImageView iphStart1,
      @NonNull ImageView iphStart2, @NonNull ImageView iphStart3) {
    this.rootView = rootView;
    this.iphBullet1Text = iphBullet1Text;
    this.iphBullet2Text = iphBullet2Text;
    this.iphBullet3Text = iphBullet3Text;
    this.iphHeader = iphHeader;
    this.iphStart1 = iphStart1;
    this.iphStart2 = iphStart2;
    this.iphStart3 = iphStart3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywall1HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywall1HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching goes through one explicit addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_paywall_1_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywall1HeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so the break out of this block leaves the missing
    // view's id for the error path.
    missingId: {
      id = R.id.iphBullet1Text;
      TextView iphBullet1Text = ViewBindings.findChildViewById(rootView, id);
      if (iphBullet1Text == null) {
        break missingId;
      }

      id = R.id.iphBullet2Text;
      TextView iphBullet2Text = ViewBindings.findChildViewById(rootView, id);
      if (iphBullet2Text == null) {
        break missingId;
      }

      id = R.id.iphBullet3Text;
      TextView iphBullet3Text = ViewBindings.findChildViewById(rootView, id);
      if (iphBullet3Text == null) {
        break missingId;
      }

      id = R.id.iphHeader;
      TextView iphHeader = ViewBindings.findChildViewById(rootView, id);
      if (iphHeader == null) {
        break missingId;
      }

      id = R.id.iphStart1;
      // The three image lookups come after all the text lookups. A layout missing both a bullet
      // text and an image therefore reports the text.
      ImageView iphStart1 = ViewBindings.findChildViewById(rootView, id);
      if (iphStart1 == null) {
        break missingId;
      }

      id = R.id.iphStart2;
      ImageView iphStart2 = ViewBindings.findChildViewById(rootView, id);
      if (iphStart2 == null) {
        break missingId;
      }

      id = R.id.iphStart3;
      ImageView iphStart3 = ViewBindings.findChildViewById(rootView, id);
      if (iphStart3 == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new ItemPaywall1HeaderBinding((ConstraintLayout) rootView, iphBullet1Text, iphBullet2Text, iphBullet3Text, iphHeader, iphStart1, iphStart2, iphStart3);
    }
    // Example: if iphStart2 is missing, the four text views and iphStart1 were found, id is
    // R.id.iphStart2, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
