/*
 * Writes server message data into the message table through the content provider.
 * rewriteMessageInDbWithServerLogic is the main path. It first either replaces the one-off message
 * row, or, when none came and the profile has no free questions left, deletes the one-off rows. It
 * then bulk-writes the regular messages. Every call goes through the context's ContentResolver to
 * CONTENT_MESSAGES_URI, so the provider's URI matching and change notifications apply to all of
 * them.
 */
package com.bravovel.soltetra.db.contentprovider;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import com.bravovel.soltetra.db.factory.FromValueToDbValuesFactory;
import com.bravovel.soltetra.dto.MessageDto;
import com.bravovel.soltetra.network.pojos.request.CustomerProfileDto;
import com.bravovel.soltetra.util.SLog;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MessageDao {

    /**
     * Appending the id as a path segment makes the provider match the single-message URI and
     * delete by _id. A non-numeric id fails the match and the provider throws.
     */
    public static void deleteMessageById(final String id, final Context context) {
         Uri uri = Uri.parse(SoltetraContentProvider.CONTENT_MESSAGES_URI +  "/" + id);
        context.getContentResolver().delete(uri , null,null);
    }

    public static void deleteAllOneOffMessages(final Context context) {
        // One-off rows are the ones whose server_oneoff_message column equals 1.
        final String[] selectionArgs = {"1"};
        context.getContentResolver().delete(SoltetraContentProvider.CONTENT_MESSAGES_URI, "server_oneoff_message=?", selectionArgs);
    }

    /**
     * Builds one delete operation per quid and applies them all in a single batch. A failure is
     * only logged, so the caller gets no signal that rows may remain.
     */
    public static void deleteAllQuidEqualMessages(final Context context,final List<String> quids) {

        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (String quid : quids)
        {
            operations.add( ContentProviderOperation.newDelete(SoltetraContentProvider.CONTENT_MESSAGES_URI)
                    .withSelection("quid=?", new String[]{quid}).build());
        }
        try {
            context.getContentResolver().applyBatch(SoltetraContentProvider.getAUTHORITY(), operations);
        } catch (RemoteException|OperationApplicationException e) {
            SLog.d(MessageDao.class.getSimpleName(), "Can't delete quid equal messages " + e.getMessage());
        }
    }

    public static void replaceAllOneOffMessages(final Context context, final ContentValues oneOffMessage) {
        SLog.d("MessagDao", "replaceAllOneOffMessages: " + oneOffMessage.toString());
        final String[] selectionArgs = {"1"};
        // Update-then-insert: every existing one-off row takes the new values, and a new row is
        // inserted only when the update matched no rows.
        final int rowsUpdated =  context.getContentResolver().update
                (SoltetraContentProvider.CONTENT_MESSAGES_URI,
                        oneOffMessage,
                        "server_oneoff_message=?",
                        selectionArgs);
        if (rowsUpdated == 0) {
            SLog.d("Cursor", "NOT UPDATED! SO INSERT");
            context.getContentResolver().insert(SoltetraContentProvider.CONTENT_MESSAGES_URI, oneOffMessage);
        }
    }

    public static boolean rewriteMessageInDbWithServerLogic(Context context,
                                                            ArrayList<MessageDto> messagesFromServer,
                                                            MessageDto oneOffMessageFromServer,
                                                            CustomerProfileDto customerProfileDto)
            throws IOException, SQLException {
        SLog.d("MessagDao", "rewriteMessageInDbWithServerLogic: ");

        // A one-off message from the server always wins. Otherwise the one-off rows are removed
        // only when the profile reports fewer than 1 free question: 0 removes them, 2 keeps them.
        // With no profile, nothing changes.
        if (oneOffMessageFromServer != null) {
            SLog.d("ONEOFFF", " oneOffMessageFromServer != null");
            MessageDao.replaceAllOneOffMessages(context,
                    FromValueToDbValuesFactory.getMessageContentValues(oneOffMessageFromServer));

        } else {
            SLog.d("ONEOFFF", " oneOffMessageFromServer == null");
            if (customerProfileDto != null) {
                SLog.d("ONEOFFF", " customerProfileDto!=null");
                if (customerProfileDto.getNumberOfFreeQuestions() < 1) {
                    SLog.d("ONEOFF", " START DELETE");
                    MessageDao.deleteAllOneOffMessages(context);
                }
            } else {
                SLog.d("ONEOFFF", " customerProfileDto==null");
            }
        }
        // Regular messages are written on every branch, after the one-off handling.
        return MessageDao.writeBunchOfMessages(context, messagesFromServer);

    }

    public static boolean writeBunchOfMessages(final Context context, ArrayList<MessageDto> list) {
        SLog.d(MessageDao.class.getSimpleName(), " START WRITE BUNCH OF MESSAGE");
        SLog.d(MessageDao.class.getSimpleName(), "BEFORE CONVERTING");
        // Each DTO becomes one ContentValues, built by the factory with the context.
        final ContentValues[] cvarray = FromValueToDbValuesFactory.getMessagesContentValuesArray(context, list);
        SLog.d(MessageDao.class.getSimpleName(), "AFTER CONVERTING");
        // The provider's bulkInsert counts only newly inserted rows. Updated and deleted rows add
        // nothing to this number.
        int rowsupdated = context.getContentResolver().bulkInsert(SoltetraContentProvider.CONTENT_MESSAGES_URI, cvarray);
        SLog.d(MessageDao.class.getSimpleName(), "FINISH WRITE BUNCH OF MESSAGE");
        SLog.d(MessageDao.class.getSimpleName(), "COUNT OF UPDATED " + rowsupdated);
        // True only if at least one row was new. For example, 3 updates and 0 inserts return
        // false.
        boolean hasNew = rowsupdated > 0;
        return hasNew;
    }
}
