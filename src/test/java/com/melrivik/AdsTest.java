/*
 * Runs the app under Robolectric with MoreTabTest's setup and checks when each kind of ad appears,
 * and that the screens still move on around it. The splash tests store a start count against an
 * app open threshold of 3, then read which activity the splash starts. The interstitial test
 * drives the shared click and back counter. The banner test flips the version file's flag, and the
 * news test checks where the native rows sit. The ad switches start off in each test and turn on
 * only through the version check the app makes against the stub server.
 */
package com.melrivik;

import static com.melrivik.AppTestSupport.waitFor;
import static com.melrivik.MoreTabTest.app;
import static com.melrivik.MoreTabTest.open;
import static com.melrivik.MoreTabTest.prefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.melrivik.activity.ActivityCurrentAffairsNews;
import com.melrivik.activity.ActivityFaq;
import com.melrivik.activity.ActivitySettings;
import com.melrivik.activity.ActivitySplash;
import com.melrivik.activity.MainActivity;
import com.melrivik.nativeAd.AdmobNativeAdAdapter;
import com.melrivik.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/** The ads through the ad stand-in, in the running app against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void launch() {
        // JUnit runs only this class's @Before, so the shared launch is called explicitly. That
        // launch gives fresh preferences, English, and ad flags off.
        new MoreTabTest().launch();
    }

    private static int appOpenStarts() {
        return prefs().getFullScreenAdsCount("appOpenAdOpenCount");
    }

    private static String splashLeadsTo() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Consumes the next started intent, so a second call sees only what was started after the
        // first.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Activity startSplash(int storedStarts) {
        // Sets a threshold of 3 app starts, so startSplash(2) puts this start exactly at the
        // threshold.
        prefs().setIntPref("appOpenAdViewCount", 3);
        prefs().setFullScreenAdsCount(storedStarts, "appOpenAdOpenCount");
        Activity splash = Robolectric.buildActivity(ActivitySplash.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // what is due now, the clock not moved
        return splash;
    }

    @Test
    public void splashWithTheStartCountReachedGoesOnOnceTheAppOpenAdIsDismissed() {
        Activity splash = startSplash(2); // this start makes 3
        assertEquals(MainActivity.class.getName(), splashLeadsTo());
        assertTrue(splash.isFinishing());
        // Reaching the threshold showed the ad, and once the ad was dismissed the stored start
        // count was reset to 0.
        assertEquals(0, appOpenStarts());
    }

    @Test
    public void splashBelowTheStartCountGoesOnAfterTwoSeconds() {
        Activity splash = startSplash(0);
        // Nothing has started yet, because the looper was idled without moving the clock past the
        // splash delay.
        assertNull(splashLeadsTo());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), splashLeadsTo());
        assertTrue(splash.isFinishing());
        // 0 + this start = 1, which is below 3, so no ad is shown and the count is kept.
        assertEquals(1, appOpenStarts());
    }

    @Test
    public void interstitialShowsAfterTheCountAndTheBackStillClosesTheScreen() {
        MainActivity main = MoreTabTest.moreTab();
        // The version check sets both the stored flag and the static switch, and the counting
        // below needs both.
        waitFor(() -> "1".equals(prefs().getStringPref("fullscreen_ad")) && Utils.fullScreenAd);
        assertEquals(3, Utils.InterstitialAdsLoadCount);
        prefs().setFullScreenAdsCount(1, "CommonAdsCount");
        ActivityFaq faq = open(main, R.id.ll_faq, ActivityFaq.class); // 2: below the count, at once
        faq.onBackPressed(); // 3: no ad loaded yet, closes at once
        assertTrue(faq.isFinishing());
        ActivityFaq again = open(main, R.id.ll_faq, ActivityFaq.class); // 4: at the count, its resume loads one
        // One looper pass lets the interstitial requested on resume finish loading.
        waitFor(() -> true);
        again.onBackPressed(); // 5: the ad shows and the count clears
        assertEquals(0, prefs().getFullScreenAdsCount("CommonAdsCount"));
        assertFalse(again.isFinishing());
        waitFor(again::isFinishing); // closed once the ad is dismissed
    }

    @Test
    public void bannerShownOrHiddenByTheVersionChecksFlag() throws Exception {
        MainActivity main = MoreTabTest.moreTab();
        waitFor(() -> Utils.bannerAd);
        assertBanner(main, true);
        assertBanner(open(main, R.id.ll_Settings, ActivitySettings.class), true);

        Path version = AppTestSupport.dataFile("version.json");
        String served = new String(Files.readAllBytes(version), StandardCharsets.UTF_8);
        // Only this run's copy of the data is changed, and the finally block restores it so later
        // tests in the run are served the banner again.
        Files.write(version, served.replace("\"banner_ad\":\"1\"", "\"banner_ad\":\"0\"").getBytes(StandardCharsets.UTF_8));
        try {
            Utils.bannerAd = false; // a new start of the app, as a new process begins
            MainActivity next = MoreTabTest.main();
            waitFor(() -> "0".equals(prefs().getStringPref("banner_ad")));
            assertEquals(View.GONE, next.findViewById(R.id.ad_view_container).getVisibility());
            assertBanner(Robolectric.buildActivity(ActivitySettings.class).setup().get(), false);
        } finally {
            Files.write(version, served.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Shown means the container is visible and holds exactly one child, an AdView. Hidden means
     * GONE and no such child.
     */
    private static void assertBanner(Activity screen, boolean shown) {
        waitFor(() -> true);
        FrameLayout container = screen.findViewById(R.id.ad_view_container);
        assertEquals(shown ? View.VISIBLE : View.GONE, container.getVisibility());
        assertEquals(shown, container.getChildCount() == 1 && container.getChildAt(0) instanceof AdView);
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void newsListWithNativeRowsKeepsItsItemsInOrder() {
        MainActivity main = MoreTabTest.main();
        waitFor(() -> Utils.fullScreenAd && main.findViewById(R.id.idCvCurrentAffairs) != null);
        Activity news = open(main, R.id.idCvCurrentAffairs, ActivityCurrentAffairsNews.class);
        RecyclerView list = news.findViewById(R.id.idRvNews);
        waitFor(() -> list.getChildCount() > 7);
        assertTrue(list.getAdapter() instanceof AdmobNativeAdAdapter);
        assertEquals("New Deputy Collector appointed in Rajkot", MoreTabTest.text(list.getChildAt(0), R.id.tvData));
        // Under the adapter's position mapping, index 6 is an ad row when the interval is 6, and
        // index 7 holds the seventh news item.
        View adRow = list.getChildAt(6); // "no fill": takes no space
        assertEquals(R.id.native_ad_container, adRow.getId());
        assertEquals(0, adRow.getHeight());
        assertEquals("New chairman named for the state public service board", MoreTabTest.text(list.getChildAt(7), R.id.tvData));
    }
}
