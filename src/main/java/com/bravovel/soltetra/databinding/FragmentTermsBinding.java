/*
 * Binds the fragment_terms layout: a FrameLayout root holding a close image, a ScrollView and a
 * text view. inflate creates the layout and calls bind. bind checks the three ids in order and
 * throws naming the first missing one.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class FragmentTermsBinding {
  @NonNull
  private final FrameLayout rootView;

    @NonNull
    public final ImageView termsCloseButton;

    /**
     * ScrollView found below the root; a ScrollView hosts only one direct child.
     */
    @NonNull
    public final ScrollView termsContent;

    @NonNull
    public final TextView termsText;

    public FragmentTermsBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView termsCloseButton, @NonNull ScrollView termsContent,
            @NonNull TextView termsText) {
    this.rootView = rootView;
        this.termsCloseButton = termsCloseButton;
        this.termsContent = termsContent;
        this.termsText = termsText;
    }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    // attachToParent true requires a non-null parent; parent also supplies layout params during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    int id;
    // If termsContent is absent, termsCloseButton is found, termsText is never searched, and the
    // message names termsContent.
    missingId: {
      id = R.id.termsCloseButton;
      ImageView termsCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (termsCloseButton == null) {
        break missingId;
      }

      id = R.id.termsContent;
      ScrollView termsContent = ViewBindings.findChildViewById(rootView, id);
      if (termsContent == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      return new FragmentTermsBinding((FrameLayout) rootView, termsCloseButton, termsContent, termsText);
    }
    // Builds the message from the failed id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
