/*
 * Binds the header_astrologies layout: a RelativeLayout root with one image and three text views.
 * bind requires all four ids in order and throws naming the first missing one. The resulting
 * object exposes the root and three of those four views.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class HeaderAstrologiesBinding {
  @NonNull
  private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivVedicAvatar;

    @NonNull
    public final TextView tvVedic;

    @NonNull
    public final TextView tvOurAstrologersDescription;

    /**
     * vedicAvatarText is accepted but not assigned to any field. Only the root, ivVedicAvatar,
     * tvVedic and tvOurAstrologersDescription are held.
     */
    public HeaderAstrologiesBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivVedicAvatar, @NonNull TextView vedicAvatarText,
            @NonNull TextView tvVedic, @NonNull TextView tvOurAstrologersDescription) {
    this.rootView = rootView;
        this.ivVedicAvatar = ivVedicAvatar;
        this.tvVedic = tvVedic;
        this.tvOurAstrologersDescription = tvOurAstrologersDescription;
    }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAstrologiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAstrologiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_astrologies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAstrologiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivVedicAvatar;
      ImageView ivVedicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVedicAvatar == null) {
        break missingId;
      }

      // Required like the others. If this id is missing, bind throws naming vedicAvatarText before
      // tvVedic and tvOurAstrologersDescription are searched.
      id = R.id.vedicAvatarText;
      TextView vedicAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (vedicAvatarText == null) {
        break missingId;
      }

      id = R.id.tvVedic;
      TextView tvVedic = ViewBindings.findChildViewById(rootView, id);
      if (tvVedic == null) {
        break missingId;
      }

      id = R.id.tvOurAstrologersDescription;
      TextView tvOurAstrologersDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOurAstrologersDescription == null) {
        break missingId;
      }

      return new HeaderAstrologiesBinding((RelativeLayout) rootView, ivVedicAvatar, vedicAvatarText, tvVedic, tvOurAstrologersDescription);
    }
    // Names the first id not found, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
