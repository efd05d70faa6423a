/*
 * Builds a left-side menu dialog from the left_menu layout: three colored panels (free questions,
 * earned credits, question price) filled from stored preferences and the application, plus menu
 * rows that each dismiss this menu and open another dialog fragment. onCreateView reads the
 * eligibility flags and values, inflates, then runs initView, initMenu, the panel setup and
 * setListeners in that order. updateFlags and updateCost re-read stored state to refresh a view
 * that is already built. onResume and updateFlags ask asynchronously for the active subscription
 * count and reveal the subscriptions row when it is above zero.
 */
package com.bravovel.soltetra.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.customersupport.CustomerSupportFragment;
import com.bravovel.soltetra.fragment.interfaces.SlidingMenuCallbacks;
import com.bravovel.soltetra.network.pojos.CreditsInfo;
import com.bravovel.soltetra.network.pojos.Subscription;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;

public class MenuDialogFragment extends BaseDialogLeftFragment {

    /**
     * Both default to true and are overwritten from preferences in onCreateView and updateFlags;
     * they decide whether the horoscope, quotes and settings rows and the tv_content header are
     * shown.
     */
    private boolean isDH = true;
    private boolean isLQ = true;
    /**
     * Kept so updateFlags and the asynchronous subscription callback can redo setup; while it is
     * still null, updateFlags does nothing.
     */
    private View rootView;

    /**
     * Assigned only by initView, so these stay null until the first onCreateView, which is why
     * updateCost checks each one before use.
     */
    private TextView questionStatus;
    private View freeQuestions;
    private View earnedCredits;
    private View questionPrice;
    private View vNavigateBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        isDH = SharedPreferencesUtil.getDailyHoroscopeEligible();
        isLQ = SharedPreferencesUtil.getLoveQuotesEligible();
        CreditsInfo creditsInfo = SharedPreferencesUtil.getCreditsInfo();
        String freeQuestionsValue = Integer.toString(SharedPreferencesUtil.getCountOfFreeQuestions());
        // The panel values are turned into strings before inflation; the question cost is already
        // a string and may be null.
        String earnedCreditsValue = Integer.toString(creditsInfo.getCreditsBalance());
        String questionCostValue = SoltetraApplication.getInstance().getQuestionCost();

