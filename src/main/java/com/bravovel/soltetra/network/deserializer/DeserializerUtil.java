/*
 * Turns server JSON into app objects and stores them in shared preferences, the local database and
 * the content provider. Message helpers build a shared core with getCommonPartOfMessage and then
 * add either server ids or a random id for one-off messages. getFreeContentFromJson fills a
 * FreeContent one section at a time, and saveFreeContent then spreads it over preferences and the
 * quote table. It also recomputes the unread badge total and pushes it to the main activity.
 * Subscription saving turns Subscription objects into ContentValues, looks up which origin ids
 * already exist, and then updates or inserts each row before broadcasting a change.
 */
package com.bravovel.soltetra.network.deserializer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.activity.MainActivity;
import com.bravovel.soltetra.db.DbHelper;
import com.bravovel.soltetra.db.contentprovider.SoltetraContentProvider;
import com.bravovel.soltetra.dto.MessageDto;
import com.bravovel.soltetra.network.pojos.ContentStatus;
import com.bravovel.soltetra.network.pojos.CreditsInfo;
import com.bravovel.soltetra.network.pojos.CustomerProfileInfo;
import com.bravovel.soltetra.network.pojos.FreeContent;
import com.bravovel.soltetra.network.pojos.FreeQuestionsMessage;
import com.bravovel.soltetra.network.pojos.Horoscope;
import com.bravovel.soltetra.network.pojos.PushInfo;
import com.bravovel.soltetra.network.pojos.Quote;
import com.bravovel.soltetra.network.pojos.RestoreProfileResponse;
import com.bravovel.soltetra.network.pojos.Subscription;
import com.bravovel.soltetra.network.util.GsonUtil;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Static helpers only; the class holds no state of its own, and everything shared lives in
 * SharedPreferencesUtil, the database reached through DbHelper, and the content provider.
 */
public class DeserializerUtil {

    /**
     * The "chatMessage" member may hold one message object or an array of them, and both shapes
     * end up in the same list. An absent or JSON-null member gives an empty list, not null, so
     * callers can iterate the result without checking.
     */
    public static ArrayList<MessageDto> getMessagesFromJson(JsonObject response) {
        ArrayList<MessageDto> messageDtoArrayList = new ArrayList<>();
        if (!response.isJsonNull()) {
            JsonElement messagesElem = response.get("chatMessage");
            if (messagesElem != null && !messagesElem.isJsonNull()) {
                // Only one of these two branches can match for a given element, because a JSON
                // element is either an object or an array, never both.
                if (messagesElem.isJsonObject()) {
                    messageDtoArrayList.add(getMessageFromObject(messagesElem.getAsJsonObject()));
                }
                if (messagesElem.isJsonArray()) {
                    JsonArray jsonElements = messagesElem.getAsJsonArray();
                    if (!jsonElements.isJsonNull()) {
                        for (int i = 0; i < jsonElements.size(); i++) {
                            // Every array item must be a JSON object; Gson's getAsJsonObject
                            // throws on any other kind of element, and that aborts the whole call.
                            JsonObject messageObject = jsonElements.get(i).getAsJsonObject();
                            MessageDto dto = getMessageFromObject(messageObject);
                            messageDtoArrayList.add(dto);
                        }
                    }
                }
            }
        }
        return messageDtoArrayList;
    }

