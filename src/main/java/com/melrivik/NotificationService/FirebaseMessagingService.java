/*
 * Receives Firebase Cloud Messaging events: a refreshed token is saved to preferences under
 * "push_token", and incoming messages become local notifications. onMessageReceived reads the
 * "notification" preference into a field. When that preference is on, it passes notification
 * payloads straight to sendNotification and sends data payloads through handleDataMessage, which
 * first pulls title, type and message out of the JSON. sendNotification builds a notification that
 * reopens ActivitySplash and posts it on a channel named after the app. clearNotifications can be
 * called from anywhere with a Context to remove what this app has posted.
 */
package com.melrivik.NotificationService;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.melrivik.GPSC;
import com.melrivik.R;
import com.melrivik.activity.ActivitySplash;
import com.melrivik.utils.GpscPrefManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    private static final String TAG = FirebaseMessagingService.class.getSimpleName();

    /**
     * Static so other components can call it without a service instance; cancelAll also removes
     * the notification that sendNotification posts under id 0.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Firebase calls this when the token is generated or rotated, so the stored token is
     * overwritten with the latest value each time.
     */
    @Override
    public void onNewToken(@NonNull String refreshedToken) {
        super.onNewToken(refreshedToken);

        Log.e(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);

    }

    /**
     * Stores the FCM token in the local preferences.
     */
    private void sendRegistrationToServer(String token) {
        Log.e(TAG, "sendRegistrationTokenToServer(" + token + ")");

        // A null token leaves any previously stored "push_token" untouched.
        if (token != null) {
            GpscPrefManager.getInstance(this).saveStringPref("push_token", token);
        }

    }

    /**
     * Re-read from preferences on every message, so changing the "notification" setting applies
     * from the next message; an unset preference counts as enabled.
     */
    boolean notification;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
       notification =  GpscPrefManager.getInstance(this).getBooleanPreference("notification",true);
        Log.e(TAG, "-------"+notification);
        if (remoteMessage == null) {
            return;
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            // Notification payloads always use the app name as title, ignoring the payload's own
            // title, and pass an empty link.
            if (notification){
                sendNotification(this, remoteMessage.getNotification().getBody(), getString(R.string.app_name), "");
            }
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            JSONObject objData = null;
            try {
                // Any exception here or inside handleDataMessage, including the RuntimeException
                // it wraps a JSONException in, is caught below and only logged, so the payload log
                // line after the try still runs.
                objData = new JSONObject(remoteMessage.getData());
                if (notification){
                    handleDataMessage(objData, remoteMessage.getData().toString());
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());

            }

            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
        }
    }

    private void handleDataMessage(JSONObject json, String strJson) {
        Log.e(TAG, "push json: " + json);

        try {
            JSONObject data = json;
            // Accepts two shapes: fields at the top level, or a "data" key whose value is itself a
            // JSON string, e.g. {"data":"{\"message\":\"Hi\"}"} yields message "Hi".
            if (json.has("data")) {
                data = new JSONObject(json.getString("data"));
            }

            // An absent key leaves its variable as an empty string, so the checks below only need
            // to test length.
            String title = "";
            if (data.has("title")) {
                title = data.getString("title");
            }
            String type = "";
            if (data.has("type")) {
                type = data.getString("type");
            }
            String message = "";
            if (data.has("message")) {
                message = data.getString("message");
            }
            String timeStamp = "";
            if (data.has("timestamp")) {
                timeStamp = data.getString("timestamp");
            }
            String image = "";
            if (data.has("image")) {
                image = data.getString("image");
            }
            String thumbnail = "";
            if (data.has("thumbnail")) {
                thumbnail = data.getString("thumbnail");
            }
            String link = "";
            if (data.has("link")) {
                link = data.getString("link");
            }

            // Logged for every data message that reaches this point, before it is known whether a
            // notification will be shown.
            GPSC.logCustomEvent(this.getApplicationContext(), "notification", "noti_click");

            // An empty or missing type keeps whatever "notification_type" was stored before.
            if (type != null && type.length() > 0) {
                GpscPrefManager.getInstance(getApplicationContext()).saveStringPref("notification_type", type);
            }
            // A data message without a "message" value posts nothing.
            if (message != null && message.length() > 0) {
                sendNotification(this, message, title, "");
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    void sendNotification(Context context, String msg, String title, String urlLink) {

        int flags;
        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // used there; older versions use FLAG_UPDATE_CURRENT, so an existing PendingIntent with
        // request code 0 gets the new extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Pads the text and appends the link, e.g. msg "Hi" with link "" becomes " Hi ".
        msg = " " + msg + " " + urlLink;
        Intent notificationIntent = new Intent(context, ActivitySplash.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra marks the launch as coming from a notification for the activity that is
        // opened.
        notificationIntent.putExtra("isFromNotification", true);

        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, flags);
        // The app name serves as both the channel id and the channel name, so the builder and the
        // channel created below refer to the same channel.
        String channelId = context.getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.ic_gpsc_launcher_round)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .setAutoCancel(true)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setSound(defaultSoundUri)
                        .setContentIntent(intent);


        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second one, so
            // repeating this on every post leaves a single channel.
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new notification replace the previous one, so a message
        // carrying both payload kinds ends up showing only the data notification.
        notificationManager.notify(0, notificationBuilder.build());
    }


}
