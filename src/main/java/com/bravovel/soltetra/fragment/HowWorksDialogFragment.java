/*
 * Dialog fragment that inflates the how-it-works screen and dismisses itself from the back
 * control. It attaches a touch listener to the content that, after a two-finger gesture, can show
 * an alert filled with the customer id, CUID and device ids from SharedPreferencesUtil. The
 * listener keeps its own state across events: the first pointer id and the time of the last
 * qualifying second-finger press or dialog.
 */
package com.bravovel.soltetra.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;

public class HowWorksDialogFragment extends BaseDialogLeftFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The parent's view is discarded; this fragment returns its own inflated layout.
        View view = inflater.inflate(R.layout.fragment_how_it_works, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        View vHowToWorkContent = view.findViewById(R.id.v_how_to_work_content);
        // The listener is bound to this fragment instance because it builds the dialog from
        // getActivity and getString.
        vHowToWorkContent.setOnTouchListener(new LeftMenuTouchListener());

        View vNavigateBack = view.findViewById(R.id.v_navigate_back);
        vNavigateBack.setOnClickListener(v -> dismiss());
    }

    // Shows the profile info dialog on a two-finger tap, at most once every 10 seconds
    private class LeftMenuTouchListener implements android.view.View.OnTouchListener{

        /**
         * Id of the first finger, recorded on ACTION_DOWN, used to tell a second finger apart from
         * it.
         */
        private int activePointerId;
        /**
         * Zero until the first qualifying second-finger press; after that it holds the time of the
         * last press or of the last dialog shown.
         */
        private long startMillis;

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            int action = event.getActionMasked();

            switch (action) {
                case MotionEvent.ACTION_DOWN:		// first finger down only
                    activePointerId = event.getPointerId(0);
                    SLog.i("TOUCH","ACTION_DOWN ActivePid=" + activePointerId);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Only a press that brings the count to exactly two pointers, by a finger
                    // other than the first, restarts the timer.
                    if (activePointerId != event.getPointerId(event.getActionIndex())
                            && event.getPointerCount() == 2){
                        SLog.i("TOUCH","handle two-finger tap"); //NON-NLS
                        startMillis = System.currentTimeMillis();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    SLog.i("TOUCH","ACTION_POINTER_UP Pid=" + event.getPointerId(event.getActionIndex()) + //NON-NLS
                            " : aid=" + activePointerId); //NON-NLS
                    SLog.i("TOUCH","handle two-finger tap"); //NON-NLS
                    // 10 sec
                    long currMillis = System.currentTimeMillis();
                    // Example: a second finger down at t=1000 ms sets startMillis to 1000. A
                    // finger lifted at 1500 gives 500, which is not over 10000, so no dialog
                    // appears. Lifted at 12000, it gives 11000, so the dialog shows and
                    // startMillis becomes 12000.
                    if (startMillis == 0 || currMillis - startMillis > 10000){
                        SLog.i("TOUCH","handle two-finger tap & 10 sec"); //NON-NLS
                        startMillis = currMillis;
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle(Html.fromHtml(getString(R.string.str_profileinfo_header)));
                        // The five arguments fill the message format in this order: the
                        // environment label, customer id, CUID, current device id and secondary
                        // device id.
                        alertDialog.setMessage(Html.fromHtml(String.format(getString(R.string.str_profileinfo_message),
                                "PROD",
                                SharedPreferencesUtil.getCustomerId(),
                                SharedPreferencesUtil.getCUID(),
                                SharedPreferencesUtil.getCurrentDeviceId(),
                                SharedPreferencesUtil.getSecondaryDeviceId())));

                        alertDialog.setCancelable(true);

                        alertDialog.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alertDialog.create().show();
                    }
                    break;
            }
            // Returning true consumes every event, including ACTION_DOWN, so the view keeps
            // receiving the rest of the gesture.
            return true;
        }
    }
}
