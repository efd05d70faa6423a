/*
 * Handles incoming push messages and drops any message without a "message" field. It first offers
 * each message to in-app listeners through a local broadcast. Only when no receiver takes the
 * broadcast does it post a system notification that opens MainActivity; posting also increments
 * the stored unread count, which is shown as the notification number. For every message it
 * handles, the launcher badge is then set from the payload's badge value.
 */
package com.bravovel.soltetra.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.activity.MainActivity;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.google.android.gms.gcm.GcmListenerService;

import java.util.Locale;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SoltetraGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");
        if (message == null) {
            return;
        }
        // Sound is on only when the value is "true", in any letter case and with surrounding
        // spaces allowed. A missing or different value means vibration and lights only.
        boolean sound = "true".equals(data.getString("sound", "").trim().toLowerCase(Locale.US));
        // Defaults to 1 when the field is absent; a non-numeric value throws
        // NumberFormatException.
        int badge = Integer.valueOf(data.getString("badge", "1"));

        SLog.d("GCM", "Receive push. Message: " + message);
        Intent localBroadcast = new Intent("com.bravovel.soltetra.GCM_MESSAGE");
        // sendBroadcast returns false when no receiver is registered for this action, and only
        // then is a notification built. The broadcast carries no extras, so receivers learn only
        // that a message arrived.
        if (!LocalBroadcastManager.getInstance(this).sendBroadcast(localBroadcast)) {
            Context context = getApplicationContext();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                SLog.w("GCM", "NotificationManager service is unavailable.");
            } else {

                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Incremented and stored only when a notification is posted; for example, a stored
                // 2 becomes 3 and is shown as the number.
                int unreadCount = SharedPreferencesUtil.getUnreadCount() + 1;
                SharedPreferencesUtil.setUnreadCount(unreadCount);

                // Notification channels exist from Android O on. The channel is created the first
                // time, and later lookups find it and reuse it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel("com.bravovel.soltetra.notification.channel.main") == null) {
                    NotificationChannel notificationChannel = new NotificationChannel("com.bravovel.soltetra.notification.channel.main", "Soltetra notifications", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.bravovel.soltetra.notification.channel.main");
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setAutoCancel(true);
                builder.setTicker(message);
                builder.setContentTitle("Soltetra");
                builder.setContentText(message);
                builder.setNumber(unreadCount);
                // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
                // PendingIntent, all of them opening MainActivity with CLEAR_TOP.
                builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                builder.setPriority(Notification.PRIORITY_LOW);
                if (sound) {
                    builder.setDefaults(Notification.DEFAULT_ALL);
                } else {
                    builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                }

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
                bigTextStyle.bigText(message);

                // Using the current time in milliseconds as the tag gives each notification its
                // own tag, so new notifications appear beside old ones instead of replacing them.
                notificationManager.notify(System.currentTimeMillis() + "", 0, builder.build());
            }
        }

        // The badge comes from the payload, not the unread count, and is applied even when an
        // in-app receiver took the broadcast.
        ShortcutBadger.applyCount(getApplicationContext(), badge);
    }
}
