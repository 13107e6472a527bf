/*
 * Drives the More tab through MainActivity under Robolectric and checks what each row opens or
 * stores: settings switches, the About screen with its app list and links, feedback sending,
 * version, share, disclaimer and FAQ, language choice, and the notification permission rows. The
 * static helpers are also used by AdsTest. moreTab has to run before open so that the
 * started-activity queue holds only the tap's intent. Screens reached by a tap are built from the
 * intent the app started, as the system would build them, and dialogs are found through their
 * fragment tags.
 */
package com.melrivik;

import static com.melrivik.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.melrivik.NotificationService.FirebaseMessagingService;
import com.melrivik.activity.ActivityFaq;
import com.melrivik.activity.ActivityFeedback;
import com.melrivik.activity.ActivitySettings;
import com.melrivik.activity.ActivityTrueFalse;
import com.melrivik.activity.MainActivity;
import com.melrivik.activity.MoreAppsActivity;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;
import com.permissionx.guolindev.dialog.RationaleDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The More tab's rows, from MainActivity's bottom bar, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    /**
     * Prefix of the store links the app builds, with a package name appended, as in the share text
     * and the About links.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** AppTestSupport.launch(), English chosen, ad flags off. */
    @Before
    public void launch() {
        // Must run first, because it resets the preference singleton, so prefs() below writes to
        // the new holder.
        AppTestSupport.launch();
        prefs().saveStringPref(GpscPrefManager.LANGUAGE_KEY, "en");
        // Static switches outlive a test in the same sandbox, so they are cleared for each test.
        Utils.fullScreenAd = false;
        Utils.bannerAd = false;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static GpscPrefManager prefs() {
        // Goes through the singleton, so it reaches the same holder the app's code uses after
        // launch reset it.
        return GpscPrefManager.getInstance(app());
    }

    /** MainActivity as the splash starts it. */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
    }

    /** The main screen with the More tab tapped. */
    static MainActivity moreTab() {
        MainActivity main = main();
        // Taps the bottom bar's More item. The wait covers the transaction that adds the tab's
        // rows.
        main.findViewById(R.id.action_item4).performClick();
        waitFor(() -> main.findViewById(R.id.ll_Settings) != null);
        // Drops the intents started while MainActivity loaded, so a later getNextStartedActivity
        // returns the row's own start.
        shadowOf(app()).clearNextStartedActivities();
        return main;
    }

    /** Taps a view and opens the screen it starts, as the system would. */
    static <T extends Activity> T open(Activity from, int view, Class<T> type) {
        from.findViewById(view).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Fails if the tap started a different screen. A tap that started nothing leaves next
        // null, which throws here.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void settingsSwitchesAreStoredAndReadByTheQuizAndNotifications() {
        ActivitySettings settings = open(moreTab(), R.id.ll_Settings, ActivitySettings.class);
        Switch timer = settings.findViewById(R.id.switchTimer);
        Switch noti = settings.findViewById(R.id.switchNoti);
        // On a fresh install both switches start on, and a push shows one notification while
        // notifications are on.
        assertTrue(timer.isChecked() && noti.isChecked());
        assertEquals(1, push());
        timer.performClick();
        noti.performClick();
        assertTrue(prefs().getBooleanPreference("timer", false));
        assertFalse(prefs().getBooleanPreference("notification", true));

        assertEquals(1, push()); // nothing more shown
        Activity quiz = Robolectric.buildActivity(ActivityTrueFalse.class,
                new Intent(app(), ActivityTrueFalse.class).putExtra("questions", "10")).setup().get();
        // The quiz reads the stored timer value when it starts and hides its timer view.
        assertEquals(View.GONE, quiz.findViewById(R.id.tvTimer).getVisibility());
        // A new settings screen shows both switches off, read back from the stored values.
        settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        assertFalse(((Switch) settings.findViewById(R.id.switchTimer)).isChecked() || ((Switch) settings.findViewById(R.id.switchNoti)).isChecked());
    }

    /** A push message delivered to the declared service; gives the notifications shown so far. */
    private static int push() {
        // Each call delivers one message. The returned count is cumulative, so an unchanged count
        // means the message showed nothing.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage("fcm", null, "GPSC", "News"));
        return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().size();
    }

    @Test
    public void aboutUsShowsTheServersTextAndAppsAndItsLinks() {
        MoreAppsActivity about = open(moreTab(), R.id.llMoreApps, MoreAppsActivity.class);
        RecyclerView apps = about.findViewById(R.id.idRvAppList);
        // Four rows, where the last shows only the view-all link and hides its app layout.
        waitFor(() -> apps.getChildCount() == 4);
        assertEquals("About us", text(about, R.id.idTvTitle));
        assertTrue(text(about, R.id.idTvDesc).startsWith("We make study apps for competitive exams."));
        assertTrue(allText(apps.getChildAt(0)).startsWith("Gujarati Dictionary\nGujarati to English dictionary"));
        assertEquals(View.GONE, apps.getChildAt(3).findViewById(R.id.llApp).getVisibility());
        assertEquals(View.VISIBLE, apps.getChildAt(3).findViewById(R.id.idllViewAllApps).getVisibility());

        apps.getChildAt(0).findViewById(R.id.llApp).performClick(); // not installed: its store page
        assertEquals(STORE + "com.example.dictionary", shadowOf(app()).getNextStartedActivity().getDataString());
        ComponentName quiz = new ComponentName("com.example.gkquiz", "com.example.gkquiz.Main");
        // Registering an activity with a launcher filter makes the package manager report the
        // package as installed with a launch intent, so the row opens the app instead of its store
        // page.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(quiz);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(quiz, launcher);
        apps.getChildAt(1).findViewById(R.id.llApp).performClick(); // installed: the app
        assertEquals(quiz, shadowOf(app()).getNextStartedActivity().getComponent());

        about.findViewById(R.id.idTvRating).performClick();
        assertEquals(STORE + "com.melrivik", shadowOf(app()).getNextStartedActivity().getDataString());
        // The About screen's share sends the same store text as the More tab's share row.
        assertShared(about, R.id.ivShare);
        open(about, R.id.idTvSendFeedback, ActivityFeedback.class);
    }

    @Test
    public void aboutUsOfflineDoesNotKeepTheWaitDialog() {
        MainActivity main = moreTab();
        // A null active network makes the device report offline before the screen opens.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open(main, R.id.llMoreApps, MoreAppsActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackSendsItsThreeFieldsAndRefusesAnEmptyMessage() {
        ActivityFeedback feedback = open(moreTab(), R.id.ll_feedback, ActivityFeedback.class);
        EditText name = feedback.findViewById(R.id.etUserName);
        EditText email = feedback.findViewById(R.id.etEmail);
        EditText message = feedback.findViewById(R.id.et_feedback);
        // Counts the requests the stub server has already recorded, so the first new one lands at
        // index sent.
        int sent = AppTestSupport.server().recorded().size();
        name.setText("Asha");
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> true);
        // Only the message is required: a filled name with an empty message gives the field error
        // and sends no request.
        assertEquals("Please enter any message", message.getError().toString());
        assertEquals(sent, AppTestSupport.server().recorded().size());

        email.setText("asha@example.com");
        message.setText("More practice sets please");
        feedback.findViewById(R.id.btn_submit).performClick();
        View dialog = dialog(feedback, "FeedbackDialog");
        // The JSON body has to keep its fields in this order: username, message, email.
        assertTrue(AppTestSupport.server().recorded().get(sent).contains(
                "\"username\":\"Asha\",\"message\":\"More practice sets please\",\"email\":\"asha@example.com\""));
        dialog.findViewById(R.id.tvInfo).performClick();
        // Confirming the result dialog empties all three fields, and joining them gives "" only if
        // each one is empty.
        assertEquals("", name.getText() + "" + email.getText() + message.getText());
    }

    @Test
    public void feedbackAnsweredAfterLeavingShowsItsDialogOnReturn() {
        moreTab().findViewById(R.id.ll_feedback).performClick();
        ActivityController<ActivityFeedback> controller =
                Robolectric.buildActivity(ActivityFeedback.class, shadowOf(app()).getNextStartedActivity()).setup();
        ActivityFeedback feedback = controller.get();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("Mock tests please");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Stops the screen, with saved state, while the request is still in flight.
        controller.pause().saveInstanceState(new Bundle()).stop(); // left before the answer
        // The wait dialog closing marks the answer's arrival while the screen is stopped.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        controller.restart().start().resume();
        // Returns only once the tagged dialog exists, so passing means it was shown after the
        // resume.
        dialog(feedback, "FeedbackDialog");
    }

    @Test
    public void versionShareDisclaimerAndFaqRows() {
        MainActivity main = moreTab();
        assertEquals("Version 1.0", text(main, R.id.tvVersion));
        assertShared(main, R.id.ll_share);
        main.findViewById(R.id.ll_disclaimer).performClick();
        View disclaimer = dialog(main, "DisclaimerDialog");
        assertEquals(app().getString(R.string.disclaimer_content), text(disclaimer, R.id.tvMessage));
        disclaimer.findViewById(R.id.tvInfo).performClick();
        // Tapping the dialog's button removes the tagged fragment, and the wait covers that
        // transaction.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("DisclaimerDialog") == null);

        ActivityFaq faq = open(main, R.id.ll_faq, ActivityFaq.class);
        assertTrue(allText(faq.getWindow().getDecorView()).contains("How do I change the app language?"));
    }

    @Test
    public void languageChosenInTheMoreTabIsStoredAndTheScreensShowIt() {
        MainActivity main = moreTab();
        main.findViewById(R.id.llLanguage).performClick();
        View dialog = dialog(main, "LanguageDialog");
        dialog.findViewById(R.id.rbGujarati).performClick();
        // Confirming with Gujarati checked saves "gu". Because that differs from the stored "en",
        // it also restarts MainActivity in a cleared task.
        dialog.findViewById(R.id.tvInfo).performClick();
        assertEquals("gu", prefs().getStringPref(GpscPrefManager.LANGUAGE_KEY));
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Built from the restart intent, as the system would build it once the old task is
        // cleared.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        waitFor(() -> again.findViewById(R.id.tvCName) != null);
        // A Gujarati label here shows that the new MainActivity uses the stored language.
        assertEquals("હોમ", text(again, R.id.tvCName));
    }

    @Test
    public void allowNotificationsRowShowsWhileNotGrantedAndAsks() {
        MainActivity main = moreTab();
        View row = main.findViewById(R.id.idllAllowNoti);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        // PermissionX shows its reason dialog first, and its positive button leads to the system
        // request.
        reasonDialog().getPositiveButton().performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A fresh main screen checks the permission again and hides the row once it is granted.
        assertEquals(View.GONE, moreTab().findViewById(R.id.idllAllowNoti).getVisibility());
    }

    @Test
    public void mainScreenCountsDenialsAndAsksWithTheReasonAtTheLimit() {
        // Sets the limit to 2 denials before the reason dialog. It is set here because the value
        // is static and shared across tests.
        Utils.deniedCount = 2;
        GPSC.notificationDontAllow = false;
        // Notifications are disabled, so the main screen asks for the permission when it starts.
        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        deny(main());
        assertEquals(1, prefs().getIntPref("notiDeniedCount"));
        assertTrue(GPSC.notificationDontAllow);
        // The flag set by the first denial stops a second main screen from asking again.
        assertNull(shadowOf(main()).getLastRequestedPermission()); // not again in this process

        GPSC.notificationDontAllow = false; // the app's next start
        deny(main());
        // The second denial reaches deniedCount, so the main screen shows the reason dialog.
        assertEquals(2, prefs().getIntPref("notiDeniedCount"));
        reasonDialog();
    }

    private static void deny(Activity main) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Answers the request the way the system does after the user denies it, then lets the
        // looper run the app's response.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        waitFor(() -> true);
    }

    private static RationaleDialog reasonDialog() {
        // Waits until the latest dialog is PermissionX's reason dialog, then checks that it is
        // showing with the app's reason text.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RationaleDialog);
        Dialog reason = ShadowDialog.getLatestDialog();
        assertTrue(reason.isShowing());
        assertTrue(allText(reason.getWindow().getDecorView()).contains("Allow notification permission to stay updated"));
        return (RationaleDialog) reason;
    }

    private static void assertShared(Activity from, int view) {
        from.findViewById(view).performClick();
        // The share goes through a chooser whose EXTRA_INTENT carries the send intent with the
        // store link.
        Intent share = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE + "com.melrivik", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static View dialog(FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Returns the dialog fragment's content view, so callers can find its buttons by id.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    static String text(Object in, int id) {
        // Accepts either an activity, searched from its decor view, or any view, such as a list
        // row.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String allText(View view) {
        // Walks depth-first, with each TextView adding its text and a newline, so a row with a
        // title and a subtitle gives "Title\nSubtitle\n".
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        // The instanceof check in the loop condition ends the loop at once for a plain view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