    /**
     * Fills a CustomerProfileInfo from the "customerProfileInfo" object and attaches it to the
     * given response instead of returning it. The optional "update.customerProfile" part adds the
     * eligibility and question-length flags.
     */
    public static void getCustomerProfileInfo(RestoreProfileResponse restoreProfileResponse, JsonObject response) {
        JsonObject object = response.getAsJsonObject("customerProfileInfo");
        if (!object.isJsonNull()) {
            boolean accurate = GsonUtil.optBoolean(object, "@accurate");
            String country = GsonUtil.optString(object, "@country");
            String id = GsonUtil.optString(object, "@id");
            String city = GsonUtil.optString(object, "@city");
            Integer invitationCode = GsonUtil.optInteger(object, "@invitationCode");
            String gender = GsonUtil.optString(object, "@gender");
            // The local is named after a birth date, but it holds "@regionalCreationDate" and is
            // stored as the regional creation date; the birth date is read separately further
            // down.
            String birthDateIso8061 = GsonUtil.optString(object, "@regionalCreationDate");
            GsonUtil.optString(object, "@regionalCreationDate");
            String offset = GsonUtil.optString(object, "@timeZoneOffset");
            String name = GsonUtil.optString(object, "@name");
            CustomerProfileInfo customerProfileInfo = new CustomerProfileInfo();
            customerProfileInfo.setInvitationCode(invitationCode);
            customerProfileInfo.setAccurate(accurate);
            customerProfileInfo.setUsername(name);
            customerProfileInfo.setCountry(country);
            customerProfileInfo.setId(id);
            customerProfileInfo.setGender(gender);
            customerProfileInfo.setRegionalCreationDate(birthDateIso8061);
            customerProfileInfo.setTimeZoneOffset(offset);
            customerProfileInfo.setCity(city);
            JsonObject updateObjectPart = response.getAsJsonObject("update");
            // When "update" or its "customerProfile" child is missing, the eligibility setters are
            // never called, so those fields keep whatever defaults CustomerProfileInfo gives them.
            if (updateObjectPart != null && !updateObjectPart.isJsonNull()) {

                JsonObject customerProfileObject = updateObjectPart.getAsJsonObject("customerProfile");
                if (customerProfileObject != null && !customerProfileObject.isJsonNull()) {
                    boolean horoscopeEligible = GsonUtil.optBoolean(customerProfileObject, "@horoscopeEligible");
                    boolean quoteEligible = GsonUtil.optBoolean(customerProfileObject, "@quoteEligible");
                    Integer questionLength = GsonUtil.optInt(customerProfileObject, "@questionLength");
                    boolean selectAstrologer = GsonUtil.optBoolean(customerProfileObject, "@selectAstrologer");
                    customerProfileInfo.setHoroscopeEligible(horoscopeEligible);
                    customerProfileInfo.setQuoteEligible(quoteEligible);
                    customerProfileInfo.setQuestionLength(questionLength);
                    customerProfileInfo.setSelectAstrologer(selectAstrologer);
                }
            }
            // The profile is attached before the birth date is set, so the birth date only appears
            // on it afterwards, through the same object reference.
            restoreProfileResponse.setCustomerProfileInfo(customerProfileInfo);
            String iso8061 = GsonUtil.optString(object, "@birthDate");
            // A birth date is set only when it is non-empty, so an empty "@birthDate" leaves the
            // field unset rather than storing "".
            if (iso8061 != null && iso8061.length() > 0) {
                SLog.d("DateBug", "ISO8061 PROFILE BIRTH " + iso8061);
                customerProfileInfo.setBitrhDateIso8061(iso8061);
            }
        }
    }

    private static MessageDto getMessageFromObject(JsonObject messageObject) {
        MessageDto dto = getCommonPartOfMessage(messageObject);

        String id = GsonUtil.optString(messageObject, "@id");
        String quid = GsonUtil.optString(messageObject, "@quid");
        String deleteDate = GsonUtil.optString(messageObject, "@deleteDate");

        dto.setId(id);
        dto.setQuid(quid);
        dto.setDeleteDate(deleteDate);
        return dto;
    }


    /**
     * Unlike the other readers here, this one reads its attributes from the top level of the
     * object it is given. Mark-related values stay as raw strings and are not converted to
     * numbers.
     */
    public static FreeQuestionsMessage getFreeQuestionsMessageFromJson(JsonObject response) {
        FreeQuestionsMessage freeQuestionsMessage = new FreeQuestionsMessage();
        String authorId = GsonUtil.optString(response, "@authorId");
        String dateOfPost = GsonUtil.optString(response, "@dateOfPost");
        String isMarkNeeded = GsonUtil.optString(response, "@isMarkNeeded");
        String minimumMarkScoreForRate = GsonUtil.optString(response, "@minimumMarkScoreForRate");
        String type = GsonUtil.optString(response, "@type");
        String technicalMessage = GsonUtil.optString(response, "@technicalMessage");

        // A non-null author id must be numeric, because Long.parseLong throws
        // NumberFormatException on anything else, including an empty string.
        freeQuestionsMessage.setAuthorId(authorId != null ? Long.valueOf(Long.parseLong(authorId)) : null);
        freeQuestionsMessage.setDateOfPost(dateOfPost);
        freeQuestionsMessage.setIsMarkNeeded(isMarkNeeded);
        freeQuestionsMessage.setMinimumMarkScoreForRate(minimumMarkScoreForRate);
        freeQuestionsMessage.setType(type);
        // A null attribute stays null, giving a three-state Boolean. Only the exact text "true"
        // maps to true, so "TRUE" or "1" become false.
        freeQuestionsMessage.setTechnicalMessage(technicalMessage != null ? "true".equals(technicalMessage) : null);

        return freeQuestionsMessage;
    }


