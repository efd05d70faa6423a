/*
 * Holds subscription offers read from the local google_subscription_table and gives other code
 * asynchronous helpers to read, count and update those rows. Rows become Subscription objects only
 * through the Builder; a row that fails Builder validation is dropped rather than returned
 * half-filled. Each public *Async method looks at the calling thread: on the main thread, the
 * database work runs on the shared executor and the callback is posted back to the main looper,
 * while on any other thread the work and the callback run inline. Writes are grouped as
 * ContentValues keyed by origin_id and handed to DeserializerUtil.saveSubscriptionsFromCV.
 */
package com.bravovel.soltetra.network.pojos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.bravovel.soltetra.db.DbConvertUtil;
import com.bravovel.soltetra.db.DbHelper;
import com.bravovel.soltetra.network.deserializer.DeserializerUtil;
import com.bravovel.soltetra.util.SLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Value object with no setters; its fields are assigned only in the private constructor from a
 * Builder, and its equality covers every field.
 */
public class Subscription implements Serializable
{
    /**
     * Server-side id, stored as origin_id; the save methods use it as the row key in their
     * ContentValues.
     */
    private int serverID;
    /**
     * Store SKU, stored as googleplay_id; readSubscriptionFromDB matches on this column.
     */
    private String storeProductID;
    private String name;
    private int ordinalNumber;
    private boolean activeSubscription;
    private int questionsCount;
    private boolean readSubscription;
    /**
     * Never null in a built instance, because isValid rejects a builder without a status.
     */
    private VisualStatus subscriptionVisualStatus;

    // details
    private String subscriptionPeriod;
    private String subscriptionDescriptionLine1;
    private String subscriptionDescriptionLine2;
    private String subscriptionDescriptionLine3;
    private String discountDescription;
    private boolean selectAstrologer;
    private boolean increasedQuestionLength;
    /**
     * Null when the stored delete_date is 0 or negative, since getSubscription only sets a date
     * for positive values.
     */
    private Date deleteDate;

    //price
    private String price;

    /**
     * Ids read from a single space-separated column; getSubscription always sets a list, empty
     * when the column is null or empty.
     */
    private List<String> replaceProductIds;

    /**
     * Only reached through safeBuild after isValid passes, so unboxing the Integer and Boolean
     * builder fields cannot meet a null. The list is assigned, not copied, so instance and builder
     * share it.
     */
    private Subscription(final Builder builder)
    {
        this.serverID = builder.serverID;
        this.storeProductID = builder.storeProductID;
        this.name = builder.name;
        this.ordinalNumber = builder.ordinalNumber;
        this.activeSubscription = builder.activeSubscription;
        this.questionsCount = builder.questionsCount;
        this.readSubscription = builder.readSubscription;
        this.subscriptionVisualStatus = builder.subscriptionVisualStatus;
        this.subscriptionPeriod = builder.subscriptionPeriod;
        this.subscriptionDescriptionLine1 = builder.subscriptionDescriptionLine1;
        this.subscriptionDescriptionLine2 = builder.subscriptionDescriptionLine2;
        this.subscriptionDescriptionLine3 = builder.subscriptionDescriptionLine3;
        this.selectAstrologer = builder.selectAstrologer;
        this.increasedQuestionLength = builder.increasedQuestionLength;
        this.deleteDate = builder.deleteDate;
        this.price = builder.price;
        this.replaceProductIds = builder.replaceProductIds;
        this.discountDescription = builder.discountDescription;
    }

