/*
 * Holds one chat message record: its identifiers, text, sender, rating and feedback flags, and
 * post date, with a getter and setter for most of them. getTextClickable turns the raw text into a
 * spannable view whose links open through MarketUtil. It caches that view in a transient field,
 * and setTextMessage clears the cache. readMessagesFromDB builds one instance per row of
 * message_table inside a DbHelper action, closes the cursor, then sorts the list by post date,
 * oldest first. Instances are Serializable, but the cached spans are not written out, so they are
 * rebuilt on first use after deserialization.
 */
package com.bravovel.soltetra.dto;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.bravovel.soltetra.db.DbConvertUtil;
import com.bravovel.soltetra.db.DbHelper;
import com.bravovel.soltetra.util.MarketUtil;
import com.bravovel.soltetra.util.SLog;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * @brief This is class contain message, quid, messageId
 */
public class MessageDto implements Serializable {
    private String id;
    private String quid;
    private String authorId;
    private String textMessage;
    private String textShare;
    /**
     * Lazily built display form of textMessage; null means it has not been built yet. Being
     * transient keeps it out of serialization, and setTextMessage resets it so stale text is not
     * shown.
     */
    private transient SpannableStringBuilder strBuilder;
    private int state;
    private Date postDate;
    /**
     * Kept as the raw string from the deleteDate column, unlike postDate, which readMessagesFromDB
     * builds from a long.
     */
    private String deleteDate;
    private String senderType;

    private int minimumMarkScoreForRate;
    /**
     * Boxed so that a missing mark can be null rather than zero; readMessagesFromDB keeps a SQL
     * NULL as null here.
     */
    private Integer markValue;
    private boolean technicalMessage;
    private boolean oneOffMessage;
    private boolean shareRequiredMessage;
    private boolean isMarkNeeded;
    private boolean isRateTypeButton;
    private boolean isFeedbackOn;
    private boolean isFeedbackSent;
    private String rateButtonText;

    /**
     * @brief Public constructor of class MessageDto
     * @details Create empty class with state 4
     */
    public MessageDto(){
        this.state = 4;
    }

    /**
     * @brief Public constructor of class MessageDto
     * @details Create class with params
     */
    public MessageDto(String id,
                      String quid,
                      String authorId,
                      String textMessage,
                      String deleteDate,
                      String senderType,
                      Integer markValue,
                      int minimumMarkScoreForRate,
                      boolean technicalMessage,
                      boolean oneOffMessage,
                      boolean shareRequiredMessage,
                      int state,
                      boolean isMarkNeeded,
                      Date postDate,
                      boolean isRateTypeButton,
                      String rateButtonText,
                      String textShare,
                      boolean isFeedbackOn,
                      boolean isFeedbackSent) {
        this.id = id;
        this.quid = quid;
        this.authorId = authorId;
        this.textMessage = textMessage;
        // Rendering is deferred to the first getTextClickable call.
        this.strBuilder = null;
        this.deleteDate = deleteDate;
        this.senderType = senderType;
        this.markValue = markValue;

        this.minimumMarkScoreForRate = minimumMarkScoreForRate;
        this.technicalMessage = technicalMessage;
        this.oneOffMessage = oneOffMessage;
        this.shareRequiredMessage = shareRequiredMessage;

        this.state = state;
        this.isMarkNeeded = isMarkNeeded;
        this.postDate = postDate;

        this.isRateTypeButton = isRateTypeButton;
        this.rateButtonText = rateButtonText;
        this.textShare = textShare;
        this.isFeedbackOn = isFeedbackOn;
        this.isFeedbackSent = isFeedbackSent;
    }

