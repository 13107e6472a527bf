/*
 * Drives the app's start path under Robolectric: a first launch from ActivitySplash leads to the
 * language screen, and a later launch goes straight to MainActivity. It also checks the main
 * shell's tabs, the exit dialog, the version check and device registration against the server's
 * data files and recorded requests. The static helpers are shared with other tests. startFrom and
 * launcherStart build the splash and follow it to the screen it opens. startMain saves "en" as the
 * language first, which is what makes the splash skip the language screen. shownTab reads
 * whichever fragment sits in R.id.frame_layout.
 */
package com.melrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melrivik.activity.ActivitySplash;
import com.melrivik.activity.LanguageActivity;
import com.melrivik.activity.MainActivity;
import com.melrivik.fragment.CurrentAffairsFragment;
import com.melrivik.fragment.MoreFragment;
import com.melrivik.fragment.OnlineTestFragment;
import com.melrivik.fragment.WhoswhoFragment;
import com.melrivik.kotlin.news.DashNewsTabFragment;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

/** Jobs 1-5: splash, language, main shell, version check, device registration. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Every call returns the preference manager for the current Robolectric application, so tests
     * and app code read and write the same stored values.
     */
    static GpscPrefManager prefs() {
        return GpscPrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Launches ActivitySplash with the given intent and follows it to the screen it starts. */
    static Activity startFrom(Intent intent) {
        Robolectric.buildActivity(ActivitySplash.class, intent).setup();
        return AppTestSupport.follow();
    }

    /**
     * The MAIN/LAUNCHER intent is the one the home screen would send, so the splash sees an
     * ordinary start rather than a notification tap.
     */
    static Activity launcherStart() {
        return startFrom(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** A later start: a language was chosen before. */
    static MainActivity startMain() {
        AppTestSupport.launch();
        prefs().saveStringPref("language_key", "en");
        return (MainActivity) launcherStart();
    }

    /**
     * The fragment is looked up after the wait, so a tab switch requested just before has been
     * committed.
     */
    static Fragment shownTab(MainActivity main) {
        AppTestSupport.waitFor(() -> true);
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * Counts recorded requests whose text starts with "device_info". The server keeps requests
     * across tests, so callers compare against a count taken before acting.
     */
    static long deviceInfoRequests() {
        return AppTestSupport.server().recorded().stream().filter(r -> r.startsWith("device_info")).count();
    }

    /**
     * With no language saved, the launcher start must stop at LanguageActivity. Choosing Gujarati
     * must finish that screen, store "gu" and open MainActivity with Gujarati menu titles.
     */
    @Test
    public void firstStartAsksLanguageAndGujaratiOpensMainInGujarati() {
        AppTestSupport.launch();
        Activity language = launcherStart();
        assertTrue(language instanceof LanguageActivity);

        language.findViewById(R.id.tvGujarati).performClick();
        MainActivity main = (MainActivity) AppTestSupport.follow();

        assertTrue(language.isFinishing());
        assertEquals("gu", prefs().getStringPref("language_key"));
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // The Gujarati title on the first bottom-navigation item proves the chosen locale was
        // applied when MainActivity was built.
        assertEquals("હોમ", nav.getMenu().findItem(R.id.action_item1).getTitle().toString());
        assertTrue(shownTab(main) instanceof CurrentAffairsFragment);
    }

    @Test
    public void laterStartGoesToMainInEnglishAndTabsSwitch() {
        MainActivity main = startMain();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        assertEquals("Home", nav.getMenu().findItem(R.id.action_item1).getTitle().toString());
        assertTrue(shownTab(main) instanceof CurrentAffairsFragment);

        // Each menu item is paired by index with the fragment class it must show. The list ends on
        // item1 so the loop also proves a return to Home works.
        int[] items = {R.id.action_item2, R.id.action_item3, R.id.action_item4, R.id.action_item5, R.id.action_item1};
        Class<?>[] tabs = {OnlineTestFragment.class, WhoswhoFragment.class, MoreFragment.class,
                DashNewsTabFragment.class, CurrentAffairsFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            assertEquals(tabs[i], shownTab(main).getClass());
        }
    }

    @Test
    public void backAsksToExitAndNoStays() {
        MainActivity main = startMain();
        // Dialogs shown before this test's back presses are counted first; only the increase
        // matters.
        int before = ShadowDialog.getShownDialogs().size();
        main.onBackPressed();
        AppTestSupport.waitFor(() -> true);
        main.onBackPressed();
        AppTestSupport.waitFor(() -> true);

        // After two back presses exactly one new dialog, the "ExitDialog" fragment, has appeared.
        DialogFragment exit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ExitDialog");
        assertTrue(exit.getDialog().isShowing());
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(main.getString(R.string.are_you_sure_want_to_exit),
                ((TextView) exit.requireView().findViewById(R.id.tvMessage)).getText().toString());

        // Cancel must dismiss and remove the fragment while MainActivity keeps running.
        exit.requireView().findViewById(R.id.tvCancel).performClick();
        AppTestSupport.waitFor(() -> true);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ExitDialog"));
        assertFalse(main.isFinishing());
    }

    /**
     * version.json is rewritten so the server reports current_version 2 and fullscreen_ad_count 4.
     * Both the file and the static Utils.InterstitialAdsLoadCount are restored in finally so later
     * tests see the served defaults.
     */
    @Test
    public void versionCheckStoresFlagsAndAsksToUpdateWhenServerIsNewer() throws Exception {
        Path version = AppTestSupport.dataFile("version.json");
        String served = new String(Files.readAllBytes(version), "UTF-8");
        Files.write(version, served.replace("\"current_version\":\"1\"", "\"current_version\":\"2\"")
                .replace("\"fullscreen_ad_count\":\"3\"", "\"fullscreen_ad_count\":\"4\"").getBytes("UTF-8"));
        try {
            MainActivity main = startMain();
            // "currentversion" turning to "2" marks the moment the version answer has been
            // handled, so the flags below are read only after that.
            AppTestSupport.waitFor(() -> "2".equals(prefs().getStringPref("currentversion")));

            assertEquals("1", prefs().getStringPref("banner_ad"));
            assertEquals("1", prefs().getStringPref("fullscreen_ad"));
            assertEquals(3, prefs().getIntPref("appOpenAdViewCount"));
            // The interstitial count follows the served fullscreen_ad_count of 4, while
            // appOpenAdViewCount stays at 3, so the two values come from different fields.
            assertEquals(4, Utils.InterstitialAdsLoadCount);
            assertTrue(Utils.bannerAd);
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertEquals("A new version of the app is available. Please update to continue.",
                    ((TextView) update.findViewById(android.R.id.message)).getText().toString());

            // Robolectric records started activities instead of launching them, so the store
            // intent is read back from the shadow activity.
            update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals("market://details?id=com.melrivik", store.getDataString());
        } finally {
            Files.write(version, served.getBytes("UTF-8"));
            Utils.InterstitialAdsLoadCount = 3;
        }
    }

    /**
     * The unchanged file serves version "1", equal to the installed code, so no update dialog may
     * appear.
     */
    @Test
    public void sameVersionAsInstalledAsksNothing() {
        startMain();
        AppTestSupport.waitFor(() -> "1".equals(prefs().getStringPref("currentversion")));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Registration is awaited through the "deviceAdd" flag. It must happen exactly once and carry
     * the saved token and app_version_code=1.
     */
    @Test
    public void deviceRegistersOnceTheTokenExists() {
        long before = deviceInfoRequests();
        startMain();
        AppTestSupport.waitFor(() -> prefs().getBooleanPreference("deviceAdd", false));

        String token = prefs().getStringPref("push_token");
        assertFalse(token.isEmpty());
        // The token is copied to "push_token_old" after registering, which is what later lets a
        // start with an unchanged token skip the request.
        assertEquals(token, prefs().getStringPref("push_token_old"));
        assertEquals(before + 1, deviceInfoRequests());
        String request = AppTestSupport.server().recorded().get(AppTestSupport.server().recorded().size() - 1);
        assertTrue(request, request.contains("push_token=" + token));
        assertTrue(request, request.contains("app_version_code=1"));
    }
}
