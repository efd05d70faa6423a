/*
 * Shows the terms text in a centred dialog. The text comes from a string resource parsed as HTML,
 * its links respond to taps, and a close button dismisses the dialog.
 */
package com.bravovel.soltetra.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravovel.soltetra.R;

public class TermsDialogFragment extends BaseCenterDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_terms, container, false);

        // dismissAllowingStateLoss avoids an exception when the tap comes after the state was
        // saved.
        root.findViewById(R.id.iv_terms_close_button).setOnClickListener(v -> dismissAllowingStateLoss());

        TextView tvTerms = root.findViewById(R.id.tv_terms_text);
        tvTerms.setText(Html.fromHtml(getString(R.string.terms_text)));
        // Without LinkMovementMethod the link spans from fromHtml would show but not respond to
        // taps.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());

        return root;
    }
}
