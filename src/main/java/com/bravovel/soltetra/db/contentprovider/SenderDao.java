/*
 * Stores two lists of sender records, one for astrologers and one for users. Each list is
 * bulk-inserted into its own provider URI, which the provider maps to its own table, where rows
 * are upserted by _id.
 */
package com.bravovel.soltetra.db.contentprovider;

import android.content.ContentValues;
import android.content.Context;

import com.bravovel.soltetra.db.factory.FromValueToDbValuesFactory;
import com.bravovel.soltetra.dto.AstrologDto;

import java.util.ArrayList;

public class SenderDao {

    public static void writeBunchOfAstrologs(final Context context, final ArrayList<AstrologDto> astrologsList, final ArrayList<AstrologDto> userList) {
        // An empty list is skipped, so it makes no bulk call and triggers no change notification.
        if (!astrologsList.isEmpty()) {
            final ContentValues[] cvarray = FromValueToDbValuesFactory.getAstrologsContentValuesArray(astrologsList);
            context.getContentResolver().bulkInsert(SoltetraContentProvider.CONTENT_URI_SENDERS_ASTROLOGS, cvarray);
        }
        if (!userList.isEmpty()) {
            // Both lists use the same converter; only the target URI differs.
            final ContentValues[] cvarray = FromValueToDbValuesFactory.getAstrologsContentValuesArray(userList);
            context.getContentResolver().bulkInsert(SoltetraContentProvider.CONTENT_URI_SENDERS_USERS, cvarray);
        }
    }


}
