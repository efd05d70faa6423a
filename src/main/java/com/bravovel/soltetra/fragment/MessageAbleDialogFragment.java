/*
 * Builds the shared body of an info dialog about love quotes or horoscopes, for subclasses to call
 * with their inflated view and a MessageType. The type picks a set of string resources, then the
 * online state and ChatFragment.isPresentEmptyData(false) decide which texts appear and whether
 * the open-profile button is shown. The back button and the profile button both dismiss with
 * dismissAllowingStateLoss, and the profile button then asks the host activity to open the
 * profile.
 */
package com.bravovel.soltetra.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.fragment.interfaces.SlidingMenuCallbacks;
import com.bravovel.soltetra.util.FontUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MessageAbleDialogFragment extends BaseCenterDialogFragment {

    /**
     * Parses timestamps like 2000-01-31T10:15:00+02:00, where ZZZZZ accepts an offset with a
     * colon; Locale.ENGLISH keeps parsing and formatting independent of the device language.
     */
    static final DateFormat FORMAT_IN = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH);
    /**
     * Renders a full weekday, a short month, the day without padding and the year, such as Monday,
     * Jan 31, 2000.
     */
    static final DateFormat FORMAT_OUT = new SimpleDateFormat("EEEE, MMM d, yyyy", Locale.ENGLISH);

    /**
     * The view must contain the back button, credits, body, label and profile button ids looked up
     * below, or findViewById returns null and the calls on it throw.
     */
    protected void initControlsMessage(View v, MessageType messageType) {
        final Typeface robotoRegularTypeface = FontUtil.getRobotoRegular(getActivity());
        final Typeface robotoLightTypeface = FontUtil.getRobotoLight(getActivity());

        v.findViewById(R.id.tv_info_back_button).setOnClickListener(v1 -> dismissAllowingStateLoss());

        //credits
        final TextView tvInfoCredits = (TextView) v.findViewById(R.id.tv_info_credits);
        tvInfoCredits.setTypeface(robotoRegularTypeface);

        //body
        final TextView tvInfoBody = (TextView) v.findViewById(R.id.tv_info_body);
        tvInfoBody.setTypeface(robotoLightTypeface);

        //button
        final Button btnOpenProfile = (Button) v.findViewById(R.id.btn_open_profile);

        final int stringIdForTechnicalIssue;
        final int stringIdForNotAvailable;
        final int stringIdForToGet;
        final int stringIdLabel;
        // All four ids are final and assigned in every case, so the later branches can use them
        // without defaults; a null messageType throws NullPointerException at the switch itself.
        switch (messageType) {
            case QUOTE:
                stringIdForTechnicalIssue = R.string.str_love_quotes_technical_issue;
                stringIdForNotAvailable = R.string.str_love_quotes_not_available;
                stringIdForToGet = R.string.str_to_get_love_quotes;
                stringIdLabel = R.string.str_love_quotes;
                break;
            case HOROSCOPE:
                stringIdForTechnicalIssue = R.string.str_horoscopes_technical_issue;
                stringIdForNotAvailable = R.string.str_horoscopes_not_available;
                stringIdForToGet = R.string.str_to_get_horoscopes;
                stringIdLabel = R.string.str_daily_horoscope;
                break;
            default:
                // Reached only by an enum constant with no case above.
                throw new IllegalStateException("Wrong message type " + messageType + ". Use QUOTE or HOROSCOPE");

        }
        // Online, the credits show either the to-get prompt (body hidden, button shown) or
        // not-available with the technical-issue body (button hidden).
        if (SoltetraApplication.getInstance().isOnline()) {
            if (ChatFragment.isPresentEmptyData(false)) {
                tvInfoCredits.setText(getString(stringIdForToGet));
                tvInfoBody.setVisibility(View.GONE);
                btnOpenProfile.setVisibility(View.VISIBLE);
            } else {
                tvInfoCredits.setText(getString(stringIdForNotAvailable));
                tvInfoBody.setText(getString(stringIdForTechnicalIssue));
                btnOpenProfile.setVisibility(View.GONE);
            }
        } else {
            // Offline, the credits always show the no-connection error on a colored background,
            // whichever data case applies.
            tvInfoCredits.setText(getString(R.string.error_no_internet_connection));
            tvInfoCredits.setBackgroundColor(0xFFB13A49);
            if (ChatFragment.isPresentEmptyData(false)) {
                btnOpenProfile.setVisibility(View.VISIBLE);
            } else {
                tvInfoBody.setText(getString(stringIdForTechnicalIssue));
                btnOpenProfile.setVisibility(View.GONE);
            }
        }
        // Dismissal comes first; getActivity() can then be null or a host that lacks
        // SlidingMenuCallbacks, and instanceof is false for null, so openProfile runs only on a
        // live host that implements it.
        btnOpenProfile.setOnClickListener(v12 -> {
            dismissAllowingStateLoss();
            Activity activity = getActivity();
            if (activity instanceof SlidingMenuCallbacks && !activity.isFinishing()) {
                ((SlidingMenuCallbacks) activity).openProfile();
            }
        });
        btnOpenProfile.setTypeface(robotoRegularTypeface);

        //label
        final TextView tvInfoLabel = (TextView) v.findViewById(R.id.tv_info_label);
        tvInfoLabel.setTypeface(robotoRegularTypeface);
        // Takes the resource id directly, so TextView resolves the string itself.
        tvInfoLabel.setText(stringIdLabel);
    }

    enum MessageType {
        QUOTE, HOROSCOPE
    }

}