    @Override
    public String toString() {
        return "{ id = "+ id + ", quid = " +quid + ", text = " + textMessage + ", markValue = " + markValue
                + ", minimumMarkScoreForRate = " + minimumMarkScoreForRate
                + ", authorId = " + authorId + ", isFeedbackOn = " + isFeedbackOn + ", isFeedbackSent = " + isFeedbackSent + ", deleteDate = "+deleteDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuid() {
        return quid;
    }

    public void setQuid(String quid) {
        this.quid = quid;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public String getTextShare() {return textShare;}

    private String convertLinksToHTMLFormat(String input){
        return input.replaceAll("<a href=\"(http|https|market)://","<a href=\"$1:/_/")
                .replaceAll("(http|https|market)(://[^<>[:space:]]+[[:alnum:]/])", "<a href=\"$1$2\">$1$2</a>")
                .replaceAll("<a href=\"(http|https|market):/_/", "<a href=\"$1://")
                .replaceAll("\n", "<br>");
    }

    /**
     * Swaps one URLSpan for a ClickableSpan over the same start, end and flags. It then removes
     * the original, so only the new handler reacts to taps. A tap passes the span's URL through
     * MarketUtil.tryToConvertUrlToMarket and opens the result with the Context captured here.
     */
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final Context context) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                MarketUtil.openMarketLink(MarketUtil.tryToConvertUrlToMarket(span.getURL()), context);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public SpannableStringBuilder getTextClickable(Context context){
        // A cached builder is returned as is, so its click handlers keep the Context from the call
        // that built it, even if a different context is passed now.
        if (null != strBuilder) {
            return strBuilder;
        }
        // Requires textMessage to be non-null, because the link conversion calls replaceAll on it.
        String htmlText = convertLinksToHTMLFormat(textMessage);
        CharSequence sequence = Html.fromHtml(htmlText);
        strBuilder = new SpannableStringBuilder(sequence);
        int length = sequence.length();
        // Collects every URLSpan that Html.fromHtml made from anchor tags over the whole text.
        // getSpans returns an array, so replacing spans inside the loop does not disturb the
        // iteration.
        URLSpan[] urls = strBuilder.getSpans(0, length, URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, context);
        }

        return strBuilder;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
        // Drops the cached rendering so the next getTextClickable call rebuilds it from the new
        // text.
        this.strBuilder = null;
    }

