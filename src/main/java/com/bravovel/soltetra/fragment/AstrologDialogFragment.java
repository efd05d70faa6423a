/*
 * Shows a dialog listing the astrologers held by the application object, with a back control that
 * closes it. onCreateView inflates the layout, adds a header row and binds an AstrologAdapter to
 * the list. Tapping the header's avatar or its label closes this dialog and then opens
 * WhyVedicDialogFragment through the activity's fragment manager, so the two dialogs are not shown
 * together.
 */
package com.bravovel.soltetra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.adapter.AstrologAdapter;

public class AstrologDialogFragment extends BaseDialogLeftFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass is ignored; this fragment supplies its own layout
        // below.
        super.onCreateView(inflater, container, savedInstanceState);

        final FragmentActivity activity = getActivity();
        View root = inflater.inflate(R.layout.fragment_astrologies, container, false);

        root.findViewById(R.id.v_navigate_back).setOnClickListener(view -> dismissAllowingStateLoss());

        ListView lvAstrologies = root.findViewById(R.id.lv_astrologers);
        // The header is added before setAdapter, because older ListView versions throw when a
        // header is added after an adapter is set.
        lvAstrologies.addHeaderView(createHeaderView(inflater));
        lvAstrologies.setAdapter(new AstrologAdapter(activity, SoltetraApplication.getApplication(activity).getAstrologList()));

        return root;
    }

    private View createHeaderView(LayoutInflater inflater) {
        // Inflated with a null parent because ListView assigns its own layout params when it adds
        // the header.
        View root = inflater.inflate(R.layout.header_astrologies, null);

        root.findViewById(R.id.iv_vedic_avatar).setOnClickListener(v -> showWhyVedicDialog());
        root.findViewById(R.id.tv_vedic).setOnClickListener(v -> showWhyVedicDialog());

        return root;
    }

    private void showWhyVedicDialog() {
        // Closes this dialog before opening the next one, using the variant that still works after
        // the activity's state was saved.
        dismissAllowingStateLoss();
        new WhyVedicDialogFragment().show(getActivity().getSupportFragmentManager(),
                "why_vedic_dialog_fragment");
    }

}
