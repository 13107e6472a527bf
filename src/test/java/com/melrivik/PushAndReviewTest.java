/*
 * Checks, under Robolectric, how FirebaseMessagingService turns incoming messages into posted
 * notifications and stored preferences, how a new push token reaches the server, and how a launch
 * count triggers the in-app review request. Each test first readies the app with
 * AppTestSupport.launch() or StartTest.startMain(). Messages are passed as RemoteMessage objects
 * straight to a freshly created service. Results are read from the shadow NotificationManager, the
 * GpscPrefManager preferences, the server's recorded requests and ShadowLog. The
 * "notification_type" preference is shared state: receiving a message stores it and opening the
 * app from the tap clears it.
 */
package com.melrivik;

import static com.melrivik.StartTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.melrivik.NotificationService.FirebaseMessagingService;
import com.melrivik.activity.ActivitySplash;
import com.melrivik.activity.MainActivity;
import com.melrivik.fragment.CurrentAffairsFragment;
import com.melrivik.fragment.OnlineTestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 16-17: push notifications and the in-app review prompt. */
@RunWith(RobolectricTestRunner.class)
public class PushAndReviewTest {

    /**
     * Each call builds and creates a new service instance, so no state carries over from an
     * earlier message except what it wrote to preferences.
     */
    private static FirebaseMessagingService service() {
        return Robolectric.buildService(FirebaseMessagingService.class).create().get();
    }

