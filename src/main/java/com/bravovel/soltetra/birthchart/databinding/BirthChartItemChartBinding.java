package com.bravovel.soltetra.birthchart.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * References to the views of one chart item: title, description, planet image, like and share
 * icons, and an unread badge.
 */
public final class BirthChartItemChartBinding {
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final AppCompatImageView ivPlanet;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView unreadBadge;

    public BirthChartItemChartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLike, @NonNull AppCompatImageView ivPlanet, @NonNull ImageView ivPlanetShadow, @NonNull TextView ivShare, @NonNull TextView navMarker, @NonNull ImageView titleBarrier) {
        this.ivLike = ivLike;
        this.ivPlanet = ivPlanet;
        this.ivShare = ivPlanetShadow;
        this.tvDescription = ivShare;
        this.tvTitle = navMarker;
        this.unreadBadge = titleBarrier;
    }
}
