/*
 * Drives the chat screen: it shows the user's questions and the replies from the local message
 * table, and it sends new questions to the server. A question goes from the input through profile,
 * age, blank-text and language checks into prepareNewQuestion, which stores and shows a temporary
 * message. It then passes through a precheck, with optional astrologer selection, and a
 * free-question check or an in-app purchase before askQuestion sends it. Each server call returns
 * a request id that is kept in a field and matched in onServiceCallback, which moves the flow on;
 * on success it also retries a stored undelivered purchase, refreshes product info, resends the
 * profile when needed and reloads the list. Database writes go through an async handler whose
 * completions reload the list, and tempMessage, notSendMessage, text and quid carry the question
 * between these steps.
 */
package com.bravovel.soltetra.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.activity.MainActivity;
import com.bravovel.soltetra.adapter.MessagesListAdapter;
import com.bravovel.soltetra.background.CommonAsyncQueryHadler;
import com.bravovel.soltetra.billing.util.BillingHelper;
import com.bravovel.soltetra.billing.util.PurchaseCallback;
import com.bravovel.soltetra.broadcast.NotifyUtil;
import com.bravovel.soltetra.db.contentprovider.MessageDao;
import com.bravovel.soltetra.db.contentprovider.SoltetraContentProvider;
import com.bravovel.soltetra.db.factory.FromValueToDbValuesFactory;
import com.bravovel.soltetra.dto.ChosenAstrologerDTO;
import com.bravovel.soltetra.dto.MessageDto;
import com.bravovel.soltetra.dto.SenderType;
import com.bravovel.soltetra.fragment.interfaces.BillingHelperProvider;
import com.bravovel.soltetra.fragment.interfaces.SlidingMenuCallbacks;
import com.bravovel.soltetra.network.SoltetraApi;
import com.bravovel.soltetra.network.pojos.PublicEmployeeProfile;
import com.bravovel.soltetra.network.pojos.Subscription;
import com.bravovel.soltetra.network.pojos.request.DeleteMessageDto;
import com.bravovel.soltetra.network.pojos.request.PurchaseOfferDto;
import com.bravovel.soltetra.network.pojos.request.RestorePurchasesDto;
import com.bravovel.soltetra.network.pojos.request.UnaskeMessageDto;
import com.bravovel.soltetra.util.CustomEditText;
import com.bravovel.soltetra.util.DeviceHardwareUtil;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.bravovel.soltetra.util.StringUtil;
import com.bravovel.soltetra.util.UiUtil;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains list of messages with Astrologer
 */
