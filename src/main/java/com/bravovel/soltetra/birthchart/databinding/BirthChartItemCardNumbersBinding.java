package com.bravovel.soltetra.birthchart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bravovel.soltetra.R;

/**
 * Holds the twelve numbered labels of a chart card, one TextView per position from 1 to 12.
 */
public final class BirthChartItemCardNumbersBinding {
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv10;
    @NonNull
    public final TextView tv11;
    @NonNull
    public final TextView tv12;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tv5;
    @NonNull
    public final TextView tv6;
    @NonNull
    public final TextView tv7;
    @NonNull
    public final TextView tv8;
    @NonNull
    public final TextView tv9;

    /**
     * Parameters come in string order of their names (1, 10, 11, 12, 2, ...), not numeric order.
     * Since all are TextView, a misplaced argument still compiles.
     */
    public BirthChartItemCardNumbersBinding(@NonNull TextView tv1, @NonNull TextView tv10, @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9) {
        this.tv1 = tv1;
        this.tv10 = tv10;
        this.tv11 = tv11;
        this.tv12 = tv12;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tv9 = tv9;
    }

    /**
     * Looks up all twelve labels under rootView and fails fast on the first one missing. It never
     * returns a partial binding.
     */
    @NonNull
    public static BirthChartItemCardNumbersBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so the failure message names the view
        // that was not found.
        int id;
        // Any null lookup breaks out of this block to the shared error path below. Only a full set
        // of twelve reaches the return.
        missingId: {
            id = R.id.tv_1;
            // Lookups run in the same string order as the constructor. For example, if both tv_3
            // and tv_10 are absent, tv_10 is the one reported.
            TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_1);
            if (tv1 != null) {
                id = R.id.tv_10;
                TextView tv10 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_10);
                if (tv10 != null) {
                    id = R.id.tv_11;
                    TextView tv11 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_11);
                    if (tv11 != null) {
                        id = R.id.tv_12;
                        TextView tv12 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_12);
                        if (tv12 != null) {
                            id = R.id.tv_2;
                            TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_2);
                            if (tv2 != null) {
                                id = R.id.tv_3;
                                TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_3);
                                if (tv3 != null) {
                                    id = R.id.tv_4;
                                    TextView tv4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_4);
                                    if (tv4 != null) {
                                        id = R.id.tv_5;
                                        TextView tv5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_5);
                                        if (tv5 != null) {
                                            id = R.id.tv_6;
                                            TextView tv6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_6);
                                            if (tv6 != null) {
                                                id = R.id.tv_7;
                                                TextView tv7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_7);
                                                if (tv7 != null) {
                                                    id = R.id.tv_8;
                                                    TextView tv8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_8);
                                                    if (tv8 != null) {
                                                        id = R.id.tv_9;
                                                        TextView tv9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_9);
                                                        if (tv9 != null) {
                                                            // Requires the root to be a ConstraintLayout. Any
                                                            // other root type throws ClassCastException here,
                                                            // even when all twelve labels were found.
                                                            ConstraintLayout layout = (ConstraintLayout) rootView;
                                                            return new BirthChartItemCardNumbersBinding(tv1, tv10, tv11, tv12, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9);
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Turns the numeric ID into its resource name so the message names a readable view ID
        // rather than a raw integer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
