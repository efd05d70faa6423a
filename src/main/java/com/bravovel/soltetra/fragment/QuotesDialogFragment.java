package com.bravovel.soltetra.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bravovel.soltetra.QuoteItemDataBinding;
import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.activity.MainActivity;
import com.bravovel.soltetra.background.SFServiceCallbackListener;
import com.bravovel.soltetra.background.SFServiceHelper;
import com.bravovel.soltetra.db.DbHelper;
import com.bravovel.soltetra.network.pojos.CreditsInfo;
import com.bravovel.soltetra.network.pojos.Quote;
import com.bravovel.soltetra.network.pojos.request.CreditsAccrue;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.ShareUtil;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.google.auto.value.AutoValue;

import java.text.ParseException;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Dialog that shows today's love quote and, on request, earlier ones. Its content is rebuilt when
 * the view is created and again whenever the getUpdates request completes.
 */
public class QuotesDialogFragment extends FreeContentBaseDialogFragment implements SFServiceCallbackListener, CreditLabelUpdater {

    private SFServiceHelper serviceHelper;
    /**
     * Ids of quotes whose credit accrual has already been sent by this fragment instance. This
     * keeps each refresh of checkAndShowQuotes from sending the same quote again.
     */
    private Set<Long> sendQuoteIds = new HashSet<>();