    /**
     * Numeric attributes that come back as "" are stored as 0. Any other text is parsed, so "12"
     * becomes 12, and text that is not a number throws NumberFormatException.
     */
    public static CreditsInfo getCreditsInfoFromJson(JsonObject response) {
        CreditsInfo creditsInfo = new CreditsInfo();
        String assignedCreditsNumber = GsonUtil.optString(response, "@assignedCreditsNumber");
        String contentId = GsonUtil.optString(response, "@contentId");
        String contentType = GsonUtil.optString(response, "@contentType");
        String creditMessage = GsonUtil.optString(response, "@creditMessage");
        String creditsBalance = GsonUtil.optString(response, "@creditsBalance");
        String creditsToGetFreeQuestion = GsonUtil.optString(response, "@creditsToGetFreeQuestion");


        creditsInfo.setAssignedCreditsNumber(!"".equals(assignedCreditsNumber) ? Integer.parseInt(assignedCreditsNumber) : 0);
        // A content id of 0 means "no content"; saveFreeContent uses that to decide whether a
        // quote must be marked read.
        creditsInfo.setContentId(!"".equals(contentId) ? Long.parseLong(contentId) : 0);
        creditsInfo.setContentType(contentType);
        creditsInfo.setCreditMessage(creditMessage);
        creditsInfo.setCreditsBalance(!"".equals(creditsBalance) ? Integer.parseInt(creditsBalance) : 0);
        creditsInfo.setCreditsLeftToGetFreeQuestion(!"".equals(creditsToGetFreeQuestion) ? Integer.parseInt(creditsToGetFreeQuestion) : 0);
        return creditsInfo;
    }

    /**
     * These keys have no "@" prefix, unlike the other readers in this class, so the content status
     * attributes are looked up under their bare names.
     */
    public static ContentStatus getContentStatusFromJson(JsonObject response) {
        ContentStatus contentStatus = new ContentStatus();
        String horoscopeStatus = GsonUtil.optString(response, "horoscopeStatus");
        String quoteStatus = GsonUtil.optString(response, "quoteStatus");
        contentStatus.setHoroscopeStatus(horoscopeStatus);
        contentStatus.setQuoteStatus(quoteStatus);
        return contentStatus;
    }

    /**
     * The id and number follow the same empty-means-zero rule as the credits info. The colour,
     * dates and texts are kept as the strings the server sent.
     */
    public static Horoscope getHoroscopeFromJson(JsonObject response) {
        Horoscope horoscope = new Horoscope();
        String color = GsonUtil.optString(response, "@color");
        String contentDate = GsonUtil.optString(response, "@contentDate");
        String footer = GsonUtil.optString(response, "@footer");
        String header = GsonUtil.optString(response, "@header");
        String id = GsonUtil.optString(response, "@id");
        String number = GsonUtil.optString(response, "@number");
        String status = GsonUtil.optString(response, "@status");
        String text = GsonUtil.optString(response, "@text");

        horoscope.setColor(color);
        horoscope.setContentDate(contentDate);
        horoscope.setFooter(footer);
        horoscope.setHeader(header);
        // saveFreeContent compares this id with the stored horoscope's id, so an empty id turns
        // into 0 and takes part in that comparison.
        horoscope.setId(!"".equals(id) ? Long.parseLong(id) : 0);
        horoscope.setNumber(!"".equals(number) ? Integer.parseInt(number) : 0);
        horoscope.setText(text);
        horoscope.setStatus(status);

        return horoscope;
    }

    /**
     * Same layout as the horoscope reader, without colour or number. The status set here may later
     * be replaced by the content status's quote status in saveFreeContent.
     */
    public static Quote getQuoteFromJson(JsonObject response) {
        Quote quote = new Quote();
        String author = GsonUtil.optString(response, "@author");
        String contentDate = GsonUtil.optString(response, "@contentDate");
        String footer = GsonUtil.optString(response, "@footer");
        String header = GsonUtil.optString(response, "@header");
        String id = GsonUtil.optString(response, "@id");
        String status = GsonUtil.optString(response, "@status");
        String text = GsonUtil.optString(response, "@text");

        quote.setAuthor(author);
        quote.setContentDate(contentDate);
        quote.setFooter(footer);
        quote.setHeader(header);
        quote.setId(!"".equals(id) ? Long.parseLong(id) : 0);
        quote.setText(text);
        quote.setStatus(status);

        return quote;
    }

