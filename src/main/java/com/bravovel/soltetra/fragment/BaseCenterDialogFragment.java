/*
 * Base for dialogs that appear centered with a custom window animation and are sized by device
 * type. onCreate converts 380 dp to pixels once. onStart, which runs once the dialog window
 * exists, applies that width with wrap-content height on tablets and fills the screen on other
 * devices. show adds nothing when a fragment with the same tag is already in the manager, so
 * repeated calls open only one dialog.
 */
package com.bravovel.soltetra.fragment;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.util.UiUtil;

public class BaseCenterDialogFragment extends NetServicesDialogFragment {

    private int widthPx;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example: at a display density of 2.0, 380 dp becomes 760 px; the cast drops any
        // fraction.
        widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                380, getResources().getDisplayMetrics());
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Hides the activity's soft keyboard before the dialog window is built.
        UiUtil.hideSoftKeyboard(getActivity());
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        if (window != null) {
            // Animation and gravity are set on the window before it is shown, so the dialog opens
            // centered with this animation.
            window.getAttributes().windowAnimations = R.style.CenterAnimation;
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // Tablet detection comes from the application singleton.
                if (SoltetraApplication.getInstance().isTablet()) {
                    Point size = new Point();
                    Display display = window.getWindowManager().getDefaultDisplay();
                    display.getSize(size);
                    window.setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    // On non-tablets the dialog covers the whole window in both directions.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
    }
}