    /**
     * Lists every notification posted so far in this test's application; index 0 is the first one
     * posted.
     */
    private static List<Notification> posted() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /**
     * Builds the flat data payload with the three keys the service reads: title, message and type.
     */
    private static Map<String, String> data(String title, String message, String type) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("message", message);
        data.put("type", type);
        return data;
    }

    /**
     * A type of "2" must lead, through the splash, to the OnlineTestFragment tab, and the stored
     * type must be emptied once it has been used.
     */
    @Test
    public void dataMessagePostsNotificationWhoseTapOpensItsTab() {
        AppTestSupport.launch();
        prefs().saveStringPref("language_key", "en");
        service().onMessageReceived(new RemoteMessage("sender", data("Test series", "New test added", "2"), null, null));

        Notification shown = posted().get(0);
        assertEquals("Test series", shown.extras.getString(Notification.EXTRA_TITLE));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // A notification posted on a channel that was never created would not be shown on Android
        // 8 and later, so the channel is checked to exist.
        assertNotNull(nm.getNotificationChannel(shown.getChannelId()));

        // The PendingIntent's saved Intent is what a tap would start; it targets ActivitySplash,
        // not MainActivity, so the normal start path runs first.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ActivitySplash.class.getName(), tap.getComponent().getClassName());
        MainActivity main = (MainActivity) StartTest.startFrom(tap);
        assertTrue(StartTest.shownTab(main) instanceof OnlineTestFragment);
        assertEquals("", prefs().getStringPref("notification_type"));
    }

    /**
     * The payload here is nested as a JSON string under "data", with a "link" key beside it; the
     * service must still read the inner title and type.
     */
    @Test
    public void nestedDataBesideALinkIsShown() {
        AppTestSupport.launch();
        Map<String, String> data = new HashMap<>();
        data.put("data", "{\"title\":\"Result\",\"message\":\"Prelims result out\",\"type\":\"3\"}");
        data.put("link", "https://example.com/result");
        service().onMessageReceived(new RemoteMessage("sender", data, null, null));
        assertEquals("Result", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("3", prefs().getStringPref("notification_type"));
    }

    /**
     * With the "notification" switch off, both a data payload and a notification payload are
     * dropped: nothing is posted and no type is stored.
     */
    @Test
    public void switchOffPostsNothing() {
        AppTestSupport.launch();
        prefs().setBooleanPreference("notification", false);
        service().onMessageReceived(new RemoteMessage("sender", data("Quiz", "New quiz", "1"), "Quiz", "New quiz"));
        assertTrue(posted().isEmpty());
        assertEquals("", prefs().getStringPref("notification_type"));
    }

    /**
     * The data map is null, so only the notification body is used. The title becomes the app name
     * "GPSC" rather than "ignored", and the big text is the body wrapped in one space on each
     * side.
     */
    @Test
    public void notificationPayloadIsTitledWithTheAppNameAndDataWithoutMessageOnlyStoresType() {
        AppTestSupport.launch();
        service().onMessageReceived(new RemoteMessage("sender", null, "ignored", "Exam date announced"));
        Notification shown = posted().get(0);
        assertEquals("GPSC", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(" Exam date announced ", shown.extras.getString(Notification.EXTRA_BIG_TEXT));

        // This data message has an empty message. The count stays at 1, so nothing new is posted,
        // yet its type "3" is still stored.
        service().onMessageReceived(new RemoteMessage("sender", data("News", "", "3"), null, null));
        assertEquals(1, posted().size());
        assertEquals("3", prefs().getStringPref("notification_type"));
    }

    /**
     * The baseline count is read before startMain because the server's recording holds requests
     * from earlier tests. Only the difference is checked.
     */
    @Test
    public void newTokenIsSavedAndRegisteredOnlyWhenChanged() throws InterruptedException {
        long before = StartTest.deviceInfoRequests();
        StartTest.startMain();
        AppTestSupport.waitFor(() -> prefs().getBooleanPreference("deviceAdd", false));

        // onNewToken saves the token at once. Registration waits for the restart below, which ends
        // with "push_token_old" equal to the new token.
        service().onNewToken("token-2");
        assertEquals("token-2", prefs().getStringPref("push_token"));
        AppTestSupport.shown.pause().stop().restart().start().resume();
        AppTestSupport.waitFor(() -> "token-2".equals(prefs().getStringPref("push_token_old")));
        List<String> recorded = AppTestSupport.server().recorded();
        // Two device_info requests are expected: one from startMain's first registration and one
        // for "token-2" after the restart.
        assertEquals(before + 2, StartTest.deviceInfoRequests());
        assertTrue(recorded.get(recorded.size() - 1).contains("push_token=token-2"));

        // A second restart with an unchanged token must send nothing. The three seconds of
        // main-looper time and the half-second sleep give any stray request time to be recorded
        // before the count is checked again.
        AppTestSupport.shown.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(500);
        assertEquals(before + 2, StartTest.deviceInfoRequests());
    }

    @Test
    public void reviewIsAskedForOnTheCountedLaunchAndTheAppCarriesOn() {
        AppTestSupport.launch();
        prefs().saveStringPref("language_key", "en");
        // Seeding the count at 4 makes this launch the fifth, which is the launch that asks for a
        // review; the count then reads 5.
        prefs().setReviewCount(4, "reviewCount");
        MainActivity main = (MainActivity) StartTest.launcherStart();

        // Without the Play Store the library answers PLAY_STORE_NOT_FOUND (-1): no flow, count kept.
        AppTestSupport.waitFor(() -> logged("MainActivity", "ReviewDialog : -1"));
        // The PlayCore log line shows the request was made for this package even though no review
        // flow followed.
        assertTrue(logged("PlayCore", "requestInAppReview (com.melrivik)"));
        assertEquals(5, prefs().geReviewCount("reviewCount"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The failed request must neither close MainActivity nor leave the Home tab,
        // CurrentAffairsFragment.
        assertFalse(main.isFinishing());
        assertTrue(StartTest.shownTab(main) instanceof CurrentAffairsFragment);
    }

    /**
     * Each isReviewPopupShow call counts one launch. Calls 1 to 4 answer false and the fifth
     * answers true, as does the sixth. After cleaReviewCount the next call answers false and
     * leaves the count at 1.
     */
    @Test
    public void launchesAreCountedUntilTheFifthAndAClearedCountStartsOver() {
        AppTestSupport.launch();
        GPSC app = GPSC.getInstance();
        for (int launch = 1; launch < 5; launch++) {
            assertFalse(app.isReviewPopupShow());
        }
        assertTrue(app.isReviewPopupShow());
        assertTrue(app.isReviewPopupShow());
        prefs().cleaReviewCount("reviewCount");
        assertFalse(app.isReviewPopupShow());
        assertEquals(1, prefs().geReviewCount("reviewCount"));
    }

    /**
     * Matches by substring against every message Robolectric captured for the tag, so the text
     * need not be the whole message.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }
}