    /**
     * The remind times and push wishes are copied as strings without any parsing; they are only
     * stored in preferences later.
     */
    public static PushInfo getPushInfoFromJson(JsonObject response) {
        PushInfo pushInfo = new PushInfo();
        String horoscopePreferredRemindTime = GsonUtil.optString(response, "@horoscopePreferredRemindTime");
        String quotePreferredRemindTime = GsonUtil.optString(response, "@quotePreferredRemindTime");
        String wantToReceiveHoroscopePush = GsonUtil.optString(response, "@wantToReceiveHoroscopePush");
        String wantToReceiveQuotePush = GsonUtil.optString(response, "@wantToReceiveQuotePush");

        pushInfo.setHoroscopePreferredRemindTime(horoscopePreferredRemindTime);
        pushInfo.setQuotePreferredRemindTime(quotePreferredRemindTime);
        pushInfo.setWantToReceiveHoroscopePush(wantToReceiveHoroscopePush);
        pushInfo.setWantToReceiveQuotePush(wantToReceiveQuotePush);

        return pushInfo;
    }

    /**
     * Stores each part of a FreeContent that is present, recomputes the unread counters and
     * refreshes the header badge. A null argument does nothing at all.
     */
    public static void saveFreeContent(FreeContent freeContent) {
        if (freeContent != null) {
            if (freeContent.getContentStatus() != null) {
                SharedPreferencesUtil.setContentStatus(freeContent.getContentStatus());
            }
            if (freeContent.getHoroscope() != null) {
                Horoscope hInPrefs = SharedPreferencesUtil.getCurrentDH();
                // The new horoscope is written only when a stored one already exists and its id
                // differs. When preferences hold no horoscope yet, this branch skips saving.
                if (hInPrefs != null && hInPrefs.getId() != freeContent.getHoroscope().getId()) {
                    saveHoroscope(freeContent.getHoroscope());
                }
            }

            if (freeContent.getQuote() != null) {
                Quote quote = freeContent.getQuote();
                // The content status's quote status, when given, replaces the quote's own status
                // before saving, so the "state" column reflects it.
                if (freeContent.getContentStatus() != null && freeContent.getContentStatus().getQuoteStatus() != null) {
                    quote.setStatus(freeContent.getContentStatus().getQuoteStatus());
                }
                // saveQuote inserts only when no row has this id, so a repeated quote is not
                // duplicated. Its status is then not refreshed here.
                saveQuote(quote);
                // A new quote id raises the "exists" flag and remembers the id, so the same quote
                // arriving again does not raise the flag a second time.
                if (SharedPreferencesUtil.getLqLastId() != quote.getId()) {
                    SharedPreferencesUtil.setLqExist(true);
                    SharedPreferencesUtil.setLqLastId(quote.getId());
                }
            }

            // The status is re-read from preferences rather than taken from freeContent. A
            // response without a content status therefore still uses the last stored one.
            ContentStatus contentStatus = SharedPreferencesUtil.getContentStatus();

            // Counters are only ever raised to 1 here and never cleared, so an earlier unread flag
            // survives a status that is already read.
            if (contentStatus.getHoroscopeStatus() != null) {
                if ("AVAILABLE".equals(contentStatus.getHoroscopeStatus()) || "NEW_OR_NOT_READ".equals(contentStatus.getHoroscopeStatus())) {
                    SharedPreferencesUtil.setDhUnreadContent(1);
                }
            }

            if (contentStatus.getQuoteStatus() != null) {
                if ("AVAILABLE".equals(contentStatus.getQuoteStatus()) || "NEW_OR_NOT_READ".equals(contentStatus.getQuoteStatus())) {
                    SharedPreferencesUtil.setLqUnreadContent(1);
                }
            }

            // The badge total is the sum of three stored counters, for example 1 horoscope + 1
            // quote + 2 subscriptions = 4.
            SharedPreferencesUtil.setTotalUnreadContent(SharedPreferencesUtil.getDhUnreadContent() + SharedPreferencesUtil.getLqUnreadContent() + SharedPreferencesUtil.getUnreadSubscriptions());

            if (freeContent.getCreditsInfo() != null) {
                SharedPreferencesUtil.setCreditsInfo(freeContent.getCreditsInfo());
                // A credit tied to a quote marks that stored quote as read. A content id of 0,
                // which stands for an empty id from the server, skips this step.
                if (freeContent.getCreditsInfo().getContentId() != 0 && "Quote".equals(freeContent.getCreditsInfo().getContentType())) {
                    Quote quote = getQuoteById(freeContent.getCreditsInfo().getContentId());
                    if (quote != null) {
                        quote.setStatus("READ");
                        updateQuote(quote);
                    }
                }
            }
            if (freeContent.getPushInfo() != null) {
                SharedPreferencesUtil.setPushInfo(freeContent.getPushInfo());
            }

            // The main activity may be absent, for example when no screen is showing, so the badge
            // is only updated when one is available.
            final MainActivity mainActivity = SoltetraApplication.getInstance().getMainActivity();
            if (mainActivity != null) {
                mainActivity.setHeaderNumberViewValue(SharedPreferencesUtil.getTotalUnreadContent());
            }
        }
    }

