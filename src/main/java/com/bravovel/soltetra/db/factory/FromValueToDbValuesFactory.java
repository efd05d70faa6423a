/*
 * Builds Android ContentValues rows for the message and astrologer tables from MessageDto and
 * AstrologDto objects, and creates new user-authored MessageDto instances. getMessageContentValues
 * builds each row for the batch method getMessagesContentValuesArray. That batch method also
 * passes the batch's non-blank quids to MessageDao.deleteAllQuidEqualMessages before it returns.
 * getContentValuesFromMessage is a separate single-row builder with a different column set. All
 * methods are static and keep no state.
 */
package com.bravovel.soltetra.db.factory;

import android.content.ContentValues;
import android.content.Context;

import com.bravovel.soltetra.db.DbConvertUtil;
import com.bravovel.soltetra.db.contentprovider.MessageDao;
import com.bravovel.soltetra.dto.AstrologDto;
import com.bravovel.soltetra.dto.MessageDto;
import com.bravovel.soltetra.dto.SenderType;
import com.bravovel.soltetra.util.SLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FromValueToDbValuesFactory {

    /**
     * Creates an outgoing user message whose id is the current time in whole seconds as a string,
     * e.g. 12345678 ms gives "12345", so two calls within one second produce the same id. The id
     * argument becomes the quid, and the post date comes from a second clock read.
     */
    public static MessageDto getNewMessage(String text,String id)
    {
        long timeStamp = System.currentTimeMillis() / 1000;
        String idN = String.valueOf(timeStamp);
        String message = text;
        MessageDto m = new MessageDto();
        m.setId(idN);
        m.setTextMessage(message);
        m.setSenderType(SenderType.USER.getName());
        m.setState(4);
        m.setQuid(id);
        m.setPostDate(new Date(System.currentTimeMillis()));
        return m;
    }

    /**
     * Unlike getMessageContentValues, this writes quid and state and fixes technical_message to 0.
     * It omits server_oneoff_message and deleteDate and passes the flag values to put without
     * DbConvertUtil. The post date must be non-null, since getTime is called on it unchecked.
     */
    public static ContentValues getContentValuesFromMessage(MessageDto message){
        ContentValues vals = new ContentValues();
        vals.put("author_id", message.getAuthorId());
        vals.put("text", message.getTextMessage());
        vals.put("_id", message.getId());
        vals.put("isMarkNeeded", message.getIsMarkNeeded());
        vals.put("markValue",message.getMarkValue());
        vals.put("author_type", message.getSenderType());
        vals.put("state", message.getState());
        vals.put("quid", message.getQuid());
        vals.put("date_of_post", message.getPostDate().getTime());
        vals.put("technical_message", 0);
        vals.put("minimumMarkScoreForRate", message.getMinimumMarkScoreForRate());
        vals.put("shareRequired", message.isShareRequiredMessage());
        vals.put("isRateTypeButton", message.getIsRateTypeButton());
        vals.put("rateButtonText", message.getRateButtonText());
        vals.put("shareText", message.getTextShare());
        vals.put("isFeedbackOn", message.isFeedbackOn());
        vals.put("isFeedbackSent", message.isFeedbackSent());
        return vals;
    }



    /**
     * Row layout used by the batch path; quid and state are not put, so an insert of this row
     * leaves them at their table defaults.
     */
    public static ContentValues getMessageContentValues(MessageDto dto) {

        ContentValues values = new ContentValues();

        values.put("text", dto.getTextMessage());
        values.put("shareText", dto.getTextShare());
        values.put("_id", dto.getId());
        values.put("author_type", dto.getSenderType());
        values.put("author_id", dto.getAuthorId());
        // A null post date leaves date_of_post out of the row instead of storing null.
        if (dto.getPostDate() != null)
            values.put("date_of_post", dto.getPostDate().getTime());

        setBoolParts(dto, values);
        setRatingValues(dto, values);

        values.put("deleteDate", dto.getDeleteDate());

        return values;
    }

    private static void setRatingValues(MessageDto dto, ContentValues values) {
        values.put("markValue", dto.getMarkValue());
        values.put("minimumMarkScoreForRate", dto.getMinimumMarkScoreForRate());
        values.put("rateButtonText", dto.getRateButtonText());
    }

    /**
     * Every flag goes through DbConvertUtil.convertBooleanToInt before being put into its integer
     * column; the SLog line repeats the isMarkNeeded conversion only to log it.
     */
    private static void setBoolParts(MessageDto dto, ContentValues values) {
        SLog.d("Rating", "DbConvertUtil.convertBooleanToInt(dto.getIsMarkNeeded() " + DbConvertUtil.convertBooleanToInt(dto.getIsMarkNeeded()));

        values.put("technical_message", DbConvertUtil.convertBooleanToInt(dto.getTechnicalMessage()));
        values.put("server_oneoff_message", DbConvertUtil.convertBooleanToInt(dto.getOneOffMessage()));
        values.put("shareRequired", DbConvertUtil.convertBooleanToInt(dto.isShareRequiredMessage()));

        values.put("isMarkNeeded", DbConvertUtil.convertBooleanToInt(dto.getIsMarkNeeded()));
        values.put("isRateTypeButton", DbConvertUtil.convertBooleanToInt(dto.getIsRateTypeButton()));

        values.put("isFeedbackOn", DbConvertUtil.convertBooleanToInt(dto.isFeedbackOn()));
        values.put("isFeedbackSent", DbConvertUtil.convertBooleanToInt(dto.isFeedbackSent()));
    }





    public static ContentValues getAstologsContentValues(AstrologDto dto) {
                ContentValues values = new ContentValues();
                values.put("_id", dto.getId());
                values.put("photo_id", dto.getPhotoId());
                values.put("surname", dto.getSurname());
                values.put("name", dto.getName());
                values.put("description", dto.getDescription());
                values.put("type", dto.getType());
                return values;
    }

    /**
     * Each dto must have a non-null quid, or trim throws. Quids that are blank after trimming are
     * left out of the list given to MessageDao.deleteAllQuidEqualMessages, which runs once before
     * the array is returned. An empty input returns a zero-length array and skips the DAO call.
     */
    public static ContentValues[] getMessagesContentValuesArray(final Context context ,final List<MessageDto> dtos)
    {
        SLog.d("BugAdapter", " FACTORY getMessagesContentValuesArray");
        if(!dtos.isEmpty()){
        SLog.d("BugAdapter", "dtos count "+dtos.size());
        List<ContentValues> contentValuesArrayList = new ArrayList<>();
        List<String> quidsList = new ArrayList<>();
        for (MessageDto dto : dtos) {
            String quid = dto.getQuid().trim();
            if(!quid.isEmpty())
                quidsList.add(quid);
            contentValuesArrayList.add(getMessageContentValues(dto));
        }
       MessageDao.deleteAllQuidEqualMessages(context,quidsList);
        return contentValuesArrayList.toArray(new ContentValues[contentValuesArrayList.size()]);}
        else {
            SLog.d("BugAdapter", " dtos empty");
            return new ContentValues[0];
        }
    }

    /**
     * Converts each astrologer in list order; an empty list yields a zero-length array.
     */
    public static ContentValues[] getAstrologsContentValuesArray(List<AstrologDto> dtos) {
        List<ContentValues> contentValuesArrayList = new ArrayList<>();
        for (AstrologDto dto : dtos) {
            contentValuesArrayList.add(getAstologsContentValues(dto));
        }
        return contentValuesArrayList.toArray(new ContentValues[contentValuesArrayList.size()]);
    }


}
