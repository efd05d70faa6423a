/*
 * Shared dialog for free daily content (love quotes and horoscopes), built on one layout with a
 * content area, a problem panel and a credits label. Callers use showContent to swap a content
 * layout into the content area, or showProblemMessage to hide the content and show a panel whose
 * texts depend on the content type, connectivity and ChatFragment.isPresentEmptyData(false).
 * updateCreditsLabel refreshes the credits line from the stored credits info, but only while the
 * problem panel is hidden, so a shown problem is not overwritten. The profile button closes the
 * dialog and asks the activity to open the profile screen.
 */
package com.bravovel.soltetra.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.fragment.interfaces.SlidingMenuCallbacks;
import com.bravovel.soltetra.network.pojos.CreditsInfo;
import com.bravovel.soltetra.util.SharedPreferencesUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FreeContentBaseDialogFragment extends BaseCenterDialogFragment {
    /**
     * Pattern for timestamps that hold a date, a literal T, a time and a numeric zone offset; the
     * English locale keeps parsing the same on any device language.
     */
    static final DateFormat FORMAT_IN = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH);
    /**
     * Pattern that gives the full weekday, the short month name, the day and the year, in English.
     */
    static final DateFormat FORMAT_OUT = new SimpleDateFormat("EEEE, MMM d, yyyy", Locale.ENGLISH);

    /**
     * Base container for use with {@link #showContent(int layoutResId)}
     */
    private ViewGroup vgContent;

    /**
     * Container with credits label and error message if no content available
     */
    private View vProblem;


    /**
     * Protected so subclasses can set these labels directly.
     */
    protected TextView tvCredits;
    protected TextView tvError;
    protected TextView tvLabel;

    private TextView tvInfoBody;
    private Button btnOpenProfile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View root = inflater.inflate(R.layout.fragment_horoscope_and_quote, container, false);

        root.findViewById(R.id.tv_info_back_button).setOnClickListener(view -> dismissAllowingStateLoss());

        vgContent = root.findViewById(R.id.vg_horoscope_or_quote);

        vProblem = root.findViewById(R.id.vg_warn);
        tvCredits = root.findViewById(R.id.tv_credits);
        tvError = root.findViewById(R.id.tv_error);
        tvLabel = root.findViewById(R.id.tv_info_label);
        tvInfoBody = root.findViewById(R.id.tv_info_body);
        btnOpenProfile = root.findViewById(R.id.btn_open_profile);
        // Dismisses first; the profile is opened only when the activity implements
        // SlidingMenuCallbacks and is not finishing.
        btnOpenProfile.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            final Activity activity = getActivity();
            if (activity instanceof SlidingMenuCallbacks && !activity.isFinishing()) {
                ((SlidingMenuCallbacks) activity).openProfile();
            }
        });

        return root;
    }

    /**
     * Cleans {@link #vgContent} and inflates given layout as new content inside it
     */
    View showContent(int layoutResId) {
        // Hiding the problem panel also lets later updateCreditsLabel calls take effect, since
        // they run only while this panel is GONE.
        vProblem.setVisibility(View.GONE);

        // Clears old content so that repeated calls replace the layout instead of stacking it.
        vgContent.removeAllViews();
        vgContent.setVisibility(View.VISIBLE);

        // With attachToRoot true, inflate returns vgContent itself, not the new child, so callers
        // look up the new views through the container.
        return getLayoutInflater().inflate(layoutResId, vgContent, true);
    }

    void showProblemMessage(FreeContentType type) {
        @StringRes int labelResId;
        @StringRes int technicalIssueResId;
        @StringRes int notAvailableResId;
        @StringRes int actionResId;

        vgContent.setVisibility(View.GONE);
        // Once the panel is visible, updateCreditsLabel stops touching tvCredits, so the texts set
        // below stay.
        vProblem.setVisibility(View.VISIBLE);

        // Example: HOROSCOPE selects the horoscope issue, not-available and action strings, with
        // the daily horoscope title as label.
        switch (type) {
            case QUOTE:
                technicalIssueResId = R.string.str_love_quotes_technical_issue;
                notAvailableResId = R.string.str_love_quotes_not_available;
                actionResId = R.string.str_to_get_love_quotes;
                labelResId = R.string.str_love_quotes;
                break;

            case HOROSCOPE:
                technicalIssueResId = R.string.str_horoscopes_technical_issue;
                notAvailableResId = R.string.str_horoscopes_not_available;
                actionResId = R.string.str_to_get_horoscopes;
                labelResId = R.string.str_daily_horoscope;
                break;

            default:
                throw new IllegalStateException("Wrong message type " +
                        type +
                        ". Use QUOTE or HOROSCOPE");
        }

        tvLabel.setText(labelResId);

        tvCredits.setVisibility(View.VISIBLE);

        // Offline, the credits line shows the no-connection message on a fixed background color
        // instead of the theme color.
        if (!SoltetraApplication.getInstance().isOnline()) { // NO ONLINE
            tvCredits.setText(getString(R.string.error_no_internet_connection));
            tvCredits.setBackgroundColor(0xFFB13A49);

            // When isPresentEmptyData(false) is true, the body is hidden and the profile button is
            // offered; otherwise the type's technical-issue text is shown.
            if (ChatFragment.isPresentEmptyData(false)) {
                tvInfoBody.setVisibility(View.GONE);
                btnOpenProfile.setVisibility(View.VISIBLE);
            } else {
                tvInfoBody.setVisibility(View.VISIBLE);
                tvInfoBody.setText(getString(technicalIssueResId));
                btnOpenProfile.setVisibility(View.GONE);
            }

        } else { // ONLINE
            // Online, the theme color is used and the credits line says how to get the content or
            // that it is not available, depending on the same data check.
            tvCredits.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.design_color));

            if (ChatFragment.isPresentEmptyData(false)) {
                tvCredits.setText(getString(actionResId));
                tvInfoBody.setVisibility(View.GONE);
                btnOpenProfile.setVisibility(View.VISIBLE);
            } else {
                tvCredits.setText(getString(notAvailableResId));
                tvInfoBody.setVisibility(View.VISIBLE);
                tvInfoBody.setText(getString(technicalIssueResId));
                btnOpenProfile.setVisibility(View.GONE);
            }

        }
    }

    /**
     * It checks {@link #vProblem} to see is there already set problem state, which
     * has higher priority than label just with credits or message how many credits.
     * If {@link #vProblem}.visibility == GONE that means there are no problem, so
     * new credits message will set to {@link #tvCredits}
     */
    void updateCreditsLabel(FreeContentType type) {
        if (vProblem.getVisibility() == View.GONE) {
            // Posted to the main looper so the views are changed on the UI thread whichever thread
            // calls this.
            new Handler(Looper.getMainLooper()).post(() -> {

                // Skips the update when the fragment was detached before the posted task ran.
                if (!isDetached()) {
                    if (SoltetraApplication.getInstance().isOnline()) {
                        final CreditsInfo creditsInfo = SharedPreferencesUtil.getCreditsInfo();
                        tvCredits.setBackgroundColor(ContextCompat.getColor(tvCredits.getContext(),
                                R.color.design_color));
                        tvCredits.setVisibility(View.VISIBLE);
                        // A message counts only with more than one character after trimming; a
                        // null, blank or one-character message falls back to the type's title, for
                        // example the love quotes title for QUOTE.
                        if (creditsInfo.getCreditMessage() != null &&
                                creditsInfo.getCreditMessage().trim().length() > 1) {
                            tvCredits.setText(creditsInfo.getCreditMessage());
                        } else {
                            switch (type) {
                                case QUOTE:
                                    tvCredits.setText(R.string.str_love_quotes);
                                    break;

                                case HOROSCOPE:
                                    tvCredits.setText(R.string.str_daily_horoscope);
                                    break;
                            }
                        }

                        // With credits shown, the error view is hidden; offline the two swap.
                        tvError.setVisibility(View.GONE);
                    } else {
                        tvCredits.setVisibility(View.GONE);
                        tvError.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Selects which set of strings showProblemMessage and updateCreditsLabel use.
     */
    enum FreeContentType {
        QUOTE,
        HOROSCOPE,
    }
}