    /**
     * Each section is parsed in its own try block, so a missing or malformed section only leaves
     * that field unset while the others still load. An absent key makes getAsJsonObject return
     * null, and the exception from reading it is swallowed.
     */
    public static FreeContent getFreeContentFromJson(JsonObject object) {
        FreeContent freeContent = new FreeContent();
        try {
            freeContent.setCreditsInfo(getCreditsInfoFromJson(object.getAsJsonObject("creditsInfo")));
        } catch (Exception e) {

        }
        try {
            freeContent.setContentStatus(getContentStatusFromJson(object.getAsJsonObject("contentStatus")));
        } catch (Exception e) {

        }
        try {
            freeContent.setHoroscope(getHoroscopeFromJson(object.getAsJsonObject("horoscope")));
        } catch (Exception e) {

        }
        try {
            freeContent.setQuote(getQuoteFromJson(object.getAsJsonObject("quote")));
        } catch (Exception e) {

        }
        try {
            freeContent.setPushInfo(getPushInfoFromJson(object.getAsJsonObject("pushInfo")));
        } catch (Exception e) {

        }
        return freeContent;
    }

    /**
     * Horoscopes are kept only in preferences, as the single current one, not in the database.
     */
    public static void saveHoroscope(final Horoscope horoscope) {
        SharedPreferencesUtil.setCurrentDH(horoscope);
    }


    /**
     * Runs inside DbHelper.doWithDatabase. The existence check reads the table directly, while the
     * insert goes through the content provider. The quote id is stored in the "horoscope_id"
     * column, and every lookup and update in this class relies on that column.
     */
    public static void saveQuote(final Quote quote) {
        DbHelper.doWithDatabase(new DbHelper.Action<Object>() {
            @Override
            public Object execute(SQLiteDatabase database) {
                Cursor cursor = database.query("love_quote_table", null, "horoscope_id" + "=" + quote.getId(), null, null, null, null);
                try {
                    if (cursor.getCount() == 0) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("author", quote.getAuthor());
                        contentValues.put("content_date", quote.getContentDate());
                        // "date1" receives the same value as "content_date", so both columns hold
                        // the content date.
                        contentValues.put("date1", quote.getContentDate());
                        contentValues.put("footer", quote.getFooter());
                        contentValues.put("header", quote.getHeader());
                        contentValues.put("horoscope_id", quote.getId());
                        contentValues.put("text", quote.getText());
                        // The "state" column holds 1 for "READ" and 0 for any other status,
                        // including null.
                        contentValues.put("state", "READ".equals(quote.getStatus()) ? 1 : 0);
                        SoltetraApplication.getInstance().getContentResolver().insert(SoltetraContentProvider.CONTENT_LOVEQUOTE_URI, contentValues);
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even when the insert
                    // throws.
                    cursor.close();
                }
                return null;
            }
        });
    }

