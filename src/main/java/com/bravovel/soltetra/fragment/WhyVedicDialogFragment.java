/*
 * Shows a fixed layout in a centred dialog whose close button dismisses it, allowing state loss so
 * that a tap after the state is saved does not throw.
 */
package com.bravovel.soltetra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravovel.soltetra.R;

public class WhyVedicDialogFragment extends BaseCenterDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.why_veduc_activity, container, false);

        root.findViewById(R.id.iv_why_vedic_close_button).setOnClickListener(v -> dismissAllowingStateLoss());

        return root;
    }
}