    /**
     * Loads every row of the table and keeps the ones that build; with no rows the result is an
     * empty list. The lambda's return value is what readFromDatabase hands back here.
     */
    private static List<Subscription> readSubscriptionsFromDB()
    {
        return DbHelper.readFromDatabase((SQLiteDatabase db) -> {
            SLog.d("Subscription", "Read subscriptions from BD on thread: " + Thread.currentThread().getName());
            final List<Subscription> subs = new LinkedList<>();
            // No selection and no ORDER BY, so the list follows whatever order SQLite returns the
            // rows in.
            final Cursor cursor = db.query("google_subscription_table",
                    null, null,
                    null, null,
                    null,
                    null);

            try
            {
                // moveToFirst is false on an empty cursor, which skips the do/while and returns
                // the empty list.
                if (cursor.moveToFirst())
                {
                    do
                    {
                        final Subscription sub = getSubscription(cursor);
                        // getSubscription returns null for rows that fail validation, such as an
                        // unknown visual status; those rows are left out of the list.
                        if (sub != null)
                        {
                            subs.add(sub);
                        }
                    }
                    while (cursor.moveToNext());
                }
            }
            finally
            {
                // Closing in finally releases the cursor even when getColumnIndexOrThrow throws
                // for a missing column.
                cursor.close();
            }
            return subs;
        });
    }

    /**
     * Looks up one subscription by store SKU; returns null when no row matches or the first
     * matching row fails validation.
     */
    private static Subscription readSubscriptionFromDB(final String sku)
    {
        return DbHelper.readFromDatabase((SQLiteDatabase db) -> {
            SLog.d("Subscription", "Read subscriptions from BD on thread: " + Thread.currentThread().getName());
            final Cursor cursor = db.query("google_subscription_table",
                    null, "googleplay_id=?",
                    new String[]{sku},
                    null,
                    null,
                    null);

            try
            {
                if (cursor.moveToFirst())
                {
                    // If several rows share the SKU, only the first the cursor yields is used.
                    return getSubscription(cursor);
                }
                return null;
            }
            finally
            {
                cursor.close();
            }
        });
    }