    /**
     * Rewrites every column of the rows whose "horoscope_id" equals the quote id. When no such row
     * exists, the update changes nothing and no row is inserted.
     */
    public static void updateQuote(final Quote quote) {
        DbHelper.doWithDatabase(new DbHelper.Action<Object>() {
            @Override
            public Object execute(SQLiteDatabase database) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("author", quote.getAuthor());
                contentValues.put("content_date", quote.getContentDate());
                contentValues.put("date1", quote.getContentDate());
                contentValues.put("footer", quote.getFooter());
                contentValues.put("header", quote.getHeader());
                contentValues.put("horoscope_id", quote.getId());
                contentValues.put("text", quote.getText());
                contentValues.put("state", "READ".equals(quote.getStatus()) ? 1 : 0);
                SoltetraApplication.getInstance().getContentResolver().update(SoltetraContentProvider.CONTENT_LOVEQUOTE_URI, contentValues, "horoscope_id" + "=" + quote.getId(), null);
                return null;
            }
        });
    }

    /**
     * Anonymous classes cannot assign to a local variable, so the result goes through a
     * one-element array and the Action itself returns null. The query sorts by content date,
     * newest first, so if several rows share an id the newest one wins; null means no row was
     * found.
     */
    public static Quote getQuoteById(final long quoteId) {
        final Quote[] retQuote = {null};
        DbHelper.doWithDatabase(new DbHelper.Action<Object>() {
            @Override
            public Object execute(SQLiteDatabase database) {
                Cursor cursor = database.query("love_quote_table", null, "horoscope_id = ?", new String[]{String.valueOf(quoteId)}, null, null, "content_date desc");
                try {
                    if (cursor.getCount() == 0) {
                        return null;
                    }
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    Quote quote = new Quote();
                    quote.setText(cursor.getString(cursor.getColumnIndex("text")));
                    quote.setHeader(cursor.getString(cursor.getColumnIndex("header")));
                    quote.setFooter(cursor.getString(cursor.getColumnIndex("footer")));
                    quote.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
                    quote.setId(cursor.getLong(cursor.getColumnIndex("horoscope_id")));
                    quote.setContentDate(cursor.getString(cursor.getColumnIndex("content_date")));
                    // "state" stores 1 or 0, so the status read back is that number as text, not
                    // "READ". saveFreeContent overwrites it before calling updateQuote.
                    quote.setStatus(cursor.getString(cursor.getColumnIndex("state")));

                    retQuote[0] = quote;
                } finally {
                    cursor.close();
                }

                return null;
            }
        });

        return retQuote[0];
    }

    private static MessageDto getServerOneOffMessageFromObject(JsonObject messageObject) {
        MessageDto dto = getCommonPartOfMessage(messageObject);
        dto.setId(UUID.randomUUID().toString());
        dto.setOneOffMessage(true);
        return dto;
    }

    /**
     * Reads the fields shared by chat and one-off messages. The text body sits under "$", and the
     * post date is parsed with Joda's DateTime.parse, which throws on a missing or non-ISO date.
     * The state always starts at 0.
     */
    private static MessageDto getCommonPartOfMessage(JsonObject messageObject) {
        MessageDto dto = new MessageDto();

        String textMessage = GsonUtil.optString(messageObject, "$");
        String postDate = GsonUtil.optString(messageObject, "@dateOfPost");
        boolean technicalMessage = GsonUtil.optBoolean(messageObject, "@technicalMessage");
        String senderType = GsonUtil.optString(messageObject, "@type");
        String authorId = GsonUtil.optString(messageObject, "@authorId");

        DateTime companyDT = DateTime.parse(postDate);

        dto.setPostDate(companyDT.toDate());
        dto.setAuthorId(authorId);
        setRatingMessagePart(messageObject, dto);
        dto.setSenderType(senderType);
        dto.setTechnicalMessage(technicalMessage);
        dto.setState(0);
        dto.setTextMessage(textMessage);

        String share = GsonUtil.optString(messageObject, "@sharingText");
        // The replacement hashtag is substituted in the sharing text, so the shared text never
        // carries the original "#Soltetra app" tag.
        if(share != null){
            share = share.replace("#Soltetra app", "#Yodhaapp");
        }
        dto.setTextShare(share);

        return dto;
    }

    /**
     * Copies the rating and feedback attributes onto the dto. The minimum score is read as a
     * primitive int, while the mark value is read as a nullable Integer.
     */
    private static void setRatingMessagePart(JsonObject messageObject, MessageDto dto) {
        boolean isMarkNeeded = GsonUtil.optBoolean(messageObject, "@isMarkNeeded");
        boolean shareRequired = GsonUtil.optBoolean(messageObject, "@shareRequired");
        boolean isFeedbackOn = GsonUtil.optBoolean(messageObject, "@isFeedbackOn");
        int minimumMarkScoreForRate = GsonUtil.optInt(messageObject, "@minimumMarkScoreForRate");
        Integer markVal = GsonUtil.optInteger(messageObject, "@markValue");
        dto.setMinimumMarkScoreForRate(minimumMarkScoreForRate);
        dto.setIsMarkNeeded(isMarkNeeded);
        dto.setShareRequiredMessage(shareRequired);
        dto.setIsFeedbackOn(isFeedbackOn);
        dto.setMarkValue(markVal);

        boolean rateTypeButton = GsonUtil.optBoolean(messageObject, "@rateTypeButton");
        String rateButtonText = GsonUtil.optString(messageObject, "@rateButtonText");

        dto.setIsRateTypeButton(rateTypeButton);
        dto.setRateButtonText(rateButtonText);
    }

    /**
     * Returns a one-off message built from a "freeQuestionsMessage" object. Null comes back when
     * that member is absent, JSON null, or not an object; each case writes its own debug log line.
     */
    public static MessageDto getOneOffMessage(JsonObject response) {
        SLog.d("ONEOFF", "GET ONE OFF MESSAGE");
        if (!response.isJsonNull()) {
            SLog.d("ONEOFF", "!updateObject.isJsonNull()");
            JsonElement messagesElem = response.get("freeQuestionsMessage");
            if (messagesElem != null && !messagesElem.isJsonNull()) {
                SLog.d("ONEOFF", "MESSAGE ELEM NOT NULL ");
                if (messagesElem.isJsonObject()) {
                    SLog.d("ONEOFF", "MESSAGE ELEM JSON ");
                    JsonObject messageObject = messagesElem.getAsJsonObject();
                    return getServerOneOffMessageFromObject(messageObject);
                } else {
                    SLog.d("ONEOFF", "MESSAGE NOT JSON ");
                }
            } else {
                SLog.d("ONEOFF", "MESSAGE ELEM  NULL ");
            }
        } else {
            SLog.d("ONEOFF", "updateObject.isJsonNull()");
        }

        return null;
    }

    /**
     * Converts each Subscription into ContentValues keyed by column name and hands the batch to
     * saveSubscriptionsFromCV. The delete date is stored as epoch milliseconds.
     */
    static void saveSubscriptions(List<Subscription> subscriptionList) {
        List<ContentValues> subscriptionValues = new ArrayList<ContentValues>();
        for (int i = 0, size = subscriptionList.size(); i < size; i++) {
            Subscription subscription = subscriptionList.get(i);
            ContentValues cv = new ContentValues();
            cv.put("origin_id", subscription.getServerID());
            cv.put("googleplay_id", subscription.getStoreProductID());
            cv.put("subscription_name", subscription.getName());
            cv.put("ordinal_number", subscription.getOrdinalNumber());
            cv.put("active_subscription", subscription.isActiveSubscription());
            cv.put("question_count", subscription.getQuestionsCount());
            cv.put("read_subscription", subscription.isReadSubscription());
            cv.put("subscription_visual_status", subscription.getSubscriptionVisualStatus().toString());
            cv.put("subscription_period", subscription.getSubscriptionPeriod());
            cv.put("first_subs_desc_line", subscription.getSubscriptionDescriptionLine1());
            cv.put("second_subs_desc_line", subscription.getSubscriptionDescriptionLine2());
            cv.put("third_subs_desc_line", subscription.getSubscriptionDescriptionLine3());
            cv.put("discount_description", subscription.getDiscountDescription());
            cv.put("select_astrologer", subscription.isSelectAstrologer());
            cv.put("increase_quest_length", subscription.isIncreasedQuestionLength());
            Date deleteDate = subscription.getDeleteDate();
            // The delete date and the price are put only when they are non-null, so those keys are
            // left out of the values rather than set to null.
            if (deleteDate != null) {
                cv.put("delete_date", deleteDate.getTime());
            }
            String price = subscription.getPrice();
            if (price != null) {
                cv.put("price", price);
            }
            List<String> pIds = subscription.getReplaceProductIds();
            // Replacement ids are joined with single spaces and the trailing one is trimmed, so
            // ["a", "b"] is stored as "a b". An empty list leaves the key out.
            if (!pIds.isEmpty()) {
                String ids = "";
                for (String id : pIds) {
                    ids += id + " ";
                }
                ids = ids.trim();
                cv.put("replace_product_ids", ids);
            }
            subscriptionValues.add(cv);
        }
        saveSubscriptionsFromCV(subscriptionValues);
    }

    /**
     * Works in two passes: one query finds which origin ids already exist, then each row is
     * updated or inserted through the content provider. It returns how many rows were written, and
     * a change broadcast goes out when that count is above zero. An empty list returns 0 without
     * touching the database.
     */
    public static int saveSubscriptionsFromCV(final List<ContentValues> subscriptionsCV) {
        SLog.d("Subscription", "Save subscriptionCV to BD on thread: " + Thread.currentThread().getName());
        int count = 0;
        if (!subscriptionsCV.isEmpty()) {
            // collect origin ids of the subscriptions that are already stored in db
            final List<Integer> foundOriginIds = DbHelper.doWithDatabase(new DbHelper.Action<List<Integer>>() {
                @Override
                public List<Integer> execute(SQLiteDatabase database) {
                    List<String> questionIdsStr = new ArrayList<>();
                    for (ContentValues contentValues : subscriptionsCV) {
                        Integer originId = contentValues.getAsInteger("origin_id");
                        if (originId != null) {
                            questionIdsStr.add(String.valueOf(originId));
                        }
                    }
                    // One "?" is written per id, so three ids give "origin_id IN (?, ?, ?)", and
                    // the ids are passed as bound arguments instead of being joined into the SQL.
                    String[] selectionArgs = questionIdsStr.toArray(new String[questionIdsStr.size()]);
                    StringBuilder builder = new StringBuilder();
                    builder.append("?");
                    for (int i = 1; i < selectionArgs.length; i++) {
                        builder.append(", ?");
                    }
                    String oud_id = "origin_id";
                    String selection = oud_id + " IN (" + builder.toString() + ")";
                    Cursor cursor = database.query("google_subscription_table", null, selection, selectionArgs, null, null, null);
                    List<Integer> etsIds = new ArrayList<>();
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                etsIds.add(cursor.getInt(cursor.getColumnIndexOrThrow("origin_id")));
                            } while (cursor.moveToNext());
                        }
                    } finally {
                        cursor.close();
                    }
                    return etsIds;
                }
            });

            for (int i = 0; i < subscriptionsCV.size(); i++) {
                ContentValues subscriptionValue = subscriptionsCV.get(i);
                Integer originId = subscriptionValue.getAsInteger("origin_id");
                // Rows without an origin id have no key to match on, so they are skipped and
                // neither updated nor inserted.
                if (originId == null) {
                    continue;
                }
                boolean isOriginIdPrescent = foundOriginIds.contains(originId);

                ContentResolver contentResolver = SoltetraApplication.getInstance().getContentResolver();
                if (isOriginIdPrescent) {
                    int no = contentResolver.update(SoltetraContentProvider.CONTENT_GOOGLE_SUBSCRIPTION_URI,
                            subscriptionValue,
                            "origin_id" + " = ?"
                            , new String[]{String.valueOf(originId)});
                    SLog.d("ONEOFF", "Subscription " + i + "1" + " from " + subscriptionValue.size() + " is updated");
                    // The count grows only for an update that touched at least one row, or for an
                    // insert that returned a non-null uri.
                    if (no > 0) {
                        count++;
                    }
                } else {
                    Uri uri = contentResolver.insert(SoltetraContentProvider.CONTENT_GOOGLE_SUBSCRIPTION_URI, subscriptionValue);
                    SLog.d("ONEOFF", "Subscription " + i + "1" + " from " + subscriptionValue.size() + " is added");
                    if (uri != null) {
                        count++;
                    }
                }
            }

            if (count > 0) {
                SLog.d("SUB", "Change " + count + " subscriptions.");
                // Receivers registered for the "change_intebt" action learn that stored
                // subscriptions changed; no broadcast is sent when nothing was written.
                SoltetraApplication.getInstance().getBroadcastManager().sendBroadcast(new Intent("change_intebt"));
            }
        }
        return count;
    }

    public static String parsePerQuestionProduct(JsonObject response) {
        String productName = null;
        JsonObject jsonObject = null;
        if (response.get("products") != null) {
            if (response.get("products").isJsonObject()) {
                jsonObject = response.getAsJsonObject("products");
            } else if (response.get("products").isJsonArray()) {
                JsonArray jsonArray = response.getAsJsonArray("products");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject productItem = jsonArray.get(i).getAsJsonObject();
                    String typeOfProduct = GsonUtil.optString(productItem, "@type");
                    if (typeOfProduct.compareTo("PER_QUESTION") == 0) {
                        jsonObject = productItem;
                        break;
                    }
                }
            }
            // Both paths end in the same type check, so a single product object whose type is not
            // "PER_QUESTION" also returns null.
            if (jsonObject != null && !jsonObject.isJsonNull()) {
                String typeOfProduct = GsonUtil.optString(jsonObject, "@type");
                if (typeOfProduct.compareTo("PER_QUESTION") == 0) {
                    return GsonUtil.optString(jsonObject, "@googlePlayId");
                }
            }
        }
        return productName;
    }
}
