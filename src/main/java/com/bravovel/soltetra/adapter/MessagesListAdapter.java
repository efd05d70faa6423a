/*
 * Renders a chat history as a list and wires each row's interactions: message rating, app-rate
 * prompts, feedback email, sharing and store-rate buttons. getView asks getItemViewType for a
 * numeric type built from the sender and the delivery state, inflates a matching data-binding
 * layout, then fills it through fillDataUser or fillDataAstrologer, which both start in
 * setCommonData. Rating and rate-button clicks change the MessageDto in place, push it back
 * through the hosting MainActivity's chatFragment and call the app's service helper. The list
 * passed in is held by reference, so add, remove and setList change it directly and then notify
 * the list view.
 */
package com.bravovel.soltetra.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravovel.soltetra.ChatItemUserDataBinding;
import com.bravovel.soltetra.GlideApp;
import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.activity.MainActivity;
import com.bravovel.soltetra.dto.AstrologDto;
import com.bravovel.soltetra.dto.MessageDto;
import com.bravovel.soltetra.dto.SenderType;
import com.bravovel.soltetra.fragment.ChatFragment;
import com.bravovel.soltetra.network.RestClientHolder;
import com.bravovel.soltetra.network.pojos.request.RateMessageDto;
import com.bravovel.soltetra.network.pojos.request.ShareMessageDto;
import com.bravovel.soltetra.util.CircleCropBorder;
import com.bravovel.soltetra.util.DeviceHardwareUtil;
import com.bravovel.soltetra.util.LogicUtil;
import com.bravovel.soltetra.util.MarketUtil;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.ShareUtil;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.bravovel.soltetra.util.UiUtil;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public class MessagesListAdapter extends BaseAdapter {

    //region Click listener
    public interface SoltetraMessageClickListener {
        /**
         * Receives the message text view rather than the whole row, together with the row
         * position.
         */
        void onMessageClick(View view, int position);

        void onMessageLongClick(View view, int position);
    }
    //endregion

    private List<MessageDto> listData;
    /**
     * Used for inflation and resources, and also cast to MainActivity inside click handlers, so it
     * must be that activity.
     */
    private Context context;
    /**
     * Border thickness in pixels for the circular astrologer avatar, read once from the dimension
     * resource.
     */
    private final float photoBorder;
    private SoltetraMessageClickListener itemClickListener;
    /**
     * Millisecond-of-day of the last accepted share tap, shared by all rows; it starts at 0.
     */
    private int firstTime;

    public MessagesListAdapter(Context context, List<MessageDto> users, SoltetraMessageClickListener itemClickListener) {
        this.listData = users;
        this.context = context;
        this.photoBorder = context.getResources().getDimension(R.dimen.photo_border_thickness);
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns 0 for a user message in state 0, 4 for state 1, 3 for state 2, 5 for state 3, 6 for
     * state 4, and 2 for any other state; system messages get 1 and every other sender gets 2.
     * getView depends on these exact numbers to choose the layout and warning text.
     */
    @Override
    public int getItemViewType(int position) {
        final MessageDto item = getItem(position);
        SenderType senderTypeEnum = SenderType.getTypeByName(item.getSenderType());
        switch (senderTypeEnum) {
            case USER:
                // map the message state to a user view type
                switch (item.getState()) {
                    case 0:
                        return 0;
                    case 1:
                        return 4;
                    case 2:
                        return 3;
                    case 3:
                        return 5;
                    case 4:
                        return 6;
                    default:
                        return 2;
                }
            case SYSTEM:
                return 1;
        }
        return 2;
    }

    /**
     * User messages show their raw text; compare setTextCommonClickable, which is used for
     * astrologer and system rows.
     */
    private void setTextCommon(int position, TextView textView) {
        MessageDto messageDto = getItem(position);
        textView.setText(messageDto.getTextMessage());
    }
    private void setTextCommonClickable(int position, TextView textView) {
        MessageDto messageDto = getItem(position);
        textView.setText(messageDto.getTextClickable(context.getApplicationContext()));
    }

    /**
     * Builds a prefix such as "name, " for the sender: the stored user name for user messages,
     * otherwise the astrologer's name and surname looked up by author id. Joining with a space and
     * then trimming keeps a missing surname from leaving a trailing space. When nothing is found,
     * the view is hidden instead of showing an empty label.
     */
    private void setAuthorCommon(int position, TextView textView) {
        MessageDto mess = getItem(position);
        SenderType senderTypeEnum = SenderType.getTypeByName(mess.getSenderType());
        String authorName = "";
        String authId = mess.getAuthorId();

        if (senderTypeEnum == SenderType.USER) {
            authorName = SharedPreferencesUtil.getName().trim();
            if (!authorName.isEmpty())
                authorName += ", ";
        } else {
            AstrologDto currentAstrologerUser = SoltetraApplication.getApplication(context).getUserByMapId(authId);

            if (currentAstrologerUser != null) {
                authorName = currentAstrologerUser.getName() + " "
                        + currentAstrologerUser.getSurname();
                authorName = authorName.trim();
                if (!authorName.isEmpty())
                    authorName += ", ";
            }
        }
        if (authorName.isEmpty())
            textView.setVisibility(View.GONE);
        else {
            textView.setText(authorName);
        }
    }

    /**
     * Fills text, date, author and click handling that every row type shares; isAstrolog picks the
     * clickable text variant.
     */
    private void setCommonData(final int position, final View rootView, boolean isAstrolog) {
        final TextView textView = (TextView) rootView.findViewById(R.id.ctv_chat_message);
        if (isAstrolog)
            setTextCommonClickable(position, textView);
        else
            setTextCommon(position, textView);

        MessageDto item = getItem(position);
        // The date label is left untouched when the message has no post date.
        if (item.getPostDate() != null) {
            String dateText = new DateTime(item.getPostDate().getTime()).toString(SoltetraApplication.getInstance().getDateTimeFormatter());
            ((TextView) rootView.findViewById(R.id.tv_message_date)).setText(dateText);
        }
        TextView tvAuthor = (TextView) rootView.findViewById(R.id.tv_message_author);
        // Only some layouts contain an author view, so a missing view is skipped.
        if (tvAuthor != null) setAuthorCommon(position, tvAuthor);
        rootView.setOnClickListener(view -> itemClickListener.onMessageClick(textView, position));
        // Returning false leaves the long press unconsumed by this listener.
        rootView.setOnLongClickListener(view -> {
            itemClickListener.onMessageLongClick(textView, position);
            return false;
        });
    }

    private void fillDataUser(final View rootView, final int position) {
        setCommonData(position, rootView, false);
    }

    /**
     * Fills an astrologer or system row: the common data, then the optional rating bar, share
     * icon, avatar and store-rate button, each shown only when the message asks for it.
     */
    private void fillDataAstrologer(final View rootView, final int position) {
        setCommonData(position, rootView, true);
        SLog.d("MLA", " fillDataAstrolog position: " + position);
        final MessageDto item = getItem(position);
        final boolean isMarkNeeded = item.getIsMarkNeeded();
        if (isMarkNeeded) {
            SLog.d("MLA", " need mark of question position: " + position);
            RatingBar ratingBar = (RatingBar) rootView.findViewById(R.id.rb_message_rating);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(item.getMarkValue() == null ? 0 : item.getMarkValue());
            // Every rating change updates the message's stored mark and replaces it in the chat,
            // then either opens the rate-app dialog or sends the mark straight to the server.
            ratingBar.setOnRatingBarChangeListener((rb, rating, fromUser) -> {
                // Once a message has a mark above 0, it cannot be dragged back below 1; the bar
                // snaps to 1 and nothing else happens for that change.
                if (item.getMarkValue() != null && item.getMarkValue() > 0 && rating < 1) {
                    rb.setRating(1);
                    return;
                }
                item.setMarkValue((int) rating);
                ((MainActivity) context).chatFragment.replaceMessage(item);
                RateMessageDto dto = new RateMessageDto(DeviceHardwareUtil.getDeviceId(context),
                        SharedPreferencesUtil.getTimestamp(), (int) rating, false);
                // The dialog is shown in two cases. The first is when the app is not yet rated,
                // the message sets a minimum score above 0, and the rating reaches it; for
                // example, minimum 4 and rating 4 shows the dialog, while rating 3 calls
                // rateMessage. The second is when the app is already rated, the minimum is exactly
                // 5, the rating reaches it, the last-rated date passes UiUtil's 30-day check, and
                // the rated app version differs from the current one.
                if ((!SoltetraApplication.getInstance().isRated()
                        && item.getMinimumMarkScoreForRate() > 0
                        && rating >= item.getMinimumMarkScoreForRate()) || (SoltetraApplication.getInstance().isRated()
                        && item.getMinimumMarkScoreForRate() == 5
                        && rating >= item.getMinimumMarkScoreForRate() && UiUtil.isGreateOrEquals30days(LocalDateTime.fromDateFields(SharedPreferencesUtil.getLastRated().toDate()))
                        && !SharedPreferencesUtil.getRatedAppVersion().equals(SharedPreferencesUtil.getAppVersion()))) {
                    SLog.d("MLA", " show rateAppDialog isRated=false, position: " + position);
                    ((MainActivity) context).showRateAppDialog(dto, item.getId());
                } else {
                    SLog.d("Api", " MessageListAdapter::fillDataAstrolog call rateMessage");
                    // The request id returned by the service helper is kept in a static field on
                    // ChatFragment.
                    ChatFragment.rateMessageId = SoltetraApplication.getInstance().getServiceHelper().rateMessage(item.getId(), dto);
                }
                // A rating of 1 or 2 offers a feedback email at most once per message, because
                // feedbackSent is set and saved before the dialog appears.
                if ((rating == 1.0f || rating == 2.0f) && item.isFeedbackOn() && !item.isFeedbackSent()) {
                    item.setFeedbackSent(true);
                    ((MainActivity) context).chatFragment.replaceMessage(item);
                    AlertDialog.Builder adb = new AlertDialog.Builder(context);
                    adb.setCancelable(true);
                    adb.setTitle("Have a Feedback?");
                    adb.setMessage("We value your opinion, let us know what you didn't like.");
                    adb.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
                    adb.setPositiveButton("Share", (dialog, which) -> {
                        dialog.cancel();
                        String id = SharedPreferencesUtil.getCurrentDeviceId();
                        // The tag is the last 8 characters of the device id, then 'm', then the
                        // numeric message id in base 36. For example, message id "100" becomes
                        // "2s", because 100 = 2×36 + 28. The message id must parse as a long.
                        LogicUtil.sendFeedBackViaEmail(context, id.substring(id.length() - 8) + 'm' + Long.toString(Long.parseLong(item.getId()), 36));
                    });
                    UiUtil.customizeAlertDialog(adb.show());
                }
            });
        }
        final boolean isShareRequired = item.isShareRequiredMessage();
        if (isShareRequired) {
            View ivShare = rootView.findViewById(R.id.iv_share_message);
            ivShare.setVisibility(View.VISIBLE);
            // Throttles sharing: a tap is acted on only when more than 5000 ms of wall-clock time
            // have passed since the last accepted tap in any row.
            ivShare.setOnClickListener(view -> {
                int secondTime = LocalDateTime.now().getMillisOfDay();
                int elapsed = secondTime - firstTime;
                // The time of day restarts at midnight, so a negative difference spans one midnight.
                if (elapsed < 0) elapsed += 24 * 60 * 60 * 1000;
                if (elapsed > 5000) {
                    shareMessage(item, item.getId());
                    firstTime = secondTime;
                }
            });
        }
        // The action bar stays visible when either the share icon or the rating bar is in use.
        rootView.findViewById(R.id.vg_message_actions).setVisibility((isShareRequired || isMarkNeeded) ?
                View.VISIBLE : View.GONE);
        ImageView photoView = (ImageView) rootView.findViewById(R.id.iv_astrologer_message_avatar);
        if (photoView != null) {
            String photoUrl;
            AstrologDto currentAstrologerUser = SoltetraApplication.getApplication(context).getUserByMapId(item.getAuthorId());
            // When the author id does not resolve to an astrologer, no image is loaded into the
            // avatar.
            if (currentAstrologerUser != null){
                photoUrl = RestClientHolder.getPhotoUrl(currentAstrologerUser.getPhotoId());
                GlideApp.with(context)
                        .load(photoUrl)
                        .transform(new CircleCropBorder(photoBorder))
                        .into(photoView);
            }
        }

        TextView rateButton = rootView.findViewById(R.id.tv_app_rate_button);
        View rateLineView = rootView.findViewById(R.id.tv_app_rate_divider);

        // The store-rate button needs both the flag and non-empty text; otherwise the button and
        // its divider are hidden.
        if (item.getIsRateTypeButton() && item.getRateButtonText().length() > 0){
            rateButton.setText(item.getRateButtonText());
            rateButton.setVisibility(View.VISIBLE);
            // Clears the button flag before notifying, so the redrawn row no longer shows the
            // button. It sends a mark of 0 with the final flag set to true, then opens the store
            // listing.
            rateButton.setOnClickListener(view->{
                item.setIsRateTypeButton(false);
                ((MainActivity) context).chatFragment.replaceMessage(item);
                RateMessageDto dto = new RateMessageDto(DeviceHardwareUtil.getDeviceId(context),
                        SharedPreferencesUtil.getTimestamp(), 0, true);
                SLog.d("Api", " MessageListAdapter::fillDataAstrolog call rateMessage");
                ChatFragment.rateMessageId = SoltetraApplication.getInstance().getServiceHelper().rateMessage(item.getId(), dto);
                MarketUtil.openMarketLink(context);
                notifyDataSetChanged();
            });
            rateLineView.setVisibility(View.VISIBLE);
        } else {
            rateButton.setVisibility(View.GONE);
            rateLineView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the system share chooser for the message's share text, reports the share to the server
     * with the current time, and copies the same text to the clipboard.
     */
    private void shareMessage(MessageDto item, String messageId) {
        String textShare = item.getTextShare();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, textShare);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.str_share_email_message_header));
        context.startActivity((Intent.createChooser(shareIntent, context.getResources().getText(R.string.str_select_program_to_share))));
        //region sendInfo
        String fullDate = DateTime.now().toString();
        ShareMessageDto shareMessageDto = new ShareMessageDto(DeviceHardwareUtil.getDeviceId(context),
                SharedPreferencesUtil.getTimestamp(), fullDate, "unknown");
        SLog.d("Api", " MessageListAdapter::shareMessage call shareMessage");
        SoltetraApplication.getInstance().getServiceHelper().shareMessage(messageId, shareMessageDto);
        //endregion
        ShareUtil.setToClipboard(textShare);
    }

    public void add(MessageDto message) {
        listData.add(message);
        notifyDataSetChanged();
    }

    public void remove(MessageDto message) {
        listData.remove(message);
        notifyDataSetChanged();
    }

    public void setList(List<MessageDto> messageDtos) {
        this.listData = messageDtos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public MessageDto getItem(int pos) {
        return listData.get(pos);
    }

    /**
     * Every row reports the same id, -1.
     */
    @Override
    public long getItemId(int position) {
        return -1L;
    }

    /**
     * Inflates a new layout on every call and never reuses convertView. Types 0 and 3–6 are user
     * bubbles that differ only in the warning flag and the info text. Type 6 shows the sending
     * text with the warning turned off.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View messageView;
        ViewDataBinding viewDataBinding;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: {
                ChatItemUserDataBinding bindHelper = DataBindingUtil.<ChatItemUserDataBinding>
                        inflate(LayoutInflater.from(context), R.layout.item_chat_user_message, parent, false);
                viewDataBinding = bindHelper;
                bindHelper.setWarning(false);
                messageView = bindHelper.getRoot();
                fillDataUser(messageView, position);
                break;
            }
            case 1: {
                viewDataBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.item_chat_system_message, parent, false);
                messageView = viewDataBinding.getRoot();
                fillDataAstrologer(messageView, position);
                break;
            }
            case 2: {
                // A type-2 message whose id is exactly "20" uses the system layout instead of the
                // astrologer layout.
                if ("20".equals(getItem(position).getId())) {
                    viewDataBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context), R.layout.item_chat_system_message, parent, false);
                } else {
                    viewDataBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context), R.layout.item_chat_astrologer_message, parent, false);
                }
                messageView = viewDataBinding.getRoot();
                fillDataAstrologer(messageView, position);
                break;
            }
            case 3: {
                ChatItemUserDataBinding bindHelper = DataBindingUtil.<ChatItemUserDataBinding>
                        inflate(LayoutInflater.from(context), R.layout.item_chat_user_message, parent, false);
                viewDataBinding = bindHelper;
                bindHelper.setWarning(true);
                bindHelper.setInfoText(context.getString(R.string.not_paid));
                messageView = bindHelper.getRoot();
                fillDataUser(messageView, position);
                break;
            }
            case 4: {
                ChatItemUserDataBinding bindHelper = DataBindingUtil.<ChatItemUserDataBinding>
                        inflate(LayoutInflater.from(context), R.layout.item_chat_user_message, parent, false);
                viewDataBinding = bindHelper;
                bindHelper.setWarning(true);
                bindHelper.setInfoText(context.getString(R.string.not_send));
                messageView = bindHelper.getRoot();
                fillDataUser(messageView, position);
                break;
            }
            case 5: {
                ChatItemUserDataBinding bindHelper = DataBindingUtil.<ChatItemUserDataBinding>
                        inflate(LayoutInflater.from(context), R.layout.item_chat_user_message, parent, false);
                viewDataBinding = bindHelper;
                bindHelper.setWarning(true);
                bindHelper.setInfoText(context.getString(R.string.not_delivered));
                messageView = bindHelper.getRoot();
                fillDataUser(messageView, position);
                break;
            }
            case 6: {
                ChatItemUserDataBinding bindHelper = DataBindingUtil.<ChatItemUserDataBinding>
                        inflate(LayoutInflater.from(context), R.layout.item_chat_user_message, parent, false);
                viewDataBinding = bindHelper;
                bindHelper.setWarning(false);
                bindHelper.setInfoText(context.getString(R.string.sending_state));
                messageView = bindHelper.getRoot();
                fillDataUser(messageView, position);
                break;
            }
            default:
                // Reached only if getItemViewType returns a number outside 0–6.
                throw new UnsupportedOperationException("Unknown chat message type: " + viewType);
        }
        // Applies the binding variables set above, such as the warning and info text, right away
        // so the returned view is complete.
        viewDataBinding.executePendingBindings();
        return messageView;
    }


}
