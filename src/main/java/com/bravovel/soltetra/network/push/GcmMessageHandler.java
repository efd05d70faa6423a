package com.bravovel.soltetra.network.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.activity.MainActivity;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Date;

public class GcmMessageHandler extends IntentService {

    public static final String TITLE = "Soltetra";
    private static final int TEXT_MESSAGE_ID = 10;

    public GcmMessageHandler() {
        super("GcmMessageHandler");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        String mes = extras.getString("message");
        String sound = extras.getString("sound");
        Intent RTRetur = new Intent("com.bravovel.soltetra.RECEIVE_JSON");
        // sendBroadcast returns true only if some local receiver matched this action; when none
        // did, a system notification is posted instead.
        boolean isActive = LocalBroadcastManager.getInstance(this).sendBroadcast(RTRetur);
        if (!isActive) {
            Context context = getApplicationContext();

            Intent notiftIntent = new Intent(context, MainActivity.class);

            // The stored unread count is raised before the notification is built, so the badge
            // number includes this message.
            int number = SharedPreferencesUtil.getUnreadCount() + 1;
            SharedPreferencesUtil.setUnreadCount(number);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setAutoCancel(true)
                    .setTicker(mes)
                    .setContentTitle(TITLE)
                    .setContentText(mes)
                    .setNumber(number)
                    .setWhen(new Date().getTime())
                    .setContentIntent(PendingIntent.getActivity(context, 0, notiftIntent, Intent.FLAG_ACTIVITY_NEW_TASK))
                    .setPriority(Notification.PRIORITY_LOW);
            // Only the exact string "true" turns sound on; null or any other value gives vibration
            // and lights only.
            if ("true".equals(sound)) {
                builder.setDefaults(Notification.DEFAULT_ALL);
            } else {
                builder.setDefaults(Notification.DEFAULT_VIBRATE
                        | Notification.DEFAULT_LIGHTS);
            }

            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle(builder);
            bigStyle.bigText(mes);

            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id means each new message replaces the previous notification instead of
            // adding another.
            mNotificationManager.notify(TEXT_MESSAGE_ID, builder.build());
        }


        Log.i("GCM", "Received : (" + messageType + ")  " + extras.getString("message"));

        // Releases the wake lock taken by the wakeful receiver, so it must stay the last step.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