        rootView = inflater.inflate(R.layout.left_menu, container, false);
        // initView must run before setHeadersOfColoredItem, because it assigns the panel fields
        // passed there.
        initView(rootView);
        initMenu(rootView);
        // A subtitle id of 0 hides the sub text, so only the earned credits panel gets a subtitle.
        setHeadersOfColoredItem(freeQuestions, R.string.str_free_questions, 0, R.color.design_color, freeQuestionsValue);
        setHeadersOfColoredItem(earnedCredits, R.string.str_earned_questions, R.string.str_credits_conversion, R.color.gray_128, earnedCreditsValue);
        setHeadersOfColoredItem(questionPrice, R.string.str_question_price, 0, R.color.gray_192, questionCostValue);
        setListeners();
        return rootView;
    }

    /**
     * Rebuilds visibility, rows and listeners from fresh flags; each setOnClickListener call
     * replaces the previous listener rather than adding another. Panel values are not refreshed
     * here; updateCost does that.
     */
    public void updateFlags() {
        isDH = SharedPreferencesUtil.getDailyHoroscopeEligible();
        isLQ = SharedPreferencesUtil.getLoveQuotesEligible();
        if (rootView != null) {
            initView(rootView);
            initMenu(rootView);
            checkAndShowSubscriptions();
            setListeners();
        }
    }

    /**
     * A title or subtitle id of 0 hides that TextView, and a null value leaves tv_value as it is.
     */
    private void setHeadersOfColoredItem(View view, int title, int subTitle, int bgColor, String value) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_main_text);
        if (title == 0) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        TextView tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_text);
        if (subTitle == 0) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            // The subtitle is rewritten only when the remaining count is not 0 and the text
            // contains "(". For example, with 40 credits left, "(100 credits" becomes "(40
            // credits". Text with "(" but without "(100 credits" is left unchanged.
            String howMuchLeft = Integer.toString(SharedPreferencesUtil.getCreditsInfo().getCreditsLeftToGetFreeQuestion());
            String subTitleStr = getResources().getString(subTitle);
            if (!"0".equals(howMuchLeft) && subTitleStr.contains("(")) {
                subTitleStr = subTitleStr.replace("(100 credits", "(" + howMuchLeft + " credits");
            }
            tvSubTitle.setText(subTitleStr);
        }
        view.setBackgroundColor(getResources().getColor(bgColor));
        if (value != null) {
            setValueOfColoredItem(view, value);
        }
    }

    private void setValueOfColoredItem(View view, String value) {
        TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
        tvValue.setText(value);
    }

    /**
     * When ChatFragment reports empty data, only the status text is shown. Otherwise free
     * questions are always shown, earned credits only when the balance is nonzero, and the price
     * only when a cost is known and no free questions remain. For example, a cost of "5" with 0
     * free questions shows the price, while 2 free questions hide it.
     */
    private void initView(View rootView) {
        questionStatus = (TextView) rootView.findViewById(R.id.question_status);
        vNavigateBack = rootView.findViewById(R.id.v_navigate_back);
        freeQuestions = rootView.findViewById(R.id.incl_free_questions);
        earnedCredits = rootView.findViewById(R.id.incl_earned_credits);
        questionPrice = rootView.findViewById(R.id.incl_question_price);
        if (ChatFragment.isPresentEmptyData(false)) {
            questionStatus.setVisibility(View.VISIBLE);
            freeQuestions.setVisibility(View.GONE);
            earnedCredits.setVisibility(View.GONE);
            questionPrice.setVisibility(View.GONE);
        } else {
            questionStatus.setVisibility(View.GONE);
            freeQuestions.setVisibility(View.VISIBLE);
            if (SharedPreferencesUtil.getCreditsInfo().getCreditsBalance() == 0) {
                earnedCredits.setVisibility(View.GONE);
            } else {
                earnedCredits.setVisibility(View.VISIBLE);
            }
            if (SoltetraApplication.getInstance().getQuestionCost() == null || SharedPreferencesUtil.getCountOfFreeQuestions() != 0) {
                questionPrice.setVisibility(View.GONE);
            } else {
                questionPrice.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initMenu(View rootView) {
        // The header is hidden only when neither content type is eligible; nothing in this method
        // sets it back to visible.
        if (!(isDH || isLQ)) {
            rootView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        }
        initMenuItem(rootView, R.string.str_daily_horoscope, R.id.incl_horoscope, R.drawable.ic_horoscope, isDH).setOnClickListener(v -> showHoroscopeDialog());
        initMenuItem(rootView, R.string.str_love_quotes, R.id.incl_quote_of_the_day, R.drawable.ic_thought_of_the_day, isLQ).setOnClickListener(v -> showQuotesDialog());
        initMenuItem(rootView, R.string.our_astrologies, R.id.incl_our_astrologers, R.drawable.icon_menu_astrologers, true).setOnClickListener(v -> showAstrologDialog());
        initMenuItem(rootView, R.string.ideas_whattoask, R.id.incl_ideas_what_to_ask, R.drawable.icon_ideas_to_ask, true).setOnClickListener(v -> showWhatToAskDialog());
        initMenuItem(rootView, R.string.how_it_works_title, R.id.incl_how_soltetra_works, R.drawable.icon_menu_question, true).setOnClickListener(v -> showHowWorksDialog());
        // This row dismisses the menu itself before showSubDialog, which dismisses it again and
        // opens support.
        initMenuItem(rootView, R.string.str_customer_support, R.id.incl_customer_support, R.drawable.icon_menu_support, true).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            showCustomerSupportDialog();
        });
        // Settings is shown only when at least one of the two content types is eligible.
        initMenuItem(rootView, R.string.str_settings, R.id.incl_settings, R.drawable.icon_menu_settings, isDH || isLQ).setOnClickListener(v -> showSettingsDialog());

        initMenuItem(rootView, R.string.str_terms, R.id.incl_terms, R.drawable.ic_menu_terms_conditions, true).setOnClickListener(v -> showTermsDialog());
    }

    /**
     * The count arrives in a callback, possibly after the fragment has left the resumed state; the
     * isResumed check keeps it from touching the view then. A count above 0 shows the row.
     */
    private void checkAndShowSubscriptions() {
        Subscription.countActiveOfferSubscriptionsAsync(count -> {
            if (isResumed()) {
                initMenuItem(rootView, R.string.str_subscriptions, R.id.incl_subscriptions, R.drawable.ic_subscriptions, count > 0).setOnClickListener(v -> showSubscriptionsDialog());
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        checkAndShowSubscriptions();
    }

    private void showWhatToAskDialog() {
        showSubDialog(new IdeasWhatToAskFragment(), "ideas_to_ask_dialog_fragment");
    }

    /**
     * Fills one included row: title, an icon tinted design_color2 with SRC_IN, and visibility from
     * isEnabled. It returns the row so the caller can attach a click listener. Only the horoscope,
     * quote and subscription rows read an unread count; for example, 3 unread shows the badge "3"
     * and 0 hides it.
     */
    private View initMenuItem(View rootView, int titleId, int itemIdView, int imageIdView, boolean isEnabled) {
        View view = rootView.findViewById(itemIdView);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_menuitem_text);
        ImageView ivImage = (ImageView) view.findViewById(R.id.iv_menuitem_image);
        TextView tvNum = (TextView) view.findViewById(R.id.tv_menuitem_number);
        tvTitle.setText(titleId);
        ivImage.setImageResource(imageIdView);
        ivImage.setColorFilter(ContextCompat.getColor(rootView.getContext(), R.color.design_color2), PorterDuff.Mode.SRC_IN);
        view.setVisibility(isEnabled ? View.VISIBLE : View.GONE);

        int num = 0;
        switch (itemIdView) {
            case R.id.incl_horoscope:
                num = SharedPreferencesUtil.getDhUnreadContent();
                break;
            case R.id.incl_quote_of_the_day:
                num = SharedPreferencesUtil.getLqUnreadContent();
                break;
            case R.id.incl_subscriptions:
                num = SharedPreferencesUtil.getUnreadSubscriptions();
                break;
        }
        if (num == 0) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.valueOf(num));
        }

        return view;
    }

    private void setListeners() {
        vNavigateBack.setOnClickListener(v -> {
                    dismissAllowingStateLoss();
                }
        );
    }

    /**
     * Recomputes the price and credits panel visibility and refreshes all three values, checking
     * each field for null because it may run before onCreateView. Here earned credits are shown
     * when a credit message exists, not when the balance is nonzero as in initView.
     */
    public void updateCost(Context c) {
        if (!ChatFragment.isPresentEmptyData(false) && questionPrice != null && SoltetraApplication.getInstance().getQuestionCost() != null && SharedPreferencesUtil.getCountOfFreeQuestions() == 0) {
            questionPrice.setVisibility(View.VISIBLE);
        } else if (questionPrice != null) {
            questionPrice.setVisibility(View.GONE);
        }
        if (earnedCredits != null) {
            if (!ChatFragment.isPresentEmptyData(false) && SharedPreferencesUtil.getCreditsInfo().getCreditMessage() != null) {
                earnedCredits.setVisibility(View.VISIBLE);
            } else {
                earnedCredits.setVisibility(View.GONE);
            }
            CreditsInfo creditsInfo = SharedPreferencesUtil.getCreditsInfo();
            setValueOfColoredItem(earnedCredits, Integer.toString(creditsInfo.getCreditsBalance()));
        }
        if (freeQuestions != null) {
            setValueOfColoredItem(freeQuestions, String.valueOf(SharedPreferencesUtil.getCountOfFreeQuestions()));
        }
        if (questionPrice != null) {
            setValueOfColoredItem(questionPrice, SoltetraApplication.getInstance().getQuestionCost());
        }
    }

    /**
     * Closes this menu first, then shows the new fragment in the activity's fragment manager under
     * the given tag. An IllegalStateException, raised when the show comes after state has been
     * saved, is only logged, so the new dialog simply does not appear.
     */
    private void showSubDialog(DialogFragment newFragment, String dialogTag) {
        try {
            dismissAllowingStateLoss();
            newFragment.show(getActivity().getSupportFragmentManager(), dialogTag);
        } catch(IllegalStateException e) {
            SLog.d("MenuDialogFragment", "Showed after state save.", e);
        }
    }

    private void showTermsDialog() {
        TermsDialogFragment newFragment = new TermsDialogFragment();
        showSubDialog(newFragment, "terms_dialog_fragment");
    }

    private void showHowWorksDialog() {
        HowWorksDialogFragment newFragment = new HowWorksDialogFragment();
        showSubDialog(newFragment, "how_works_dialog_fragment");
    }

    private void showCustomerSupportDialog() {
        CustomerSupportFragment newFragment = new CustomerSupportFragment();
        showSubDialog(newFragment, "customer_support_dialog_fragment");
    }

    private void showAstrologDialog() {
        AstrologDialogFragment astrologDialog = new AstrologDialogFragment();
        showSubDialog(astrologDialog, "astrolog_dialog_fragment");
    }

    private void showSettingsDialog() {
        SettingsDialogFragment newFragment = new SettingsDialogFragment();
        showSubDialog(newFragment, "settings_dialog_fragment");
    }

    private void showHoroscopeDialog() {
        // Horoscope and quotes open only when the profile is filled; otherwise checkProfileFilled
        // shows an alert instead.
        if (checkProfileFilled(R.string.str_notice, R.string.str_to_get_horoscopes, true)) {
            HoroscopeDialogFragment newFragment = new HoroscopeDialogFragment();
            showSubDialog(newFragment, "horoscope_dialog_fragment");
        }
    }

    private void showQuotesDialog() {
        if (checkProfileFilled(R.string.str_notice, R.string.str_to_get_love_quotes, true)) {
            QuotesDialogFragment newFragment = new QuotesDialogFragment();
            showSubDialog(newFragment, "quotes_dialog_fragment");
        }
    }

    private void showSubscriptionsDialog() {
        SubscriptionsDialogFragment newFragment = new SubscriptionsDialogFragment();
        showSubDialog(newFragment, "subscriptions_dialog_fragment");
    }


    /**
     * Returns false and shows the alert when ChatFragment reports empty data; otherwise returns
     * true with no side effects.
     */
    private boolean checkProfileFilled(int header, int msg, boolean openProfile) {
        if (ChatFragment.isPresentEmptyData(false)) {
            showAlert(header, msg, openProfile);
            return false;
        }
        return true;
    }

    private void showAlert(int header, int msg, boolean openProfile) {
        // The activity is captured before dismissing, so the positive button can still call
        // openProfile once this fragment is gone. The cast requires the host activity to implement
        // SlidingMenuCallbacks.
        final SlidingMenuCallbacks parentActivity = (SlidingMenuCallbacks) getActivity();
        dismissAllowingStateLoss();
        final AlertDialog.Builder d = new AlertDialog.Builder(getActivity());
        d.setTitle(header);
        d.setMessage(msg);
        if (openProfile) {
            d.setPositiveButton(R.string.str_open_profile,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            parentActivity.openProfile();
                        }
                    });

            // The null listener means "later" only closes the alert.
            d.setNegativeButton(R.string.str_later, null);
        } else {
            d.setPositiveButton(R.string.ok, null);
        }
        d.show();
    }
}
