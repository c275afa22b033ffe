/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications whose tap opens a
 * screen chosen by the message's type, and stores refreshed registration tokens in shared
 * preferences. onMessageReceived takes title, body and type from the data map, or from the
 * notification part when the data map is empty, and hands them to sendNotification.
 * sendNotification maps the type to an activity and wraps it in a one-shot PendingIntent. It then
 * plays the default notification tone, creates the channel on Android O and later, and posts the
 * notification. createID supplies both the request code and the notification id from the current
 * time.
 */
package com.ixnetor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixnetor.activities.ChildAttendanceActivity;
import com.ixnetor.activities.ComplaintActivity;
import com.ixnetor.activities.FeesHistoryActivity;
import com.ixnetor.activities.HomeworkActivity;
import com.ixnetor.activities.NoticeBoardActivity;
import com.ixnetor.activities.ReportCardActivity;
import com.ixnetor.activities.SplashActivity;
import com.ixnetor.utils.Constants;
import com.ixnetor.utils.SharedPrefUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MessagingService extends FirebaseMessagingService {


    /**
     * Formats day of month, hour, minute and second as one number, so 23:59:59 on the 31st gives
     * 31235959, which stays below Integer.MAX_VALUE; calls within the same second return the same
     * value, and values repeat from month to month.
     */
    public int createID(){
        Date now = new Date();
        int id = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(now));
        Log.d("", String.valueOf(id));
        return id;
    }

    private static final String TAG = "MyFirebaseMsgService";



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Concatenating with an empty string turns a missing key into the text "null", so a
            // message without a type falls to the default case in sendNotification and opens
            // SplashActivity.
            sendNotification(
                    "" + remoteMessage.getData().get("title"),
                    "" + remoteMessage.getData().get("message"),
                    "" + remoteMessage.getData().get("type")
            );

        } else if (remoteMessage.getNotification() != null) {
            // A message with only a notification part shows that part's title and body once;
            // with a data payload too, the data above is shown instead.

            sendNotification(
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    "" + remoteMessage.getData().get("type")
            );

            // This branch runs only when the data map is empty, so the type passed above and
            // logged here is the text "null", and these notifications always open SplashActivity.
            Log.d("NOTI_title", "" + remoteMessage.getNotification().getTitle());
            Log.d("NOTI_message", "" + remoteMessage.getNotification().getBody());
            Log.d("NOTI_type", "" + remoteMessage.getData().get("type"));

            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    /**
     * The type must not be null, since a switch on a null String throws; onMessageReceived ensures
     * this by concatenation. Unknown types, including "null", open SplashActivity.
     */
    private void sendNotification(String title, String notification_message, String notification_type) {

        Intent intent;
        switch (notification_type) {
            case "homework":
                intent = new Intent(this, HomeworkActivity.class);
                break;
            case "fees":
                intent = new Intent(this, FeesHistoryActivity.class);
                break;
            case "notice":
                intent = new Intent(this, NoticeBoardActivity.class);
                break;
            case "attendance":
                intent = new Intent(this, ChildAttendanceActivity.class);
                break;
            case "reportcard":
                intent = new Intent(this, ReportCardActivity.class);
                break;
            case "complaint":
                intent = new Intent(this, ComplaintActivity.class);

                break;
            default:
                intent = new Intent(this, SplashActivity.class);
        }
        // CLEAR_TOP brings an already running instance of the target activity to the top and
        // finishes the activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // A time-based request code keeps the PendingIntents of notifications posted in different
        // seconds distinct, so a newer one does not replace an older one's intent; FLAG_ONE_SHOT
        // lets each be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, createID() /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        // The tone is played here directly; any failure, such as a null Ringtone when no default
        // tone is set, is printed and the notification is still posted.
        try {
            Uri notification_sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification_sound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // From Android O on, the channel's sound governs, so this builder sound applies only on
        // older versions.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(notification_message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists makes no duplicate, so this runs for
            // every notification and leaves one channel.
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // createID is called a second time, so this id can differ from the request code if the
        // second changes between the calls; a notification posted in the same second as an earlier
        // one replaces it.
        notificationManager.notify(createID(), notificationBuilder.build());
    }

    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token received");
        // The token is stored and IS_NEW_TOKEN_SAVE reset to false, leaving the token marked as
        // not yet saved for whatever reads these preferences.
        new SharedPrefUtil(this).saveString(Constants.NEW_USER_TOKEN,s);
        new SharedPrefUtil(this).saveBoolean(Constants.IS_NEW_TOKEN_SAVE,false);


    }

    private void sendRegistrationToServer(String refreshedToken) {
    }

}
