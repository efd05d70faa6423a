package com.bravovel.soltetra.birthchart.databinding;

import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravovel.soltetra.birthchart.BirthChartEpoxyRecyclerView;

/**
 * Holds direct references to the views of the birth chart screen so callers avoid repeated
 * lookups. Every field is final and non-null, so each is assigned exactly once in the constructor
 * and stays fixed for the life of the binding. The Space fields carry no content and serve only as
 * layout anchors.
 */
public final class BirthChartFragmentBirthChartBinding {
    @NonNull
    public final BirthChartEpoxyRecyclerView ervViewBirthChart;
    @NonNull
    public final ImageView ivBackFogging;
    @NonNull
    public final ImageView ivIconAstrologers;
    @NonNull
    public final TextView tvChartButton;
    @NonNull
    public final ImageView tvChartExplainCorner;
    @NonNull
    public final TextView tvChartText;
    @NonNull
    public final Space vBcDiv2;
    @NonNull
    public final Space vBcDiv3;
    @NonNull
    public final Space vBcDiv4;
    @NonNull
    public final Space vBcDiv5;
    @NonNull
    public final Space vBcDiv6;
    @NonNull
    public final Space vBcDiv7;

    public BirthChartFragmentBirthChartBinding(@NonNull ConstraintLayout rootView, @NonNull BirthChartEpoxyRecyclerView ervViewBirthChart, @NonNull ImageView ivBackFogging, @NonNull ImageView ivIconAstrologers, @NonNull TextView tvChartButton, @NonNull ImageView tvChartExplainCorner, @NonNull TextView tvChartText, @NonNull Space vBcDiv1, @NonNull Space vBcDiv2, @NonNull Space vBcDiv3, @NonNull Space vBcDiv4, @NonNull Space vBcDiv5, @NonNull Space vBcDiv6) {
        this.ervViewBirthChart = ervViewBirthChart;
        this.ivBackFogging = ivBackFogging;
        this.ivIconAstrologers = ivIconAstrologers;
        this.tvChartButton = tvChartButton;
        this.tvChartExplainCorner = tvChartExplainCorner;
        this.tvChartText = tvChartText;
        this.vBcDiv2 = vBcDiv1;
        this.vBcDiv3 = vBcDiv2;
        this.vBcDiv4 = vBcDiv3;
        this.vBcDiv5 = vBcDiv4;
        this.vBcDiv6 = vBcDiv5;
        this.vBcDiv7 = vBcDiv6;
    }
}