    /**
     * Maps the cursor's current row to a Subscription, column by column through the Builder. A
     * missing column throws from getColumnIndexOrThrow, and a row that fails isValid yields null.
     * Integer flag columns pass through DbConvertUtil.convertIntToBoolean.
     */
    private static Subscription getSubscription(Cursor cursor)
    {
        final Builder builder = new Subscription.Builder();
        builder.serverID(cursor.getInt(cursor.getColumnIndexOrThrow("origin_id")));
        builder.storeProductID(cursor.getString(cursor.getColumnIndexOrThrow("googleplay_id")));
        builder.name(cursor.getString(cursor.getColumnIndexOrThrow("subscription_name")));
        builder.ordinalNumber(cursor.getInt(cursor.getColumnIndexOrThrow("ordinal_number")));
        builder.activeSubscription(DbConvertUtil.convertIntToBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("active_subscription"))));
        builder.questionsCount(cursor.getInt(cursor.getColumnIndexOrThrow("question_count")));
        builder.readSubscription(DbConvertUtil.convertIntToBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("read_subscription"))));
        // VisualStatus.of returns null for text it does not recognise; that null then fails
        // isValid and the whole row is dropped.
        builder.subscriptionVisualStatus(VisualStatus.of(cursor.getString(cursor.getColumnIndexOrThrow("subscription_visual_status"))));
        // details
        builder.subscriptionPeriod(cursor.getString(cursor.getColumnIndexOrThrow("subscription_period")));
        builder.subscriptionDescriptionLine1(cursor.getString(cursor.getColumnIndexOrThrow("first_subs_desc_line")));
        builder.subscriptionDescriptionLine2(cursor.getString(cursor.getColumnIndexOrThrow("second_subs_desc_line")));
        builder.subscriptionDescriptionLine3(cursor.getString(cursor.getColumnIndexOrThrow("third_subs_desc_line")));
        builder.discountDescription(cursor.getString(cursor.getColumnIndexOrThrow("discount_description")));
        builder.selectAstrologer(DbConvertUtil.convertIntToBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("select_astrologer"))));
        builder.increasedQuestionLength(DbConvertUtil.convertIntToBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("increase_quest_length"))));
        // Stored as epoch milliseconds; only a positive value becomes a Date, for example 0 leaves
        // deleteDate null.
        final long deleteDate = cursor.getLong(cursor.getColumnIndexOrThrow("delete_date"));
        if (deleteDate > 0)
        {
            builder.deleteDate(new Date(deleteDate));
        }
        builder.price(cursor.getString(cursor.getColumnIndexOrThrow("price")));
        // replacement product ids are stored space-separated
        final String ids = cursor.getString(cursor.getColumnIndexOrThrow("replace_product_ids"));
        List<String> list;
        // Null or empty text gives an empty ArrayList instead of a list holding one empty string.
        if (ids != null && ids.length() > 0)
        {
            // Example: "a b" gives ["a", "b"], while "a  b" with two spaces gives ["a", "", "b"].
            // Arrays.asList returns a fixed-size list, so add and remove on it throw.
            list = Arrays.asList(ids.split(" "));
        }
        else
        {
            list = new ArrayList<>();
        }
        builder.replaceProductIds(list);
        // Returns null instead of throwing when required columns such as the name or period were
        // null.
        return builder.safeBuild();
    }

    /**
     * Counts rows that are active or whose delete_date is exactly 0, the stored value that
     * getSubscription reads as having no delete date.
     */
    private static long countActiveAndOfferSubscriptions()
    {
        return DbHelper.readFromDatabase((SQLiteDatabase db) -> {
            SLog.d("Subscription", "Count active and offer subscriptions from BD on thread: " + Thread.currentThread().getName());
            // The OR makes a row that is both active and has delete_date 0 count once, not twice.
            return DatabaseUtils.queryNumEntries(db, "google_subscription_table",
                    "active_subscription=? OR delete_date=?",
                    new String[]{String.valueOf(DbConvertUtil.convertBooleanToInt(true)),
                            String.valueOf(0)});
        });
    }

    /**
     * Builds one ContentValues per map entry, key as origin_id and value as price, and saves them
     * together. It runs on whatever thread calls it.
     */
    private static boolean savePrices(Map<Integer, String> map)
    {
        SLog.d("Subscription", "Save subscriptions prices to BD on thread: " + Thread.currentThread().getName());
        final List<ContentValues> values = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : map.entrySet())
        {
            final ContentValues cv = new ContentValues();
            cv.put("origin_id", entry.getKey());
            cv.put("price", entry.getValue());
            values.add(cv);
        }
        // Reports success only when the number returned by saveSubscriptionsFromCV equals the
        // number of rows built here.
        return DeserializerUtil.saveSubscriptionsFromCV(values) == values.size();
    }

    /**
     * Marks each given subscription id as read. A null set returns false without touching the
     * database, and null elements are skipped.
     */
    private static boolean saveReadFact(Set<Integer> subscriptionIDs)
    {
        SLog.d("Subscription", "Save read subscriptions fact to BD on thread: " + Thread.currentThread().getName());
        boolean saveReadFactSuccessful = false;
        if (subscriptionIDs != null)
        {
            final List<ContentValues> values = new ArrayList<>();

            for (Integer subscriptionID : subscriptionIDs)
            {
                // Skipping nulls keeps them out of values, so the size check below compares
                // against the rows actually sent.
                if (subscriptionID != null)
                {
                    final ContentValues cv = new ContentValues();
                    cv.put("origin_id", subscriptionID);
                    cv.put("read_subscription", true);
                    values.add(cv);
                }
            }
            // True only when the saved count matches the number of non-null ids.
            saveReadFactSuccessful = DeserializerUtil.saveSubscriptionsFromCV(values) == values.size();
        }
        return saveReadFactSuccessful;
    }

    /**
     * Always hands the work to the executor, whatever thread calls it; the boolean result of
     * savePrices is discarded and nobody is told when it ends.
     */
    public static void savePriceAsync(Map<Integer, String> prices)
    {
        executorService.execute(new Runnable()
        {
            @Override
            public void run()
            {
                savePrices(prices);
            }
        });
    }

    /**
     * Runs saveReadFact and reports the result through the callback, which may be null. Called
     * from the main thread, the save runs on the executor and onSave is posted to the main looper;
     * from any other thread, both happen inline before this method returns.
     */
    public static void saveReadFactAsync(Set<Integer> subscriptionIDs, SubSaveCallback subSaveCallback)
    {
        // The main-thread branch keeps database writes off the UI thread.
        if (isThreadMain())
        {
            executorService.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    final boolean savingResult = saveReadFact(subscriptionIDs);
                    if (subSaveCallback != null)
                    {
                        // Posting to the main looper makes onSave run on the main thread, the
                        // thread that made the call.
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                subSaveCallback.onSave(savingResult);
                            }
                        });
                    }
                }
            });
        }
        else
        {
            // Already on a background thread, so the save blocks here and the callback runs on
            // this same thread.
            final boolean saveReadFact = saveReadFact(subscriptionIDs);
            if (subSaveCallback != null)
            {
                subSaveCallback.onSave(saveReadFact);
            }
        }
    }

    /**
     * Same threading as saveReadFactAsync, but the callback is not checked for null, so callers
     * must pass one.
     */
    public static void readSubscriptionsAsync(SubsReadCallback subsReadCallback)
    {
        if (isThreadMain())
        {
            executorService.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    final List<Subscription> subscriptions = readSubscriptionsFromDB();
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            subsReadCallback.onRead(subscriptions);
                        }
                    });
                }
            });
        }
        else
        {
            // Off the main thread the read is synchronous, so onRead has already run when this
            // method returns.
            subsReadCallback.onRead(readSubscriptionsFromDB());
        }
    }

    /**
     * Single-SKU form of readSubscriptionsAsync; onRead may receive null when no valid row
     * matches.
     */
    public static void readSubscriptionAsync(String sku, SubReadCallback subReadCallback)
    {
        if (isThreadMain())
        {
            executorService.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    final Subscription subscription = readSubscriptionFromDB(sku);
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            subReadCallback.onRead(subscription);
                        }
                    });
                }
            });
        }
        else
        {
            subReadCallback.onRead(readSubscriptionFromDB(sku));
        }
    }

    /**
     * Delivers countActiveAndOfferSubscriptions through the callback with the same thread rule;
     * the callback must be non-null.
     */
    public static void countActiveOfferSubscriptionsAsync(SubOfferCountCallback subOfferCountCallback)
    {
        if (isThreadMain())
        {
            executorService.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    final long count = countActiveAndOfferSubscriptions();
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            subOfferCountCallback.onCount(count);
                        }
                    });
                }
            });
        }
        else
        {
            subOfferCountCallback.onCount(countActiveAndOfferSubscriptions());
        }
    }

    /**
     * Compares thread ids of the main looper's thread and the current thread; this result picks
     * between the inline path and the executor path in each *Async method.
     */
    private static boolean isThreadMain()
    {
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * Gets the number of active or undeleted rows.
     */
    public interface SubOfferCountCallback
    {
        void onCount(long count);
    }

    /**
     * Gets the list of valid subscriptions, empty when none are stored.
     */
    public interface SubsReadCallback
    {
        void onRead(List<Subscription> subs);
    }

    /**
     * Gets the matched subscription, or null.
     */
    public interface SubReadCallback
    {
        void onRead(Subscription sub);
    }

    /**
     * Gets whether every row sent to the save was reported saved.
     */
    public interface SubSaveCallback
    {
        void onSave(boolean successful);
    }

    public int getServerID()
    {
        return serverID;
    }

    public String getStoreProductID()
    {
        return storeProductID;
    }

    public String getName()
    {
        return name;
    }

    public int getOrdinalNumber()
    {
        return ordinalNumber;
    }

    public boolean isActiveSubscription()
    {
        return activeSubscription;
    }

    public int getQuestionsCount()
    {
        return questionsCount;
    }

    public boolean isReadSubscription()
    {
        return readSubscription;
    }

    public VisualStatus getSubscriptionVisualStatus()
    {
        return subscriptionVisualStatus;
    }

    public String getSubscriptionPeriod()
    {
        return subscriptionPeriod;
    }

    public String getSubscriptionDescriptionLine1()
    {
        return subscriptionDescriptionLine1;
    }

    public String getSubscriptionDescriptionLine2()
    {
        return subscriptionDescriptionLine2;
    }

    public String getSubscriptionDescriptionLine3()
    {
        return subscriptionDescriptionLine3;
    }

    public String getDiscountDescription()
    {
        return discountDescription;
    }

    public boolean isSelectAstrologer()
    {
        return selectAstrologer;
    }

    public boolean isIncreasedQuestionLength()
    {
        return increasedQuestionLength;
    }

    public Date getDeleteDate()
    {
        return deleteDate;
    }

    public String getPrice()
    {
        return price;
    }

    /**
     * May be a fixed-size list from Arrays.asList, so callers should not add to or remove from it.
     */
    public List<String> getReplaceProductIds()
    {
        return replaceProductIds;
    }

    /**
     * Lists every field, quoting the string fields, for logging.
     */
    @Override
    public String toString()
    {
        return "Subscription{" +
                ", serverID=" + serverID +
                ", storeProductID='" + storeProductID + '\'' +
                ", name='" + name + '\'' +
                ", ordinalNumber=" + ordinalNumber +
                ", activeSubscription=" + activeSubscription +
                ", questionsCount=" + questionsCount +
                ", readSubscription=" + readSubscription +
                ", subscriptionVisualStatus=" + subscriptionVisualStatus +
                ", subscriptionPeriod='" + subscriptionPeriod + '\'' +
                ", subscriptionDescriptionLine1='" + subscriptionDescriptionLine1 + '\'' +
                ", subscriptionDescriptionLine2='" + subscriptionDescriptionLine2 + '\'' +
                ", subscriptionDescriptionLine3='" + subscriptionDescriptionLine3 + '\'' +
                ", discountDescription='" + discountDescription + '\'' +
                ", selectAstrologer=" + selectAstrologer +
                ", increasedQuestionLength=" + increasedQuestionLength +
                ", deleteDate=" + deleteDate +
                ", price='" + price + '\'' +
                ", replaceProductIds='" + replaceProductIds + '\'' +
                '}';
    }

    /**
     * Compares all fields, including price, the delete date and the replacement id list; the enum
     * status is compared by identity, and null-safe checks are used for the object fields.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Subscription that = (Subscription) o;

        if (serverID != that.serverID) return false;
        if (ordinalNumber != that.ordinalNumber) return false;
        if (activeSubscription != that.activeSubscription) return false;
        if (questionsCount != that.questionsCount) return false;
        if (readSubscription != that.readSubscription) return false;
        if (selectAstrologer != that.selectAstrologer) return false;
        if (increasedQuestionLength != that.increasedQuestionLength) return false;
        if (storeProductID != null ? !storeProductID.equals(that.storeProductID) : that.storeProductID != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (subscriptionVisualStatus != that.subscriptionVisualStatus) return false;
        if (subscriptionPeriod != null ? !subscriptionPeriod.equals(that.subscriptionPeriod) : that.subscriptionPeriod != null)
            return false;
        if (subscriptionDescriptionLine1 != null ? !subscriptionDescriptionLine1.equals(that.subscriptionDescriptionLine1) : that.subscriptionDescriptionLine1 != null)
            return false;
        if (subscriptionDescriptionLine2 != null ? !subscriptionDescriptionLine2.equals(that.subscriptionDescriptionLine2) : that.subscriptionDescriptionLine2 != null)
            return false;
        if (subscriptionDescriptionLine3 != null ? !subscriptionDescriptionLine3.equals(that.subscriptionDescriptionLine3) : that.subscriptionDescriptionLine3 != null)
            return false;
        if (discountDescription != null ? !discountDescription.equals(that.discountDescription) : that.discountDescription != null)
            return false;
        if (deleteDate != null ? !deleteDate.equals(that.deleteDate) : that.deleteDate != null)
            return false;
        if (replaceProductIds != null ? !replaceProductIds.equals(that.replaceProductIds) : that.replaceProductIds != null)
            return false;
        return price != null ? price.equals(that.price) : that.price == null;
    }

    /**
     * Folds the same fields that equals compares, each multiplied in with 31 and nulls counted as
     * 0, so equal objects get equal hashes.
     */
    @Override
    public int hashCode()
    {
        int result = serverID;
        result = 31 * result + (storeProductID != null ? storeProductID.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + ordinalNumber;
        result = 31 * result + (activeSubscription ? 1 : 0);
        result = 31 * result + questionsCount;
        result = 31 * result + (readSubscription ? 1 : 0);
        result = 31 * result + (subscriptionVisualStatus != null ? subscriptionVisualStatus.hashCode() : 0);
        result = 31 * result + (subscriptionPeriod != null ? subscriptionPeriod.hashCode() : 0);
        result = 31 * result + (subscriptionDescriptionLine1 != null ? subscriptionDescriptionLine1.hashCode() : 0);
        result = 31 * result + (subscriptionDescriptionLine2 != null ? subscriptionDescriptionLine2.hashCode() : 0);
        result = 31 * result + (subscriptionDescriptionLine3 != null ? subscriptionDescriptionLine3.hashCode() : 0);
        result = 31 * result + (discountDescription != null ? discountDescription.hashCode() : 0);
        result = 31 * result + (selectAstrologer ? 1 : 0);
        result = 31 * result + (increasedQuestionLength ? 1 : 0);
        result = 31 * result + (deleteDate != null ? deleteDate.hashCode() : 0);
        result = 31 * result + (replaceProductIds != null ? replaceProductIds.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        return result;
    }

    /**
     * Collects values field by field and builds a Subscription only when isValid passes. The
     * setters can be called in any order and each returns the builder for chaining.
     */
    public static final class Builder
    {
        /**
         * Boxed types let null mean "never set", which isValid relies on for the primitive fields
         * of Subscription.
         */
        private Integer serverID;
        private String storeProductID;
        private String name;
        private Integer ordinalNumber;
        private Boolean activeSubscription;
        private Integer questionsCount;
        private Boolean readSubscription;
        private VisualStatus subscriptionVisualStatus;

        // details
        private String subscriptionPeriod;
        private String subscriptionDescriptionLine1;
        private String subscriptionDescriptionLine2;
        private String subscriptionDescriptionLine3;
        private String discountDescription;
        private Boolean selectAstrologer;
        private Boolean increasedQuestionLength;
        private Date deleteDate;

        //price
        private String price;

        private List<String> replaceProductIds;

        /**
         * Starts with an empty mutable list, so a builder that never sets ids still yields a
         * non-null list.
         */
        public Builder()
        {
            this.replaceProductIds = new ArrayList<>();
        }

        public Builder serverID(final int serverID)
        {
            this.serverID = serverID;
            return this;
        }

        public Builder storeProductID(final String storeProductID)
        {
            this.storeProductID = storeProductID;
            return this;
        }

        public Builder name(final String name)
        {
            this.name = name;
            return this;
        }

        public Builder ordinalNumber(final int ordinalNumber)
        {
            this.ordinalNumber = ordinalNumber;
            return this;
        }

        public Builder activeSubscription(final boolean activeSubscription)
        {
            this.activeSubscription = activeSubscription;
            return this;
        }

        public Builder questionsCount(final int questionsCount)
        {
            this.questionsCount = questionsCount;
            return this;
        }

        public Builder readSubscription(final boolean readSubscription)
        {
            this.readSubscription = readSubscription;
            return this;
        }

        public Builder subscriptionVisualStatus(final VisualStatus subscriptionVisualStatus)
        {
            this.subscriptionVisualStatus = subscriptionVisualStatus;
            return this;
        }

        // details
        public Builder subscriptionPeriod(final String subscriptionPeriod)
        {
            this.subscriptionPeriod = subscriptionPeriod;
            return this;
        }

        public Builder subscriptionDescriptionLine1(final String subscriptionDescriptionLine1)
        {
            this.subscriptionDescriptionLine1 = subscriptionDescriptionLine1;
            return this;
        }

        public Builder subscriptionDescriptionLine2(final String subscriptionDescriptionLine2)
        {
            this.subscriptionDescriptionLine2 = subscriptionDescriptionLine2;
            return this;
        }

        public Builder subscriptionDescriptionLine3(final String subscriptionDescriptionLine3)
        {
            this.subscriptionDescriptionLine3 = subscriptionDescriptionLine3;
            return this;
        }

        public Builder discountDescription(final String discountDescription)
        {
            this.discountDescription = discountDescription;
            return this;
        }

        public Builder selectAstrologer(final boolean selectAstrologer)
        {
            this.selectAstrologer = selectAstrologer;
            return this;
        }

        public Builder increasedQuestionLength(final boolean increasedQuestionLength)
        {
            this.increasedQuestionLength = increasedQuestionLength;
            return this;
        }

        public Builder deleteDate(final Date deleteDate)
        {
            this.deleteDate = deleteDate;
            return this;
        }

        public Builder price(String price)
        {
            this.price = price;
            return this;
        }

        /**
         * Replaces the default list, and isValid does not check it, so passing null gives a
         * Subscription with a null id list.
         */
        public Builder replaceProductIds(List<String> replaceProductIds)
        {
            this.replaceProductIds = replaceProductIds;
            return this;
        }

        /**
         * Returns null, not an exception, when a required field is missing; callers must check the
         * result, as readSubscriptionsFromDB does.
         */
        public Subscription safeBuild()
        {
            if (isValid())
            {
                return new Subscription(this);
            }
            return null;
        }

        /**
         * Descriptions, discount, price, delete date and replacement ids are optional. Both
         * feature flags have to be set.
         */
        public boolean isValid()
        {
            // Example: a builder fed by getSubscription with an unrecognised status has a null
            // subscriptionVisualStatus and fails here.
            return (this.serverID != null &&
                    this.storeProductID != null &&
                    this.name != null &&
                    this.ordinalNumber != null &&
                    this.activeSubscription != null &&
                    this.questionsCount != null &&
                    this.readSubscription != null &&
                    this.subscriptionVisualStatus != null &&
                    this.subscriptionPeriod != null &&
                    (this.selectAstrologer != null &&
                            this.increasedQuestionLength != null));
        }
    }

    /**
     * Purchase states of an offer, each with display text separate from its constant name.
     */
    public enum VisualStatus
    {
        NOT_PURCHASED("NOT PURCHASED"),
        PROCESSING("PROCESSING"),
        ACTIVE("ACTIVE"),
        PURCHASED("PURCHASED");

        /**
         * Display text, returned only by toVisual; VisualStatus.of does not match against it.
         */
        private final String visualStatus;

        VisualStatus(String status)
        {
            this.visualStatus = status;
        }

        /**
         * Matches s exactly and case-sensitively against the constant names, so "PURCHASED" gives
         * PURCHASED while "NOT PURCHASED" with a space matches none. Unmatched or null input logs
         * a warning and returns null.
         */
        public static VisualStatus of(final String s)
        {
            if (NOT_PURCHASED.name().equals(s))
            {
                return NOT_PURCHASED;
            }
            else if (NOT_PURCHASED.name().equals(s))
            {
                return NOT_PURCHASED;
            }
            else if (ACTIVE.name().equals(s))
            {
                return ACTIVE;
            }
            else if (PROCESSING.name().equals(s))
            {
                return PROCESSING;
            }
            else if (PURCHASED.name().equals(s))
            {
                return PURCHASED;
            }
            SLog.w("VisualStatus", "Invalid VisualStatus name: " + s);
            return null;
        }

        /**
         * Gives the display text, such as "NOT PURCHASED" for NOT_PURCHASED; status must be
         * non-null or the field access throws.
         */
        public static String toVisual(final VisualStatus status)
        {
            return status.visualStatus;
        }
    }

    /**
     * Cached pool shared by every *Async method. It creates threads as needed and reuses idle
     * ones, so overlapping requests run in parallel with no ordering between them.
     */
    private static final ExecutorService executorService = Executors.newCachedThreadPool();
}
