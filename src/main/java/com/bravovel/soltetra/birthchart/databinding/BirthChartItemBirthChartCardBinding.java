package com.bravovel.soltetra.birthchart.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Pairs a chart card's root view with the nested binding that holds its icon views.
 */
public final class BirthChartItemBirthChartCardBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final BirthChartItemCardIconsBinding cardsIcons;

    public BirthChartItemBirthChartCardBinding(@NonNull View rootView, @NonNull BirthChartItemCardIconsBinding cardsIcons) {
        this.rootView = rootView;
        this.cardsIcons = cardsIcons;
    }
}
