package com.bravovel.soltetra.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Exposes only ivVedicAvatar and tvVedic as fields. Any other constructor argument is not
 * reachable from this object.
 */
public final class HeaderAstrologiesBinding {
    @NonNull
    public final ImageView ivVedicAvatar;

    @NonNull
    public final TextView tvVedic;

    public HeaderAstrologiesBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivVedicAvatar, @NonNull TextView vedicAvatarText,
            @NonNull TextView tvVedic) {
        this.ivVedicAvatar = ivVedicAvatar;
        this.tvVedic = tvVedic;
    }
}