public class ChatFragment extends BaseFragment implements DisableViewsListener,
        RatingBar.OnRatingBarChangeListener, PurchaseCallback, ChooseAstrologerFragment.ChooseCallback, SoltetraApi {
    /**
     * Log tag for the lines that trace server calls.
     */
    private static final String TAG_API = "Api";

    /**
     * Request ids shared through static fields across instances; each starts at a negative value
     * and is replaced by the id the service helper returns, so onServiceCallback can tell which
     * call a result belongs to.
     */
    public static volatile int getUpdatesIdBeforQuestion = -7;
    public static volatile int getUpdatesId = -3;
    public static volatile int getUpdatesProfileId = -4;
    public static volatile int rateMessageId = -5;
    public static volatile int updateProfileRequestId = -8;
    /**
     * Astrologer sent with the next question; it is set back to the not-available value whenever
     * selection is skipped or declined.
     */
    private volatile ChosenAstrologerDTO chosenAstrologer = ChosenAstrologerDTO.newNotAvailable();
    /**
     * True while a question purchase runs; it keeps onStop from dropping tempMessage and keeps
     * loadMessages from reporting notSendMessage.
     */
    public volatile boolean isBuing = false;
    /**
     * If messages left in processing state have to be marked as failed on the next load,
     * except the {@link #tempMessage} which is still being delivered.
     */
    private volatile boolean needsMessagesCleanup = true;
    /**
     * Set by the scroll listener while the list is flinging, so that a tap on the input can then
     * scroll to the bottom.
     */
    private boolean isFliyngListView = false;
    private View rootView;

    private CustomEditText messageEditText;
    private TextView tvMessageSymbolCount;
    private ListView chatListView;
    private View sendMessageView;
    private View messageImage;
    private View progressView;
    private View vValidator;
    private TextView chatEmptyView;
    /**
     * Currently processing message.
     */
    private volatile MessageDto tempMessage;
    /**
     * Message which failed to be sent and still has to be reported to the server as unasked.
     */
    private volatile MessageDto notSendMessage;
    private CommonAsyncQueryHadler asyncQueryHandler;
    private MessagesListAdapter messagesAdapter;
    private MessagesListAdapter.SoltetraMessageClickListener listItemClickListener;
    /**
     * Per-instance request ids, matched the same way as the static ones in onServiceCallback.
     */
    private volatile int askQuestionId = -2;
    private volatile int deleteMessageId = -6;
    private volatile int confirmPurchaseOnServer = -5;
    private volatile int updateProfileRequestId2 = -8;
    private volatile int restorePurchaseRequestID = -9;
    private volatile int precheckRequestId = -10;

    /**
     * Subscription confirmations in flight, keyed by the request id that confirmPurchaseOnServer
     * returned; an entry is removed only when the server accepts it.
     */
    private ConcurrentMap<Integer, PurchaseOfferDto> purchasedSubs = new ConcurrentHashMap<Integer, PurchaseOfferDto>();
    /**
     * Offer ids reported as read, keyed by request id, so the callback can save the read fact for
     * that same set.
     */
    private ConcurrentMap<Integer, Set<Integer>> readSubs = new ConcurrentHashMap<Integer, Set<Integer>>();
    /**
     * Text and question id of the question being handled; askQuestion and the unasked reports read
     * them after the input has been cleared.
     */
    private volatile String text;
    private volatile String quid;

    /**
     * Number of times to try re-deliver previous purchase to server and respond to user's question on server.
     */
    private volatile int purchaseDeliveryRetryAttempts = 5;

    /**
     * Time of the last handled message click, used to drop clicks that arrive within 2000 ms of
     * it.
     */
    private long clickTime = 0;

    /**
     * Set by the item click listener just before updateClickAndLongClick, which reads both flags
     * and clears them to choose between the resend dialog and the popup.
     */
    private boolean clicked = false;
    private boolean longClicked = false;
    /**
     * Instance of {@link BillingHelper}
     */
    private volatile BillingHelper billingHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chat, container, false);
        initViews(rootView);
        setupUI(rootView);
        // Listeners must be set before the first list load, because loadMessages hands
        // listItemClickListener to the adapter it creates.
        setListeners();
        initListView(true);
        // The result is not used here, but the call stores the profile-filled flag in preferences
        // when the profile passes.
        isPresentEmptyData(false);
        if (!SoltetraApplication.getInstance().isOnline()) {
            SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.WARN_NO_INET);
        } else {
            SLog.i("CHAT", "tryToDeliverLastPurchase()");
            // At start-up while online, a purchase stored as undelivered is sent to the server
            // again.
            tryToDeliverLastPurchase();
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so asyncQueryHandler already exists when the first load and
        // inserts happen.
        setupProviders(context);
    }

    /**
     * Takes the billing helper from a host that implements BillingHelperProvider and registers
     * this fragment as its purchase listener, then creates the async query handler for the given
     * context.
     */
    private void setupProviders(Context context) {
        if (context instanceof BillingHelperProvider) {
            //noinspection ConstantConditions
            billingHelper = ((BillingHelperProvider) context).provideBillingHelper();
            if (billingHelper != null) {
                billingHelper.addListener(this);
            }
        }
        initAsyncQueryHandler(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Repeats the provider setup with getContext(), which also replaces the async query
        // handler with a new one.
        setupProviders(getContext());
    }


    @Override
    public void onDetach() {
        // Unregisters from billing callbacks so the helper no longer reports purchases to a
        // detached fragment.
        if (billingHelper != null) {
            billingHelper.removeListener(this);
        }
        super.onDetach();
    }

    private void initAsyncQueryHandler(Context context) {
        // Each finished insert, update or delete reloads the list from the database without the
        // progress view; these overrides do not read the token, and an error only shows a toast
        // with the exception text.
        asyncQueryHandler = new CommonAsyncQueryHadler(context.getContentResolver()) {
            @Override
            protected void onInsertComplete(int token, Object cookie, Uri uri) {
                super.onInsertComplete(token, cookie, uri);
                initListView(false);
            }

            @Override
            protected void onUpdateComplete(int token, Object cookie, int result) {
                super.onUpdateComplete(token, cookie, result);
                initListView(false);
            }

            @Override
            protected void onDeleteComplete(int token, Object cookie, int result) {
                super.onDeleteComplete(token, cookie, result);
                initListView(false);
            }

            @Override
            public void onError(int token, Object cookie, RuntimeException exception) {
                UiUtil.showToast(getActivity(), "Sorry error: " + exception.getLocalizedMessage());
            }
        };
    }

    /**
     * Redraws rows from the adapter's current data without reading the database.
     */
    private void refreshData() {
        if (messagesAdapter != null) {
            messagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts sending a question: it builds a message for the text and quid, inserts it with token
     * 4, shows it in the adapter at once, and keeps text and quid for askQuestion. Online it
     * continues with the precheck; offline the message is stored as unsent and a no-internet alert
     * is shown.
     */
    private void prepareNewQuestion(String question, String quid) {
        SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.SENDING);
        tempMessage = FromValueToDbValuesFactory.getNewMessage(question, quid);
        this.text = question;
        this.quid = quid;
        asyncQueryHandler.startInsert(4, null, SoltetraContentProvider.CONTENT_MESSAGES_URI,
                FromValueToDbValuesFactory.getContentValuesFromMessage(tempMessage));
        messagesAdapter.add(tempMessage);
        messagesAdapter.notifyDataSetChanged();
        if (SoltetraApplication.getInstance().isOnline()) {
            SLog.d(TAG_API, " ChatFragment::prepareNewQuestion call check canSelectAstrologer and getUpdates");
            checkAstrologerSelectionAndAsk();
        } else {
            addNotSendMessageToDB(UnaskeMessageDto.UnaskedReason.NO_INTERNET_CONNECTION);
            UiUtil.alertWithTitleOk(getString(R.string.str_nointernet_text),
                    getString(R.string.str_nointernet_title), getActivity());
        }
    }

    private void checkAstrologerSelectionAndAsk() {
        // With astrologer selection enabled, the precheck result arrives under precheckRequestId
        // and leads to the chooser; otherwise no astrologer is set and the flow goes straight to
        // the before-question precheck.
        if (SharedPreferencesUtil.getSelectAstrologer()) {
            precheckRequestId = SoltetraApplication.getInstance().getServiceHelper()
                    .askPrecheck(SharedPreferencesUtil.getCurrentDeviceId());
        } else {
            chosenAstrologer = ChosenAstrologerDTO.newNotAvailable();
            tryAskPrecheckBeforeQuestion();
        }

    }

    /**
     * Sends the precheck whose result is matched through getUpdatesIdBeforQuestion; that callback
     * checks for free questions and either asks or starts a purchase. The progress view stays
     * visible until a callback hides it.
     */
    private void tryAskPrecheckBeforeQuestion() {
        final String deviceId = DeviceHardwareUtil.getDeviceId(getActivity());
        getUpdatesIdBeforQuestion = getServiceHelper().askPrecheck(deviceId);
        showProgress(true);
    }

    @Override
    public void onChooseAstrologer(ChosenAstrologerDTO astrologer) {
        SLog.d("QUESTIONTEST", "onChooseAstrologer");
        chosenAstrologer = astrologer;
        tryAskPrecheckBeforeQuestion();
    }

    @Override
    public void onCancelChooseAstrologer() {
        SLog.d("QUESTIONTEST", "onCancelChooseAstrologer");
        addNotSendMessageToDB(UnaskeMessageDto.UnaskedReason.CANCELLED_BY_USER);
    }

    /**
     * Replaces the stored row for a message: the old row is deleted synchronously, then the
     * message is inserted again through the async handler, whose completion reloads the list. A
     * message with empty text is left unchanged.
     */
    public void replaceMessage(MessageDto messageDto) {
        if (!TextUtils.isEmpty(messageDto.getTextMessage())) {
            MessageDao.deleteMessageById(messageDto.getId(), getActivity());
            asyncQueryHandler.startInsert(3, null, SoltetraContentProvider.CONTENT_MESSAGES_URI,
                    FromValueToDbValuesFactory.getContentValuesFromMessage(messageDto));
        }
    }

    /**
     * Sends the saved text and quid with the chosen astrologer; askQuestionId matches the result
     * in onServiceCallback.
     */
    private void askQuestion() {
        SLog.d("QUESTIONTEST", "askQuestion");
        String deviceId = DeviceHardwareUtil.getDeviceId(getActivity());
        SLog.d(TAG_API, " ChatFragment::askQuestion call askQuestion");
        SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.SENDING);
        askQuestionId = getServiceHelper().askQuestion(text, chosenAstrologer, deviceId, quid);
    }

    /**
     * Gives tempMessage state 1 and replaces its row. When online and the reason is no connection,
     * user cancel or unpaid question, the server is told at once. The message then moves to
     * notSendMessage, which loadMessages later reports as no connection. Without a tempMessage
     * that has text, only the action bar is reset.
     */
    private void addNotSendMessageToDB(UnaskeMessageDto.UnaskedReason reason) {
        SLog.i("ChatFragment", "addNotSendMessageToDB");
        if (tempMessage != null && !TextUtils.isEmpty(tempMessage.getTextMessage())) {
            tempMessage.setState(1);
            MessageDao.deleteMessageById(tempMessage.getId(), getActivity());
            asyncQueryHandler.startInsert(3, null, SoltetraContentProvider.CONTENT_MESSAGES_URI,
                    FromValueToDbValuesFactory.getContentValuesFromMessage(tempMessage));
            if (SoltetraApplication.getInstance().isOnline()) {
                if (reason == UnaskeMessageDto.UnaskedReason.NO_INTERNET_CONNECTION
                        || reason == UnaskeMessageDto.UnaskedReason.CANCELLED_BY_USER
                        || reason == UnaskeMessageDto.UnaskedReason.UNPAID_QUESTION) {
                    SLog.d(TAG_API, " ChatFragment::addNotSendMessageToDB call postUnaskedQuestion");
                    final String deviceId = DeviceHardwareUtil.getDeviceId(getActivity());
                    getServiceHelper().postUnaskedQuestion(new UnaskeMessageDto(deviceId,
                            SharedPreferencesUtil.getTimestamp(),
                            tempMessage.getQuid(),
                            text, reason));
                }
            }
            notSendMessage = tempMessage;
            tempMessage = null;
        }
        SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.DEFAULT);
    }

    /**
     * Gives tempMessage state 2, replaces its row and, when online, reports it as an unpaid
     * question. Both tempMessage and notSendMessage are cleared, so loadMessages does not report
     * it again.
     */
    private void addNotPaidMessageToDB() {
        SLog.i("ChatFragment", "addNotPaidMessageToDB");
        if (tempMessage != null && !TextUtils.isEmpty(tempMessage.getTextMessage())) {
            tempMessage.setState(2);
            MessageDao.deleteMessageById(tempMessage.getId(), getActivity());
            asyncQueryHandler.startInsert(2, null, SoltetraContentProvider.CONTENT_MESSAGES_URI,
                    FromValueToDbValuesFactory.getContentValuesFromMessage(tempMessage));

            final String deviceId = DeviceHardwareUtil.getDeviceId(getActivity());
            if (SoltetraApplication.getInstance().isOnline()) {
                SLog.d(TAG_API, " ChatFragment::addNotPaidMessageToDB call postUnaskedQuestion");
                getServiceHelper().postUnaskedQuestion(new UnaskeMessageDto(deviceId,
                        SharedPreferencesUtil.getTimestamp(), tempMessage.getQuid(),
                        text, UnaskeMessageDto.UnaskedReason.UNPAID_QUESTION));
            }
            tempMessage = null;
            notSendMessage = null;
        }
        SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.DEFAULT);
    }

    /**
     * Looks up the views, then applies the length limit and the send button state for any text
     * already in the input.
     */
    private void initViews(View rootView) {
        vValidator = rootView.findViewById(R.id.v_validator);
        messageEditText = rootView.findViewById(R.id.cet_message);
        messageEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        tvMessageSymbolCount = rootView.findViewById(R.id.tv_message_symbol_count);
        chatListView = rootView.findViewById(R.id.lv_chat);
        sendMessageView = rootView.findViewById(R.id.rl_send);
        messageImage = rootView.findViewById(R.id.b_send_message);
        progressView = rootView.findViewById(R.id.progress_view);
        updateQuestionControls();
    }

    /**
     * The host activity must implement SlidingMenuCallbacks, or this cast throws
     * ClassCastException.
     */
    private void callOpenProfile() {
        ((SlidingMenuCallbacks) getActivity()).openProfile();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        // Touch overlay over the input. On ACTION_DOWN, when the preference requires a filled
        // profile and the profile is incomplete, the touch is consumed and the fill-profile alert
        // shown; otherwise ACTION_DOWN passes through. Every other action returns true.
        vValidator.setOnTouchListener((v, m) -> {
            if (m.getAction() == MotionEvent.ACTION_DOWN) {
                final boolean isFillBlock = SharedPreferencesUtil.getFillProfileBeforeTyping();
                if (isFillBlock && isPresentEmptyData(false)) {
                    notifyToFillProfile();
                    return true;
                }
                return false;
            }
            return true;
        });

        messageEditText.addTextChangedListener(questionTextWatcher);

        // Sending hides the keyboard and runs the whole check chain in tryToAskQuestion.
        sendMessageView.setOnClickListener(v -> {
            hideKeyboard(chatListView);
            tryToAskQuestion();
        });
        // A tap on the input while the list is flinging scrolls the chat to its last row.
        messageEditText.setOnClickListener(v -> {
            if (isFliyngListView) {
                SLog.d("chat", "isFlyng scrolltobottom!");
                scrollMyListViewToBottom();
            } else {
                SLog.d("chat", "NOT isFlyng NOT scrolltobottom!");
            }
        });

        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isFliyngListView = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // A plain tap acts only on messages whose state is neither 0 nor 4 and leads to the resend
        // dialog; a long tap on any message opens the popup menu.
        listItemClickListener = new MessagesListAdapter.SoltetraMessageClickListener() {
            @Override
            public void onMessageClick(View view, int position) {
                hideKeyboard(chatListView);
                MessageDto messageDto = messagesAdapter.getItem(position);
                if (messageDto.getState() != 0
                        && messageDto.getState() != 4) {
                    clicked = true;
                    updateClickAndLongClick(messageDto, view, position);
                }
            }

            @Override
            public void onMessageLongClick(View view, int position) {
                hideKeyboard(chatListView);
                longClicked = true;
                updateClickAndLongClick(messagesAdapter.getItem(position), view, position);
            }
        };
    }

    /**
     * Used to programmatically hide the keyboard
     *
     * @param view - gets the rootview to handle
     */
    private void hideKeyboard(View view) {
        SLog.d("ChatFragment", "HIDE LEYBOARD");
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the root view's window token, so the view argument does
        // not change which window is used.
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    private void updateClickAndLongClick(MessageDto messageDto, View view, int position) {
        // Drops any click within 2000 ms of the last handled one and clears both flags. For
        // example, a long click at 10000 ms opens the popup, and a tap at 11500 ms is ignored
        // because 1500 is under 2000. When both flags are set, the long click wins.
        if (System.currentTimeMillis() - clickTime < 2000) {
            longClicked = false;
            clicked = false;
            return;
        }

        clickTime = System.currentTimeMillis();

        if (longClicked) {
            showPopUpMenu(messageDto, view, position);

        } else if (clicked) {
            showConfirmResendMessageDialog(messageDto);
        }

        longClicked = false;
        clicked = false;
    }

    /**
     * Chooses the menu layout. A user message with a non-zero state gets the pay layout, other
     * messages with a numeric id get the regular layout, and the rest get the copy-only layout.
     * Each button is looked up by id and wired only when the chosen layout contains it.
     */
    private void showPopUpMenu(final MessageDto messageDto, View view, final int position) {

        final PopupWindow popupWindow = new PopupWindow(getActivity());
        View v;
        if (view != null) {
            v = view;
        } else {
            v = chatListView;
        }
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = null;

        if (messageDto.getState() != 0 &&
                SenderType.getTypeByName(messagesAdapter.getItem(position).getSenderType()) == SenderType.USER) {
            layout = inflater.inflate(R.layout.popup_with_pay, null);
        } else {
            // Only a numeric id selects the regular layout; any other id falls back to the
            // copy-only layout.
            try {
                Long.parseLong(messageDto.getId());
                layout = inflater.inflate(R.layout.popup, null);
            } catch (NumberFormatException e) {
                layout = inflater.inflate(R.layout.popup_just_copy, null);
            }
        }

        if (layout == null) {
            layout = inflater.inflate(R.layout.popup_just_copy, null);
        }

        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(layout);

        Button copy = layout.findViewById(R.id.copy);
        Button delete = layout.findViewById(R.id.delete);
        Button buyIt = layout.findViewById(R.id.buy_it);

        // The popup is shifted right by the anchor's right edge minus a quarter of its width, and
        // pulled up by its height minus two small dimens. For a row with right edge 1080, width
        // 1080 and height 200, and small at 8 px, the offsets are 810 and -184.
        popupWindow.showAsDropDown(v, v.getRight() - v.getWidth() / 4,
                -(v.getHeight() - 2 * getResources().getDimensionPixelSize(R.dimen.small)));

        if (copy != null) {
            copy.setOnClickListener(v1 -> {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData
                        .newPlainText("Soltetra copy text",
                                messageDto.getTextMessage());
                clipboard.setPrimaryClip(clip);
                popupWindow.dismiss();
            });
        }

        if (delete != null) {
            delete.setOnClickListener(v12 -> {
                deleteMessage(messageDto, position);
                popupWindow.dismiss();
            });
        }

        if (buyIt != null) {
            // Paying for a stored question reruns the profile and age checks, then deletes the old
            // row and sends the same text and quid again through prepareNewQuestion.
            buyIt.setOnClickListener(v13 -> {
                if (isPresentEmptyData(false)) {
                    ChatFragment.this.notifyToFillProfile();
                    popupWindow.dismiss();
                } else {
                    final int age = UiUtil.birthYearsOld(SharedPreferencesUtil.getBirthDate());

                    if (age < 14) {
                        alertWithTitle(String.format(getString(R.string.str_14_text), age),
                                getString(R.string.str_14_title), getActivity());
                    } else {
                        final String qid = messageDto.getQuid();
                        final String tmpText = messageDto.getTextMessage();
                        MessageDao.deleteMessageById(messageDto.getId(), getActivity());
                        prepareNewQuestion(tmpText, qid);
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Resend confirmation for a tapped message. Accepting repeats the profile and age checks, then
     * deletes the old row and resends with the same quid.
     */
    private void showConfirmResendMessageDialog(MessageDto message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.resend_message));
        builder.setTitle(getString(R.string.send_mesage_again));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.try_again), (dialog, which) -> {
            if (isPresentEmptyData(false)) {
                notifyToFillProfile();
            } else {
                final int age = UiUtil.birthYearsOld(SharedPreferencesUtil.getBirthDate());

                if (age < 14) {
                    alertWithTitle(String.format(getString(R.string.str_14_text), age),
                            getString(R.string.str_14_title), getActivity());
                } else {
                    final String qid = message.getQuid();
                    final String tmpText = message.getTextMessage();
                    MessageDao.deleteMessageById(message.getId(), getActivity());
                    prepareNewQuestion(tmpText, qid);
                    dialog.cancel();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel());
        UiUtil.customizeAlertDialog(builder.show());
    }

    /**
     * Runs the profile, age and blank-text checks first, then the language check. Text that fails
     * the language check is reported as unasked under a new quid and stays in the input while the
     * warning is shown. Otherwise the text is saved, the input cleared, and the question sent with
     * a fresh UUID.
     */
    private void tryToAskQuestion() {
        if (validateAskingQuestionAndTryToFixIt()) {
            if (getIsEnglishField() != null) {
                SLog.d(TAG_API, " ChatFragment::tryToAskQuestion call postUnaskedQuestion NON_ENGLISH_CHARACTERS_USED");
                postUnaskedQuestionWithNewQUID(UnaskeMessageDto.UnaskedReason.NON_ENGLISH_CHARACTERS_USED);
                UiUtil.hideKeyboard(getActivity(), messageEditText);

                showWarningAlert(getIsEnglishField(), getString(R.string.ok), true);
            } else {
                UiUtil.hideKeyboard(getActivity(), messageEditText);
                saveTextAndClearInput();
                prepareNewQuestion(text, UUID.randomUUID().toString());
            }
        }
    }

    /**
     * Dialog under the English-only title; neg becomes the cancel button when it is not null.
     */
    public void showWarningAlert(final String message, final String neg, boolean cancelable) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(cancelable);
        builder.setMessage(message);
        builder.setTitle(getString(R.string.english_allowed));
        if (neg != null) {
            builder.setNegativeButton(neg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        }
        final AlertDialog alert = builder.show();
        UiUtil.customizeAlertDialog(alert);
    }

    /**
     * Returns the warning text when the trimmed input fails StringUtil.isEnglish20Percents, and
     * null when it passes.
     */
    public String getIsEnglishField() {
        return !StringUtil.isEnglish20Percents(messageEditText.getText().toString().trim())
                ? getString(R.string.incorrect_language_mesage_complete)
                : null;
    }

    /**
     * Returns true, if profile contains empty data
     */
    public static boolean isPresentEmptyData(boolean isCachedCheckAvailable) {
        // With isCachedCheckAvailable and the filled flag already stored, no field is read and the
        // result is false. Otherwise the profile counts as empty when name, gender, birth date,
        // birth time, country or city is missing, or when name or city fails the English check; a
        // passing profile stores the filled flag.
        boolean hasEmptyData = false;
        if (!(isCachedCheckAvailable && SharedPreferencesUtil.getProfileWasFilled())) {
            final String name = SharedPreferencesUtil.getName();
            final String city = SharedPreferencesUtil.getCity();
            hasEmptyData = TextUtils.isEmpty(name)
                    || SharedPreferencesUtil.getGender() == null
                    || SharedPreferencesUtil.getBirthDate() == null
                    || SharedPreferencesUtil.getBirthTime() == null
                    || TextUtils.isEmpty(SharedPreferencesUtil.getCountry())
                    || TextUtils.isEmpty(city);

            if (!hasEmptyData) {
                final boolean isEnglish = StringUtil.isEnglish20Percents(name) && StringUtil.isEnglish20Percents(city);
                if (isEnglish) {
                    SharedPreferencesUtil.setProfileWasFilled();
                }
                hasEmptyData = !isEnglish;
            }
        }

        return hasEmptyData;
    }

    /**
     * Checks in order: incomplete profile, age under 14, then blank text. The first two report the
     * question as unasked and show a prompt; blank text only resets the input to empty and reports
     * nothing.
     */
    private boolean validateAskingQuestionAndTryToFixIt() {
        if (isPresentEmptyData(false)) {
            SLog.d(TAG_API, " ChatFragment::validateAskingQuestionAndTryToFixIt call postUnaskedQuestion"
                    + " PROFILE_NOT_COMPLETED");
            postUnaskedQuestionWithNewQUID(UnaskeMessageDto.UnaskedReason.PROFILE_NOT_COMPLETED);
            notifyToFillProfile();
            return false;
        }

        final int age = UiUtil.birthYearsOld(SharedPreferencesUtil.getBirthDate());

        if (age < 14) {
            SLog.d(TAG_API, " ChatFragment::validateAskingQuestionAndTryToFixIt call postUnaskedQuestion"
                    + " CUSTOMER_AGE_LESS_13_YEARS");
            postUnaskedQuestionWithNewQUID(UnaskeMessageDto.UnaskedReason.CUSTOMER_AGE_LESS_13_YEARS);
            alertWithTitle(String.format(getString(R.string.str_14_text), age),
                    getString(R.string.str_14_title), getActivity());

            return false;
        }

        if (TextUtils.isEmpty(messageEditText.getText().toString().trim())) {
            messageEditText.setText("");
            return false;
        }

        return true;
    }

    /**
     * Reports the current input as unasked under a new UUID without storing or showing it; the
     * temporary message only carries the quid and is cleared afterwards. Offline nothing is sent,
     * but text and quid are still overwritten.
     */
    private void postUnaskedQuestionWithNewQUID(UnaskeMessageDto.UnaskedReason reason) {
        final String deviceId = DeviceHardwareUtil.getDeviceId(getActivity());
        text = messageEditText.getText().toString().trim();
        quid = UUID.randomUUID().toString();
        tempMessage = FromValueToDbValuesFactory.getNewMessage(text, quid);
        if (SoltetraApplication.getInstance().isOnline()) {
            getServiceHelper().postUnaskedQuestion(new UnaskeMessageDto(deviceId,
                    SharedPreferencesUtil.getTimestamp(), tempMessage.getQuid(),
                    text, reason));
        }
        tempMessage = null;
    }

    /**
     * Returns true when free questions remain; otherwise it starts the purchase flow and returns
     * false, so the caller does not ask yet.
     */
    private boolean checkIfQuestionsAvailableAndTryFixIt() {
        boolean result = SharedPreferencesUtil.freeQuestionsExist();
        SLog.d("QUESTIONTEST", "isExistFreeQuestions " + result);
        if (!result) {
            purchaseQuestionAndAskIt();
            return false;
        }
        SLog.d("QUESTIONTEST", "checkIfQuestionsAvailableAndTryFixIt true");
        return true;
    }

    /**
     * Shows the fill-profile alert only while the activity exists and is not finishing; its button
     * opens the profile.
     */
    private void notifyToFillProfile() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            UiUtil.showNotFilledProfileAlert(activity, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                callOpenProfile();
            });
        }
    }

    /**
     * Stores the trimmed text before clearing the input, because prepareNewQuestion is then given
     * the field and not the input.
     */
    private void saveTextAndClearInput() {
        text = messageEditText.getText().toString().trim();
        messageEditText.setText("");
    }

    /**
     * Confirmation dialog for deleting a message. An id that is not a number makes the handler
     * return without deleting anything. A state 0 message must also be deleted on the server and
     * needs a connection; offline a toast is shown and the local row is kept. After that, the row
     * is deleted locally and removed from the adapter.
     */
    private void deleteMessage(final MessageDto message, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.str_delete_text));
        builder.setTitle(getString(R.string.str_delete_title));

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                SLog.i("TAG", "--- try delete message:  " + message.getId() + "   " + message.getState() + " ?= 0");
                try {
                    Long.parseLong(message.getId());
                } catch (NumberFormatException e) {
                    SLog.e("deletem", "Non number message ID - ignoring delete comand.");
                    return;
                }
                if (message.getState() == 0) {
                    if (SoltetraApplication.getInstance().isOnline()) {
                        DeleteMessageDto dto = new DeleteMessageDto(DeviceHardwareUtil.getDeviceId(getActivity()),
                                message.getId(), SharedPreferencesUtil.getTimestamp());
                        SLog.d(TAG_API, " ChatFragment::deleteMessage call deleteMessage");
                        deleteMessageId = getServiceHelper().deleteMessage(dto);

                    } else {
                        UiUtil.showToast(getActivity(), R.string.message_error_delete_no_inet);
                        return;
                    }
                }

                MessageDao.deleteMessageById(message.getId(), getActivity());

                // Setting the adapter again after the removal resets the scroll position, so the
                // first visible row is saved here and restored afterwards.
                final int selection = chatListView.getFirstVisiblePosition();
                messagesAdapter.remove(message);
                chatListView.setAdapter(messagesAdapter);
                refreshData();
                chatListView.setSelection(selection);
            }
        });

        final AlertDialog alert = builder.show();
        UiUtil.customizeAlertDialog(alert);
    }

    /**
     * Walks the view tree recursively and gives every view except text fields and buttons a touch
     * listener that returns false, which leaves touches to each view's own handling.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText) && !(view instanceof Button)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        UiUtil.showToast(getActivity(), "Rating " + rating);
    }

    /**
     * Applies the length limit from preferences and enables sending only for 1 to maxLength
     * characters, where charactersLeft holds the typed length. With a limit of 500, 0 or 501
     * characters disable sending and 500 enables it. The counter shows only when preferences
     * enable it and the text spans two or more lines, and it turns to the alert color past the
     * limit.
     */
    private void updateQuestionControls() {
        if (messageEditText != null) {
            int maxLength = SharedPreferencesUtil.getQuestionLength();
            messageEditText.setMaxLength(maxLength);
            Editable editableText = messageEditText.getText();
            int charactersLeft = (editableText == null) ? 0 : editableText.length();
            if (tvMessageSymbolCount != null) {
                if (SharedPreferencesUtil.getMessageLengthCounterEnable()) {
                    if (messageEditText.getLineCount() >= 2) {
                        tvMessageSymbolCount.setText(getString(
                                R.string.symbol_count, charactersLeft, maxLength));
                        if (charactersLeft > maxLength) {
                            tvMessageSymbolCount.setTextColor(getResources().getColor(R.color.ad_color));
                        } else {
                            tvMessageSymbolCount.setTextColor(getResources().getColor(R.color.gray_128));
                        }
                        tvMessageSymbolCount.setVisibility(View.VISIBLE);
                    } else {
                        tvMessageSymbolCount.setVisibility(View.GONE);
                    }
                } else {
                    tvMessageSymbolCount.setVisibility(View.GONE);
                }
            }
            final boolean enable = charactersLeft > 0 && charactersLeft <= maxLength;
            sendMessageView.setEnabled(enable);
            messageImage.setEnabled(enable);
        }
    }

    /**
     * Scrolls after 250 ms, first jumping to the last row and then smoothly scrolling to it.
     */
    private void scrollMyListViewToBottom() {
        chatListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelection(chatListView.getCount() - 1);
                chatListView.smoothScrollToPosition(chatListView.getCount() - 1);
            }
        }, 250);
    }

    private void showProgress(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initListView(boolean requestUnread) {
        // Shows progress only when asked to, on the first load; loadMessages hides it again.
        if (requestUnread) showProgress(true);
        loadMessages();
    }

    /**
     * Reads all messages from the database on the calling thread. On the first load after start or
     * onStop, each state 4 message with text, other than tempMessage, is rewritten as state 3. The
     * adapter is created once with the click listener, and later loads only give it the new list.
     */
    public void loadMessages() {
        List<MessageDto> unreadContents = MessageDto.readMessagesFromDB(SoltetraApplication.getInstance());

        SLog.d("postexecute", "postexecute needsMessagesCleanup: " + needsMessagesCleanup);

        if (needsMessagesCleanup) {
            for (MessageDto message : unreadContents) {
                if (message.getState() == 4
                        && (tempMessage == null || !tempMessage.getId().equals(message.getId()))
                        && !TextUtils.isEmpty(message.getTextMessage())) {
                    message.setState(3);
                    MessageDao.deleteMessageById(message.getId(), SoltetraApplication.getInstance());
                    asyncQueryHandler.startInsert(1, null, SoltetraContentProvider.CONTENT_MESSAGES_URI,
                            FromValueToDbValuesFactory.getContentValuesFromMessage(message));
                }
                // The flag is cleared inside the loop, so an empty message list leaves the cleanup
                // pending for the next load.
                needsMessagesCleanup = false;
            }
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {

            if (messagesAdapter == null) {

                messagesAdapter = new MessagesListAdapter(activity, unreadContents, listItemClickListener);
                chatListView.setAdapter(messagesAdapter);
                chatListView.setEmptyView(chatEmptyView);
            } else {
                messagesAdapter.setList(unreadContents);
            }

            showProgress(false);

            // The cost is refreshed only when there are messages and MainActivity is available.
            if (unreadContents != null && unreadContents.size() > 0) {
                MainActivity mainActivity = SoltetraApplication.getInstance().getMainActivity();
                if (mainActivity != null) {
                    mainActivity.updateCost();
                }

            }
            if (!SoltetraApplication.getInstance().isOnline()) {
                SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.WARN_NO_INET);
            } else if (!isBuing && notSendMessage != null && notSendMessage.getState() == 1) {
                final String deviceId = DeviceHardwareUtil.getDeviceId(getActivity());
                SLog.d(TAG_API, " ChatFragment::onPostExecute call postUnaskedQuestion");
                getServiceHelper().postUnaskedQuestion(new UnaskeMessageDto(deviceId,
                        SharedPreferencesUtil.getTimestamp(), notSendMessage.getQuid(),
                        text, UnaskeMessageDto.UnaskedReason.NO_INTERNET_CONNECTION));
                notSendMessage = null;
            }
        }
    }

    /**
     * Unless a purchase is running, drops the in-flight question and arms the cleanup, so the next
     * load marks that message's row like any other leftover state 4 message.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!isBuing) {
            tempMessage = null;
            needsMessagesCleanup = true;
        }
    }

    @Override
    public void onResume() {
        // Registers for new-message broadcasts, refreshes the input controls, resets the unread
        // counter and redraws the rows.
        super.onResume();

        if (!SoltetraApplication.getInstance().isOnline()) {
            SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.WARN_NO_INET);
        }
        subscribeProfileUpdates();
        updateQuestionControls();
        if (!SharedPreferencesUtil.isAuthorized()) {
            IntentFilter unsoughtFilters = NotifyUtil.getNewMessagesFilter();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateProfileReceiver, unsoughtFilters);
        }
        SharedPreferencesUtil.resetUnreadMessagesCount();
        if (messagesAdapter != null) {
            messagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registration in onResume.
        unsubscribeProfileUpdates();
        super.onPause();
    }

    private void subscribeProfileUpdates() {
        IntentFilter newMessagesFilter = NotifyUtil.getNewMessagesFilter();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateProfileReceiver, newMessagesFilter);
    }

    private void unsubscribeProfileUpdates() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateProfileReceiver);
    }

    /**
     * New-message broadcasts only redraw the adapter and do not reload from the database.
     */
    private BroadcastReceiver updateProfileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };

    /**
     * Requests updates since the stored timestamp for the current timezone; the returned id goes
     * to the static getUpdatesId.
     */
    @Override
    public void requestUpdate() {
        final String deviceId = DeviceHardwareUtil.getDeviceId(getActivity());
        final String timstamp = SharedPreferencesUtil.getTimestamp();
        SLog.d("SoltetraApi", "Request getUpdates");
        getUpdatesId = getServiceHelper().getUpdates(deviceId, timstamp,
                SoltetraApplication.getCurrentTimezone());
    }

    @Override
    public void sendReadOffer(Set<Integer> offersIds) {
        final String deviceId = DeviceHardwareUtil.getDeviceId(getActivity());
        final String timstamp = SharedPreferencesUtil.getTimestamp();
        SLog.d("SoltetraApi", "Send read offer");
        // The offer ids are kept under the request id so the callback saves the read fact for this
        // exact set.
        int rId = getServiceHelper().readPurchasedOffer(deviceId, timstamp, offersIds);
        readSubs.put(rId, offersIds);
    }

    @Override
    public void onServiceCallback(int requestId, Intent callingIntent, int resultCode, Bundle data) {
        SLog.d("BILLING", "onServiceCallback.   resultCode - " + resultCode);
        SLog.d("BILLING", "onServiceCallback.   requestId - " + requestId
                + " resultCode - " + resultCode
                + " askQuestionId - " + askQuestionId
                + " confirmPurchaseOnServer - " + confirmPurchaseOnServer);

        // Hidden for every result, including results that have nothing to do with a question.
        showProgress(false);
        final PurchaseOfferDto purchaseOfferDto = purchasedSubs.get(requestId);
        final boolean isPurchase = purchaseOfferDto != null;
        final Set<Integer> readPurchase = readSubs.get(requestId);
        final boolean isRead = readPurchase != null;
        // A successful ask drops the temporary copies while the stored row stays and is shown by
        // the reload; a failed ask is stored as unsent.
        if (requestId == askQuestionId) {

            if (resultCode == 0) {
                if (tempMessage != null) {
                    SLog.i("ChatFragment", "addCompleateMessageToDB");
                    tempMessage = null;
                    notSendMessage = null;
                }
                initListView(false);
            } else {
                addNotSendMessageToDB(UnaskeMessageDto.UnaskedReason.NO_INTERNET_CONNECTION);
            }
            SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.DEFAULT);
        } else if (requestId == confirmPurchaseOnServer) {
            SLog.i("BILLING", "4 onServiceCallback after sendPurchaseToServer");
            if (resultCode == 0) {
                consumeLastPurchase();
                SharedPreferencesUtil.setLastUndeliveredInAppPurchaseData(null);
                SharedPreferencesUtil.setLastUndeliveredInAppPurchaseProduct(null);
                purchaseDeliveryRetryAttempts = 5; // ready for future purchases
                if (hasPendingQuestion()) {
                    askQuestion();
                } else {
                    SLog.w("BILLING", "Nothing to ask.");
                    needsMessagesCleanup = true;
                    initListView(false);
                }
            } else {
                addNotPaidMessageToDB();
            }
        } else if (requestId == deleteMessageId) {
            SLog.d("DeleteMessage", "requestId == deleteMessageId");
            if (resultCode == 0) {
                UiUtil.showToast(getActivity(), R.string.message_successfuly_deleted);
            } else {
                UiUtil.showToast(getActivity(), R.string.message_error_delete);
            }
            SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.DEFAULT);
        } else if (requestId == getUpdatesId) {
            if (resultCode == 0) {
                updateQuestionControls();
                initListView(false);
            } else {
                SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.WARN_NO_SERVER);
            }
        } else if (requestId == getUpdatesIdBeforQuestion) {
            if (resultCode == 0) {
                SLog.i("!!!BILLING???", "3 onServiceCallback() after update   " + tempMessage);
                if (checkIfQuestionsAvailableAndTryFixIt()) {
                    askQuestion();
                }
                initListView(false);
            } else {
                addNotSendMessageToDB(UnaskeMessageDto.UnaskedReason.NO_INTERNET_CONNECTION);
            }
        } else if (requestId == precheckRequestId) {
            if (resultCode == 0) {
                if (!(PublicEmployeeProfile.isEmptyListFromDb())) {
                    ChooseAstrologerFragment chooseAstrologerFragment = new ChooseAstrologerFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    chooseAstrologerFragment.show(fragmentManager, "choose_astrologer_fragment");
                } else {
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder =
                            new androidx.appcompat.app.AlertDialog.Builder(getContext());
                    alertDialogBuilder.setMessage(getString(R.string.str_no_astrologers_text));
                    alertDialogBuilder.setTitle(getString(R.string.str_no_astrologers_header));
                    alertDialogBuilder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onCancelChooseAstrologer();
                        }
                    });
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int whichButton) {
                            chosenAstrologer = ChosenAstrologerDTO.newNotAvailable();
                            tryAskPrecheckBeforeQuestion();
                        }
                    });
                    Dialog dialog = alertDialogBuilder.create();
                    dialog.setOnShowListener( new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            // The positive button is made bold in the show listener, because the
                            // dialog's buttons can only be fetched once it is shown.
                            Button b = ((androidx.appcompat.app.AlertDialog) dialogInterface)
                                    .getButton(DialogInterface.BUTTON_POSITIVE);
                            b.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        }
                    });
                    dialog.show();
                }
            }
        } else if (requestId == getUpdatesProfileId) {
            // A profile update result leads to a fresh getUpdates request and sets the action bar
            // to updating.
            if (resultCode == 0) {
                SLog.d(TAG_API, " ChatFragment::onServiceCallback call getUpdates");
                SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.UPDATING);
                requestUpdate();
            } else {
                SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.WARN_NO_SERVER);
            }
        } else if (isPurchase) {
            SLog.d(TAG_API, " ChatFragment::onServiceCallback call confirmPurchaseOnServer");
            if (resultCode == 0) {
                SLog.i(TAG_API, "SavePurchaseData requestId=");
                purchasedSubs.remove(requestId);
                SharedPreferencesUtil.addDeliveredTransactionID(purchaseOfferDto.getOriginalTransactionId());
                updateQuestionControls();
            } else {
                SLog.w(TAG_API, " Fail send subscription to the server");
            }
        } else if (isRead) {
            // Read facts are saved for the sent offer ids whatever the result code.
            Subscription.saveReadFactAsync(readPurchase, null);
        } else if (requestId == rateMessageId) {
            SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.DEFAULT);
        } else if (requestId == restorePurchaseRequestID) {
            if (resultCode == 0) {
                SLog.i(TAG_API, " ChatFragment::onServiceCallback set history purchase send");
                SharedPreferencesUtil.setPurchaseHistorySend();
            }
        } else if (requestId == updateProfileRequestId || requestId == updateProfileRequestId2) {
            if (resultCode == 0) {
                SharedPreferencesUtil.setProfileWasSent(true);
                SLog.d(TAG_API, " ChatFragment::onServiceCallback call getUpdates 2");
                SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.UPDATING);
                requestUpdate();
            }
        }

        if (resultCode == 0) {
            SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.DEFAULT);

            int badgeCount = SharedPreferencesUtil.getTotalUnreadContent();
            ShortcutBadger.applyCount(getApp().getApplicationContext(), badgeCount);

            // Each successful callback retries a stored undelivered purchase while attempts
            // remain.
            tryToDeliverLastPurchase();
            checkProductInfoIsCurrent();

            if (SharedPreferencesUtil.isAuthorized()) {
                // For an authorized user, changed invite info that has a url or a code triggers a
                // profile update, and the change flag is cleared.
                if (SharedPreferencesUtil.isInviteInfoChanged() &&
                        (SharedPreferencesUtil.getInvitationUrl() != null ||
                                SharedPreferencesUtil.getInvitationCode() != null)) {
                    SLog.d("BILLING", "Invite info changed");
                    SLog.d(TAG_API, " ChatFragment::onServiceCallback call updateProfile");
                    updateProfileRequestId = getServiceHelper().
                            updateProfile(ProfileDialogFragment.prepareUpdateDto(getActivity()));
                    SharedPreferencesUtil.clearInviteInfoChanged();
                } else if (!SharedPreferencesUtil.getProfileWasSent() && requestId > updateProfileRequestId2) {
                    SLog.d("BILLING", "Not sent profile");
                    SLog.d(TAG_API, " ChatFragment::onServiceCallback call updateProfile");
                    updateProfileRequestId2 = getServiceHelper().
                            updateProfile(ProfileDialogFragment.prepareUpdateDto(getActivity()));
                }
            }


            // Delete, rate and profile update results do not reload the list here.
            if (requestId != deleteMessageId
                    && requestId != rateMessageId
                    && requestId != updateProfileRequestId
                    && requestId != updateProfileRequestId2) {

                initListView(false);
            }
        }
    }

    /**
     * True while a question message is held and the saved text is not blank.
     */
    private boolean hasPendingQuestion() {
        return tempMessage != null
                && text != null && !text.trim().isEmpty();
    }

    /**
     * Requests product info when a product is stored but no question cost is known yet.
     */
    private void checkProductInfoIsCurrent() {
        if (SharedPreferencesUtil.getProduct(null) != null &&
                getActivity() != null &&
                SoltetraApplication.getApplication(getActivity()).getQuestionCost() == null) {
            if (billingHelper != null) {
                billingHelper.requestProductInfo();
            } else {
                SLog.w("BILLING", "No billing helper");
            }
        }
    }

    /**
     * Resends a purchase stored as undelivered, up to purchaseDeliveryRetryAttempts times. The
     * stored JSON is parsed and written back as the parsed object's string, then wrapped in a
     * PurchaseOfferDto with the current cost, device, time and the stored product and transaction
     * ids, and sent. Every try lowers the count, failed parsing included, so with 5 attempts the
     * sixth call returns false until a confirmed purchase resets it. Returns true only when
     * something was sent.
     */
    private boolean tryToDeliverLastPurchase() {
        SLog.i("BILLING", "tryToDeliverLastPurchase enter");
        boolean redelivered = false;
        String inAppPurchaseData = SharedPreferencesUtil.getLastUndeliveredInAppPurchaseData();
        if (inAppPurchaseData != null && purchaseDeliveryRetryAttempts > 0) {
            SLog.w("BILLING", "tryToDeliverLastPurchase attempt index: " + purchaseDeliveryRetryAttempts);
            JSONObject inAppPurchaseJson;
            try {
                inAppPurchaseJson = new JSONObject(inAppPurchaseData);
                SharedPreferencesUtil.setLastUndeliveredInAppPurchaseData(inAppPurchaseJson.toString());
                PurchaseOfferDto dto = new PurchaseOfferDto();
                dto.setAmountwithcurrency(SoltetraApplication.getInstance().getQuestionCost());
                dto.setDeviceID(DeviceHardwareUtil.getDeviceId(SoltetraApplication.getInstance()));
                dto.setPaymentDate(DateTime.now().toString());
                dto.setProductId(5L);
                dto.setPurchaseReceipt(inAppPurchaseJson);
                dto.setTimestamp(SharedPreferencesUtil.getTimestamp());
                dto.setStoreProductId(SharedPreferencesUtil.getLastUndeliveredInAppPurchaseProduct());
                dto.setOriginalTransactionId(SharedPreferencesUtil.getLastUndeliveredInAppPurchaseTransactionID());
                sendPurchaseToServer(dto);
                redelivered = true;
            } catch (JSONException e) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    UiUtil.alert(R.string.common_error_unexpected, activity);
                }
            }
            --purchaseDeliveryRetryAttempts;
        }
        return redelivered;
    }

    @Override
    public void onPurchaseSuccessful(PurchaseOfferDto purchaseOffer, boolean isInApp) {
        if (isInApp) {
            SLog.d("BILLING", "Purchase InApp successful, sending to server.");
            isBuing = false;
            showProgress(false);
            sendPurchaseToServer(purchaseOffer);
        } else {
            if (purchaseOffer == null) {
                // No need to send to server
                SLog.d("BILLING", "Purchase subscription not need send to server");
                return;
            }
            SLog.d("BILLING", "Purchase subscription is successful. Product id: " + purchaseOffer.getProductId());
            int rId = getServiceHelper().confirmPurchaseOnServer(purchaseOffer);
            purchasedSubs.put(rId, purchaseOffer);
        }
    }

    @Override
    public void onPurchaseFail(String message, int resultCode, String sku) {
        isBuing = false;
        SLog.i("BILLING", "Purchase failed: " + message + " errorCode: " + resultCode + " sku: " + sku);
        addNotPaidMessageToDB();
        checkProductInfoIsCurrent();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            final boolean needsSign = resultCode == 3;
            if (needsSign) {
                UiUtil.alertWithTitle(getString(R.string.sign_account_text),
                        getString(R.string.sign_account_header), activity);
            }
        }
    }

    @Override
    public void onPurchaseCheckFailed(String message) {
        isBuing = false;
        addNotSendMessageToDB(UnaskeMessageDto.UnaskedReason.UNPAID_QUESTION);
        showProgress(false);
    }

    @Override
    public void onRequestProductInfoFailed(String message) {
        // No-op.
    }

    @Override
    public void onUpdateInAppSkuInfo(String skuDetails, String skuPrice) {
        SoltetraApplication.getInstance().setQuestionCost(skuPrice);
        SharedPreferencesUtil.setAppStoreCountry(skuDetails);
    }

    @Override
    public void onUpdateSubSkuBoughtInfo(Set<String> skus) {
        // No-op.
    }

    /**
     * Marks a purchase as running and first tries to redeliver a stored purchase; only when
     * nothing was resent does a new purchase start for the current quid. The outcome comes back
     * through the PurchaseCallback methods.
     */
    private void purchaseQuestionAndAskIt() {
        isBuing = true;
        showProgress(false);
        SLog.d("BILLING", "1 launchPurchaseFlow()");
        if (tryToDeliverLastPurchase()) {
            SLog.w("BILLING", "purchase redelivery attempt: purchaseQuestionAndAskIt");
        } else {
            if (billingHelper != null) {
                billingHelper.purchaseQuestion(quid);
            } else {
                SLog.w("BILLING", "No billing helper");
            }
        }
    }

    private void consumeLastPurchase() {
        if (billingHelper != null) {
            billingHelper.consumeLastPurchase();
        } else {
            SLog.w("BILLING", "No billing helper");
        }
    }

    private void sendPurchaseToServer(final PurchaseOfferDto purchaseOffer) {
        SLog.d("BILLING", "6 sendPurchaseToServer   " + purchaseOffer.getPurchaseReceipt());
        SLog.d(TAG_API, " ChatFragment::sendPurchaseToServer call confirmPurchaseOnServer");
        // Keeps the returned request id so onServiceCallback can match it; the sending status is
        // shown only when a question waits for this purchase.
        confirmPurchaseOnServer = getServiceHelper().confirmPurchaseOnServer(purchaseOffer);
        if (hasPendingQuestion()) {
            SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.SENDING);
        }
    }

    public void setMessageText(String text) {
        messageEditText.setText(text);
    }

    /**
     * Dialog used for the age notice; its single button opens the profile.
     */
    private void alertWithTitle(final String message, final String title, final Context c) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder =
                new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(R.string.str_14_check, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                callOpenProfile();
            }
        });
        alertDialogBuilder.show();
    }

    @Override
    public void onSavePurchaseHistoryToServer(RestorePurchasesDto restorePurchasesDto) {
        // The id is kept so a successful result can mark the purchase history as sent.
        restorePurchaseRequestID = getServiceHelper().restorePurchases(restorePurchasesDto);
    }

    /**
     * Keeps the send controls in step with the text. Before each change it blocks typing into an
     * unfilled profile and, when the fill-profile preference is set, typing by users under 14.
     */
    private TextWatcher questionTextWatcher = new TextWatcher() {
        // Guards against recursion: clearing the text fires beforeTextChanged again, and while
        // this flag is set that inner call does nothing.
        private boolean mTextWatcherBlock;

        public void afterTextChanged(final Editable s) {
            updateQuestionControls();
        }

        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            if (!mTextWatcherBlock) {

                final boolean isFillBlock = SharedPreferencesUtil.getFillProfileBeforeTyping();
                boolean isDataEmpty = isFillBlock && isPresentEmptyData(false);

                if (isDataEmpty) {
                    mTextWatcherBlock = true;
                    messageEditText.setText("");
                    mTextWatcherBlock = false;
                    tempMessage = null;
                    notifyToFillProfile();
                } else {
                    // The age check applies only when the fill-profile preference is set.
                    final int age = UiUtil.birthYearsOld(SharedPreferencesUtil.getBirthDate());

                    if (isFillBlock && age < 14) {
                        mTextWatcherBlock = true;
                        messageEditText.setText("");
                        mTextWatcherBlock = false;
                        tempMessage = null;
                        alertWithTitle(String.format(getString(R.string.str_14_text), age),
                                getString(R.string.str_14_title), getActivity());
                    }
                }
            }
        }

        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        }
    };
}