    public void setTextShare(String textShare) {
        this.textShare = textShare;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Date getPostDate() {
        return postDate;
    }

    public void setPostDate(Date postDate) {
        this.postDate = postDate;
    }

    public String getSenderType() {
        return senderType;
    }

    /**
     * The parameter is named authorType but sets senderType, which readMessagesFromDB fills from
     * the author_type column.
     */
    public void setSenderType(String authorType) {
        this.senderType = authorType;
    }

    public int getMinimumMarkScoreForRate() {
        return minimumMarkScoreForRate;
    }

    public void setMinimumMarkScoreForRate(int minimumMarkScoreForRate) {
        this.minimumMarkScoreForRate = minimumMarkScoreForRate;
    }

    public boolean getTechnicalMessage() {
        return technicalMessage;
    }

    public void setTechnicalMessage(boolean technicalMessage) {
        this.technicalMessage = technicalMessage;
    }

    public boolean getIsMarkNeeded() {
        return isMarkNeeded;
    }

    public void setIsMarkNeeded(boolean markNeeded) {
        this.isMarkNeeded = markNeeded;
    }

    public boolean getIsRateTypeButton() {
        return isRateTypeButton;
    }

    public void setIsRateTypeButton(boolean rateTypeButton) {
        isRateTypeButton = rateTypeButton;
    }
    public String getRateButtonText() {
        return rateButtonText;
    }

    public void setRateButtonText(String rateButtonText) {
        this.rateButtonText = rateButtonText;
    }

    public boolean getOneOffMessage() {
        return oneOffMessage;
    }

    public void setOneOffMessage(boolean oneOffMessage) {
        this.oneOffMessage = oneOffMessage;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public Integer getMarkValue() {
        return markValue;
    }

    public void setMarkValue(Integer markValue) {
        this.markValue = markValue;
    }

    public boolean isShareRequiredMessage() {
        return shareRequiredMessage;
    }

    public void setShareRequiredMessage(boolean shareRequiredMessage) {
        this.shareRequiredMessage = shareRequiredMessage;
    }

    public String getDeleteDate() {return deleteDate;}

    public void setDeleteDate(String deleteDate) {
        this.deleteDate = deleteDate;
    }

    public boolean isFeedbackOn() {
        return isFeedbackOn;
    }

    public void setIsFeedbackOn(boolean feedbackOn) {
        isFeedbackOn = feedbackOn;
    }

    public boolean isFeedbackSent() {
        return isFeedbackSent;
    }

    public void setFeedbackSent(boolean feedbackSent) {
        isFeedbackSent = feedbackSent;
    }

    /**
     * Read all messages from DB, sorted by post date.
     */
    public static List<MessageDto> readMessagesFromDB( Context context) {
        // The query and the row mapping live in this action, which is handed to
        // DbHelper.doWithDatabase below; sorting happens afterwards, outside it.
        DbHelper.Action<List<MessageDto>> action = new DbHelper.Action<List<MessageDto>>() {
            @Override
            public List<MessageDto> execute(SQLiteDatabase db) {
                SLog.i("MessageDao", "--- Read messages list from DB: ---" );
                List<MessageDto> readMessages = new LinkedList<>();
                String id, quid, authorId, text, deleteDate, message_type, rate_button_text;
                Date postTime;

                String selection = null;
                String[] selectionArgs = null;
                String sortOrder = null;

                // Null selection, arguments and sort order read every row and column of
                // message_table in no set order; ordering is applied after loading.
                Cursor c = db.query(
                        "message_table",        // The table to query
                        null,                   // all columns
                        selection,              // The columns for the WHERE clause
                        selectionArgs,          // The values for the WHERE clause
                        null,                   // don't group the rows
                        null,                   // don't filter by row groups
                        sortOrder               // The sort order
                );
                try{
                    Integer markValue;
                    int minimumMarkScoreForRate;
                    int state;
                    boolean technicalMessage, oneOffMessage, shareRequired, isMarkNeeded, isRateTypeButton, feedbackOn, feedbackSent;
                    long datePost;
                    // An empty table leaves moveToFirst false, so an empty list is returned.
                    if (c.moveToFirst()) {
                        do{
                            // getColumnIndexOrThrow throws IllegalArgumentException when a column
                            // is missing; the finally block still closes the cursor in that case.
                            id = c.getString(c.getColumnIndexOrThrow("_id"));
                            quid = c.getString(c.getColumnIndexOrThrow("quid"));
                            authorId = c.getString(c.getColumnIndexOrThrow("author_id"));
                            text = c.getString(c.getColumnIndexOrThrow("text"));
                            deleteDate = c.getString(c.getColumnIndexOrThrow("deleteDate"));
                            message_type = c.getString(c.getColumnIndexOrThrow("author_type"));
                            rate_button_text = c.getString(c.getColumnIndexOrThrow("rateButtonText"));
                            String shareText = c.getString(c.getColumnIndexOrThrow("shareText"));

                            // isNull is checked first, so a NULL mark stays null instead of being
                            // read as an int.
                            markValue = c.isNull(c.getColumnIndexOrThrow("markValue"))
                                    ? null
                                    : c.getInt(c.getColumnIndexOrThrow("markValue"));

                            minimumMarkScoreForRate = c.getInt(c.getColumnIndexOrThrow("minimumMarkScoreForRate"));

                            state = c.getInt(c.getColumnIndexOrThrow("state"));
                            // Flags are stored as integers and turned into booleans by
                            // DbConvertUtil.
                            technicalMessage = DbConvertUtil.convertIntToBoolean(c.getInt(c.getColumnIndexOrThrow("technical_message")));
                            oneOffMessage = DbConvertUtil.convertIntToBoolean(c.getInt(c.getColumnIndexOrThrow("server_oneoff_message")));
                            shareRequired = DbConvertUtil.convertIntToBoolean(c.getInt(c.getColumnIndexOrThrow("shareRequired")));
                            isMarkNeeded = DbConvertUtil.convertIntToBoolean(c.getInt(c.getColumnIndexOrThrow("isMarkNeeded")));
                            isRateTypeButton = DbConvertUtil.convertIntToBoolean(c.getInt(c.getColumnIndexOrThrow("isRateTypeButton")));
                            feedbackOn = DbConvertUtil.convertIntToBoolean(c.getInt(c.getColumnIndexOrThrow("isFeedbackOn")));
                            feedbackSent = DbConvertUtil.convertIntToBoolean(c.getInt(c.getColumnIndexOrThrow("isFeedbackSent")));

                            // Every row gets a non-null postDate here, which the comparator below
                            // depends on.
                            datePost = c.getLong(c.getColumnIndexOrThrow("date_of_post"));
                            postTime = new Date(datePost);

                            // Argument order must match the constructor: deleteDate comes before
                            // the sender type, and state sits between shareRequired and
                            // isMarkNeeded.
                            MessageDto message = new MessageDto(id, quid, authorId, text, deleteDate, message_type, markValue,
                                    minimumMarkScoreForRate, technicalMessage, oneOffMessage, shareRequired, state,
                                    isMarkNeeded, postTime, isRateTypeButton, rate_button_text, shareText, feedbackOn, feedbackSent);
                            SLog.d("TAG", "--- load messages from db:  " + message.toString());
                            readMessages.add(message);
                        }while(c.moveToNext());
                    }
                }
                finally {
                    // Closed in finally so that a failed row mapping does not leak the cursor.
                    c.close();
                }
                return readMessages;
            }
        };
        List<MessageDto> messages = DbHelper.doWithDatabase(action);

        // Sorts ascending by post date, so posts at 5000, 1000 and 3000 ms come out as 1000, 3000,
        // 5000. Collections.sort is stable, so messages with equal dates keep the cursor's order.
        Collections.sort(messages, new Comparator<MessageDto>() {
            @Override
            public int compare(MessageDto message1, MessageDto message2) {
                Date date1 = message1.getPostDate();
                Date date2 = message2.getPostDate();
                return date1.compareTo(date2);
            }
        });
        SLog.i("TAG", "--- Finish load messages from db:  ");
        return messages;
    }
}
