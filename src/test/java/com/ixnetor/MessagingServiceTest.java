/*
 * Feeds push messages straight into the messaging service and reads the posted notification's
 * title, text and the screen its pending intent starts. Data messages are checked for every type
 * in a table, and a message with a notification part is checked alone and with data. A third test
 * checks that a new token is saved with its sent flag cleared, and that opening home sets the flag
 * again.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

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

import org.junit.Test;
import org.robolectric.Robolectric;

/** Push messages become notifications that open their screen; a new token is stored and sent from home. */
public class MessagingServiceTest extends AppTestBase {

    @Test
    public void eachMessageTypeNotifiesAndOpensItsScreen() {
        // Each message type is paired with the screen its notification must open; party, which
        // matches none of the others, must open the splash screen.
        Object[][] table = {{"homework", HomeworkActivity.class}, {"fees", FeesHistoryActivity.class},
                {"notice", NoticeBoardActivity.class}, {"attendance", ChildAttendanceActivity.class},
                {"reportcard", ReportCardActivity.class}, {"complaint", ComplaintActivity.class},
                {"party", SplashActivity.class}};
        MessagingService service = Robolectric.setupService(MessagingService.class);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (Object[] row : table) {
            // Clearing first means the one active notification checked below belongs to this
            // message.
            manager.cancelAll();
            Bundle data = new Bundle();
            data.putString("title", "New " + row[0]);
            data.putString("message", "Open " + row[0]);
            data.putString("type", (String) row[0]);
            service.onMessageReceived(new RemoteMessage(data));

            assertEquals(1, manager.getActiveNotifications().length);
            Notification n = manager.getActiveNotifications()[0].getNotification();
            assertEquals("New " + row[0], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("Open " + row[0], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The notification's pending intent is unwrapped to read the screen it would start.
            assertEquals(((Class<?>) row[1]).getName(),
                    shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void notificationPartShowsItsTextOnceBesideData() {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Bundle message = new Bundle();
        // With gcm.n.e set to 1, RemoteMessage treats the gcm.n. title and body as a notification
        // part.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Holiday");
        message.putString("gcm.n.body", "School is closed on Monday.");
        service.onMessageReceived(new RemoteMessage(message));
        Notification n = manager.getActiveNotifications()[0].getNotification();
        assertEquals("Holiday", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("School is closed on Monday.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        manager.cancelAll();
        // Data keys are added to the same bundle; still only one notification appears, titled from
        // the data, so the notification part is not posted as well.
        message.putString("title", "New notice");
        message.putString("message", "Open notice");
        message.putString("type", "notice");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(1, manager.getActiveNotifications().length);
        n = manager.getActiveNotifications()[0].getNotification();
        assertEquals("New notice", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void newTokenIsStoredThenSentByHome() {
        SharedPrefUtil prefs = new SharedPrefUtil(app);
        // The flag starts true so that its turning false shows onNewToken marked the stored token
        // as not yet sent.
        prefs.saveBoolean(Constants.IS_NEW_TOKEN_SAVE, true);
        Robolectric.setupService(MessagingService.class).onNewToken("tok");
        assertEquals("tok", prefs.getString(Constants.NEW_USER_TOKEN));
        assertFalse(prefs.getBoolean(Constants.IS_NEW_TOKEN_SAVE));

        signInWithStudents();
        // Opening home sends the stored token and sets the flag back to true.
        waitFor(() -> prefs.getBoolean(Constants.IS_NEW_TOKEN_SAVE));
    }
}