    private ViewGroup vgQuotesContainer;
    private TextView tvQuoteComment;
    private ViewGroup llMyQuotesCollectionButton;
    private TextView tvQuotesCollectionLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.serviceHelper = getApp().getServiceHelper();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // This must run after super.onCreateView, because it uses tvLabel, tvCredits and tvError
        // from the base class.
        checkAndShowQuotes();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Callbacks arrive only between onStart and onStop. A callback missed while stopped is
        // covered by the rebuild in onCreateView.
        serviceHelper.addListener(this);
    }

    @Override
    public void onStop() {
        serviceHelper.removeListener(this);
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SoltetraApplication.getInstance().registerCreditLabelUpdater(this);
    }

    @Override
    public void onDetach() {
        SoltetraApplication.getInstance().unRegisterCreditLabelUpdater(this);
        super.onDetach();
    }

    @Override
    public void onServiceCallback(int requestId, @NonNull Intent intent, int resultCode, Bundle resultData) {
        // Only completion of the getUpdates request refreshes the quotes; other requests are
        // ignored.
        if (requestId == ChatFragment.getUpdatesId) {
            checkAndShowQuotes();
        }
    }

    private void checkAndShowQuotes() {
        // With no quotes or empty data, only the problem message is shown and the rest of the view
        // is left untouched.
        if (!SharedPreferencesUtil.getLqExist() || ChatFragment.isPresentEmptyData(false)) {
            SLog.d("QuoteDialogFragment", "Can't show quote");
            showProblemMessage(FreeContentType.QUOTE);
            return;
        }
        SLog.d("QuoteDialogFragment", "Show quote");

        tvLabel.setText(R.string.str_love_quotes);
        tvCredits.setBackgroundColor(ContextCompat.getColor(tvCredits.getContext(), R.color.design_color));

        if (!SoltetraApplication.getInstance().isOnline()) {
            tvError.setVisibility(View.VISIBLE);
            tvCredits.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(View.GONE);
            CreditsInfo creditsInfo = SharedPreferencesUtil.getCreditsInfo();
            if (creditsInfo.getCreditMessage() == null) {
                tvCredits.setVisibility(View.GONE);
            } else {
                tvCredits.setVisibility(View.VISIBLE);
                tvCredits.setText(creditsInfo.getCreditMessage());
            }
        }

        // The quotes layout is inflated only while any cached view is missing. Later refreshes
        // reuse the same container instead of inflating it again.
        if (vgQuotesContainer == null
                || tvQuoteComment == null
                || llMyQuotesCollectionButton == null
                || tvQuotesCollectionLabel == null) {
            View view = showContent(R.layout.include_quotes);

            vgQuotesContainer = view.findViewById(R.id.ll_quotes);
            tvQuoteComment = view.findViewById(R.id.tv_quote_comment);
            llMyQuotesCollectionButton = view.findViewById(R.id.ll_my_quotes_collection_button);
            tvQuotesCollectionLabel = view.findViewById(R.id.tv_quotes_collection_label);
        }

        QuoteCollection quoteCollection = readAndShowQuotesFromDB();
        LayoutInflater layoutInflater = getLayoutInflater();

        Quote todayQuote = quoteCollection.todayQuote();
        if (todayQuote != null) {
            // The container is cleared only when a today quote exists, so a refresh does not stack
            // duplicates.
            vgQuotesContainer.removeAllViews();
            showQuote(vgQuotesContainer, layoutInflater, todayQuote.getHeader(), todayQuote.getText(), todayQuote.getAuthor(), todayQuote.getContentDate());
            tvQuoteComment.setText(todayQuote.getFooter());
            // This runs on every display of today's quote. The unread counter and the id set keep
            // repeat displays from counting twice.
            markQuoteRead(todayQuote);
        }

        List<Quote> historyQuotes = quoteCollection.historyQuotes();

        if (historyQuotes.isEmpty()) {
            llMyQuotesCollectionButton.setVisibility(View.GONE);
        } else {
            tvQuotesCollectionLabel.setText(getString(R.string.str_quotes_collection, historyQuotes.size()));
            llMyQuotesCollectionButton.setVisibility(View.VISIBLE);
            // Hiding the button means the history is appended only once, until a refresh shows the
            // button again.
            llMyQuotesCollectionButton.setOnClickListener(v -> {
                v.setVisibility(View.GONE);
                for (int i = 0; i < historyQuotes.size(); i++) {
                    showQuote(vgQuotesContainer, layoutInflater, historyQuotes.get(i).getHeader(), historyQuotes.get(i).getText(), historyQuotes.get(i).getAuthor(), historyQuotes.get(i).getContentDate());
                }
            });
        }
    }

    private void markQuoteRead(Quote todayQuote) {
        int unreadLqContent = SharedPreferencesUtil.getLqUnreadContent();
        // The counter is decremented only while positive. The total is lowered together with it,
        // with no floor check of its own.
        if (unreadLqContent > 0) {
            unreadLqContent--;
            SharedPreferencesUtil.setLqUnreadContent(unreadLqContent);
            SharedPreferencesUtil.setTotalUnreadContent(SharedPreferencesUtil.getTotalUnreadContent() - 1);

            MainActivity mainActivity = SoltetraApplication.getInstance().getMainActivity();
            if (mainActivity != null) {
                mainActivity.updateFlags();
                mainActivity.setHeaderNumberViewValue(SharedPreferencesUtil.getTotalUnreadContent());
            }
        }

        // The id is recorded only after updateCreditsAccrue returns without throwing, so a failed
        // send is retried on the next display.
        if (!sendQuoteIds.contains(todayQuote.getId())) {
            CreditsAccrue creditsAccrue = new CreditsAccrue();
            creditsAccrue.setContentId(todayQuote.getId());
            creditsAccrue.setContentType("Quote");
            creditsAccrue.setDeviceID(SharedPreferencesUtil.getCurrentDeviceId());
            creditsAccrue.setTimestamp(SharedPreferencesUtil.getTimestamp());
            SLog.d("Api", " QuotesDialogFragment::onStart call updateCreditsAccrue");
            try {
                serviceHelper.updateCreditsAccrue(creditsAccrue);
                tvCredits.setVisibility(View.GONE);
                sendQuoteIds.add(todayQuote.getId());
            } catch (RuntimeException e) {
                SLog.w("Api", "Can't accrue credits", e);
            }
        }
    }

    private QuoteCollection readAndShowQuotesFromDB() {
        // Newest content date first, with horoscope_id as the tie-breaker, so the first row is
        // treated as today's quote.
        final String sortOrder = "content_date desc, horoscope_id desc";
        return DbHelper.doWithDatabase(db -> {
            Quote todayQuote = null;

            // The newest quote is today's; earlier quotes in state "1" make up the history
            Cursor cursor = db.query("love_quote_table", null, null, null, null, null, sortOrder);
            try {
                // An empty table leaves todayQuote null. History then stays empty too, because the
                // second query reads the same table.
                if (!(cursor.getCount() == 0 || !cursor.moveToFirst())) {
                    todayQuote = quoteFromCursor(cursor);
                }
            } finally {
                if (cursor != null) cursor.close();
            }

            List<Quote> historyQuotes = new LinkedList<>();
            // Rows in state "1", newest first; today's quote is excluded by id.
            cursor = db.query("love_quote_table", null, "state = ?", new String[]{"1"}, null, null, "content_date desc");
            try {
                if (!(cursor.getCount() == 0 || !cursor.moveToFirst())) {
                    do {
                        Quote quote = quoteFromCursor(cursor);
                        if (todayQuote != null && todayQuote.getId() != quote.getId()) {
                            historyQuotes.add(quote);
                        }
                        SLog.d("Api", "QuotesDialogFragment:state: " + cursor.getString(cursor.getColumnIndex("state")));
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) cursor.close();
            }

            return QuoteCollection.create(todayQuote, historyQuotes);
        });
    }

    /**
     * A null contentDate shows nothing for this quote.
     */
    private void showQuote(ViewGroup quotesContainer, LayoutInflater layoutInflater, String header, String text, String author, String contentDate) {
        if (contentDate != null) {
            Date date = null;
            try {
                date = FORMAT_IN.parse(contentDate);
            } catch (ParseException e) {
                SLog.e("QuotesDialogFragment", "ParseException", e);
                return;
            }

            String shareDate = FORMAT_OUT.format(date);

            // When an item with id ll_quote is already in the container, new items reuse its
            // layout params. The first item is attached directly by inflate.
            View quoteView = quotesContainer.findViewById(R.id.ll_quote);
            QuoteItemDataBinding binding;
            if (quoteView == null) {
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_quote, quotesContainer, true);
            } else {
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_quote, null, false);
                quotesContainer.addView(binding.getRoot(), quoteView.getLayoutParams());
            }

            binding.tvQuoteDate.setText(header);
            binding.tvQuoteBody.setText(text);
            binding.tvSpeakerName.setText(author);
            binding.ivQuoteShareButton.setOnClickListener(v -> {
                // The share text is built at click time from the date that was already formatted.
                String shareText = "The quote from #Yodhaapp for " + shareDate + ":" + "\n\n" + text + "\n" + author + "\n" + "http://get.app.example";
                ShareUtil.shareMessage(shareText, getActivity(), true);
            });
        }
    }

    @NonNull
    private static Quote quoteFromCursor(@NonNull Cursor cursor) {
        Quote quote = new Quote();
        quote.setText(cursor.getString(cursor.getColumnIndex("text")));
        quote.setHeader(cursor.getString(cursor.getColumnIndex("header")));
        quote.setFooter(cursor.getString(cursor.getColumnIndex("footer")));
        quote.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
        // The quote id comes from the horoscope_id column, the same key used for sorting and for
        // the accrual id set.
        quote.setId(cursor.getLong(cursor.getColumnIndex("horoscope_id")));
        quote.setContentDate(cursor.getString(cursor.getColumnIndex("content_date")));
        quote.setStatus(cursor.getString(cursor.getColumnIndex("state")));
        return quote;
    }

    @Override
    public void updateCredits() {
        updateCreditsLabel(FreeContentType.QUOTE);
    }

    @AutoValue
    static abstract class QuoteCollection {

        @Nullable
        abstract Quote todayQuote();

        /**
         * Never null; it is empty when there is no today quote or no other quote in state "1".
         */
        @NonNull
        abstract List<Quote> historyQuotes();

        static QuoteCollection create(@Nullable Quote todayQuote, @NonNull List<Quote> historyQuotes) {
            return new AutoValue_QuotesDialogFragment_QuoteCollection(todayQuote, historyQuotes);
        }
    }
}
