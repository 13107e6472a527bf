/*
 * Robolectric tests for the main screen's news tab, covering its lists, the article screen, errors
 * and the full-screen ad count. newsTab builds MainActivity in a chosen language and opens the
 * tab, and feed selects one of its pages and returns that page's RecyclerView. Feeds normally come
 * from AppTestSupport's stub server, and withSportsFeed temporarily rewrites the Sports data file.
 * Other tests point the melrivik.feedBaseUrl property at a loopback socket from site(), so the
 * test decides when and how answer() replies. Each of those tests sets the property back to the
 * stub server's feed URL in a finally block.
 */
package com.melrivik;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.melrivik.activity.MainActivity;
import com.melrivik.kotlin.WebViewActivity;
import com.melrivik.kotlin.model.NewsResModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** News tab: the Gujarat, Business and Sports feeds listed with "time ago", a row opens the article. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    /**
     * RSS 2.0 shell whose %s takes the item elements. It declares the content namespace that the
     * content:encoded element written by item() needs.
     */
    private static final String RSS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\" "
            + "xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>Sports news</title>%s</channel></rss>";

    @Test
    public void eachTabListsItsFeedAndRowOpensTheArticle() {
        // Unlike the other feed tests, this one reads the stub server's own feeds.
        FragmentActivity main = newsTab("en");
        String[] first = {"Solar rooftop scheme extended to villages", "Textile park approved near Surat",
                "Ahmedabad to host the national games"};
        // first[tab] is the title expected in that tab's feed. Each pass waits for it to appear,
        // then requires exactly three rows.
        for (int tab = 2; tab >= 0; tab--) {
            RecyclerView list = feed(main, tab);
            String title = first[tab];
            AppTestSupport.waitFor(() -> WhosWhoTest.texts(list).contains(title));
            assertEquals(3, list.getAdapter().getItemCount());
        }

        feed(main, 0).getChildAt(1).performClick(); // three tab switches reached the ad count: this tap shows the interstitial
        WebViewActivity article = (WebViewActivity) AppTestSupport.follow(); // once the interstitial is dismissed
        // The article screen shows the tapped row's title in tvCName and its content in the
        // WebView.
        assertEquals("Water conservation conference opens in Gandhinagar",
                ((TextView) article.findViewById(R.id.tvCName)).getText().toString());
        String html = page(article);
        assertTrue(html, html.contains("The three-day conference covers check dams"));
    }

    @Test
    public void articleWithColourCodesAndAnchorsShowsWhole() {
        AppTestSupport.launch();
        String html = "<p style=\"color:#c00\">Rain alert</p><p><a href=\"#more\">More</a> districts closed</p>";
        // The model is handed straight to WebViewActivity under the dash_news_data extra, with no
        // feed or list involved.
        NewsResModel news = new NewsResModel();
        news.setTitle("Rain alert");
        news.setContentEncoded(html);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("dash_news_data", news);
        // The page must come back unchanged. In the data-URL branch of page(), an unescaped "#"
        // would cut it short, and both "#c00" and "#more" contain one.
        assertEquals(html, page(Robolectric.buildActivity(WebViewActivity.class, intent).setup().get()));
    }

    /** The page a WebView shows for its last loadData: base64 decoded, else data URL text, cut at "#" and %-decoded. */
    private static String page(WebViewActivity article) {
        // getLastLoadData keeps the data, MIME type and encoding of the WebView's most recent
        // loadData call.
        ShadowWebView.LoadData load = shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadData();
        if ("base64".equals(load.encoding)) {
            return new String(Base64.decode(load.data, Base64.DEFAULT), UTF_8);
        }
        // Outside base64, the data is read as URL text. Anything from the first "#" on is dropped,
        // as a fragment would be, and "+" becomes "%2B" so URLDecoder keeps it rather than turning
        // it into a space. Example: "a+b%20c#x" gives "a+b c".
        return URLDecoder.decode(load.data.split("#", 2)[0].replace("+", "%2B"), UTF_8);
    }

    @Test
    public void tabSwitchAtTheAdCountShowsTheInterstitial() {
        AppTestSupport.launch();
        StartTest.prefs().saveStringPref("fullscreen_ad", "1");
        // The count is saved under the CommonAdsCount key before the main screen is built.
        StartTest.prefs().setFullScreenAdsCount(3, "CommonAdsCount"); // reached: the tab's resume loads an ad
        feed(newsTab("en"), 1); // the switch shows it and the count clears
        // The shown interstitial resets the shared counter to zero.
        assertEquals(0, StartTest.prefs().getFullScreenAdsCount("CommonAdsCount"));
    }

    /** In English and after Gujarati is chosen: the feed's English day and month names are read in either. */
    @Test
    public void rowsTellHowLongAgoEachItemWasPublished() throws Exception {
        // Each language gets a freshly built main screen, because withSportsFeed calls newsTab.
        for (String language : new String[] {"en", "gu"}) {
            // An afternoon time some whole hours and a half back, so a 12-hour clock slip would show.
            long now = new Date().getTime();
            // hours grows until the published time lands at 13:00 or later on the local clock.
            // Example: at 10:15 the candidates are 08:45, 07:45 and so on, until 23:45 the day
            // before, which gives hours = 9. At 15:00 the first try, 13:30, already qualifies, so
            // hours = 1.
            int hours = 1;
            while (hourOf(now - hours * 3_600_000L - 1_800_000L) < 13) {
                hours++;
            }
            String items = item("Afternoon match report", now - hours * 3_600_000L - 1_800_000L)
                    + item("Weekend league results", now - 2 * 86_400_000L - 3_600_000L);
            List<String> texts = withSportsFeed(String.format(RSS, items), language, list -> {
                AppTestSupport.waitFor(() -> WhosWhoTest.texts(list).contains("Weekend league results"));
                return WhosWhoTest.texts(list);
            });
            // The language is the failure message. Rows read title then age, and the expected age
            // is the whole hours with the extra half hour dropped.
            assertEquals(language, List.of("Afternoon match report", hours + " hours ago", "Weekend league results",
                    "2 days ago"), texts);
        }
    }

    @Test
    public void feedWithoutItemsShowsNoData() throws Exception {
        List<String> texts = withSportsFeed(String.format(RSS, ""), "en", list -> {
            // The no-data view is a sibling of the list, so it is looked up through the list's
            // parent.
            View noData = ((View) list.getParent()).findViewById(R.id.idTvNoData);
            AppTestSupport.waitFor(noData::isShown);
            // Reading the parent rather than the list makes the assertion require that no row text
            // shows beside the message.
            return WhosWhoTest.texts((View) list.getParent());
        });
        assertEquals(List.of("No data found"), texts);
    }

    @Test
    public void feedWithOneItemListsIt() throws Exception {
        // An item published now, the only one in the channel.
        List<String> texts = withSportsFeed(String.format(RSS, item("Chess olympiad team named", new Date().getTime())), "en",
                list -> {
                    AppTestSupport.waitFor(() -> WhosWhoTest.texts(list).contains("Chess olympiad team named"));
                    return WhosWhoTest.texts(list);
                });
        assertEquals(2, texts.size()); // the title and its time ago
    }

    @Test
    public void offlineTabSaysSoAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the finally block can put it back. A null active
        // network makes the app see no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            FragmentActivity main = newsTab("en");
            feed(main, 0);
            AppTestSupport.waitFor(() -> main.getString(R.string.check_connection).equals(ShadowToast.getTextOfLatestToast()));
            // ShadowDialog keeps every dialog shown so far, so this proves no "Please wait" dialog
            // ever appeared.
            assertEquals(List.of(), progressDialogs(main));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    /** Unreachable site, and a feed that breaks off: the wait ends and the tab shows no data. */
    @Test
    public void feedThatCannotBeReadShowsNoData() throws Exception {
        // First case: a port is bound and then closed, so nothing listens there and the connection
        // is refused.
        try (ServerSocket site = site()) {
            int closed = site.getLocalPort();
            site.close();
            System.setProperty("melrivik.feedBaseUrl", "http://127.0.0.1:" + closed + "/");
            assertNoData(feed(newsTab("en"), 0));
        } finally {
            System.setProperty("melrivik.feedBaseUrl", AppTestSupport.server().url("feed"));
        }
        try (ServerSocket site = site()) {
            RecyclerView list = feed(newsTab("en"), 0);
            // The head promises 5000 bytes but only the first 60 characters of the empty feed
            // follow. Closing the socket then ends the body early.
            answer(site, "HTTP/1.1 200 OK\r\nContent-Length: 5000\r\n\r\n" + String.format(RSS, "").substring(0, 60));
            assertNoData(list);
        } finally {
            System.setProperty("melrivik.feedBaseUrl", AppTestSupport.server().url("feed"));
        }
    }

    /**
     * Waits for the no-data view, then requires that every progress dialog shown along the way has
     * been dismissed.
     */
    private static void assertNoData(RecyclerView list) {
        View noData = ((View) list.getParent()).findViewById(R.id.idTvNoData);
        AppTestSupport.waitFor(noData::isShown);
        assertTrue(progressDialogs(list.getContext()).stream().noneMatch(Dialog::isShowing));
    }

    /** The progress dialogs ("Please wait…") shown so far. */
    private static List<Dialog> progressDialogs(Context context) {
        List<Dialog> out = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the
        // string, ignoring case. Any dialog holding the please_wait text therefore counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> wait = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(wait, context.getString(R.string.please_wait), View.FIND_VIEWS_WITH_TEXT);
            if (!wait.isEmpty()) {
                out.add(dialog);
            }
        }
        return out;
    }

    @Test
    public void leavingBeforeTheFeedArrivesIsNoCrash() throws Exception {
        // The array lets the handler lambda record a crash from any thread. The previous default
        // handler is put back in the finally block.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try (ServerSocket site = site()) {
            // The tab's request now waits in the site's accept queue, unanswered.
            feed(newsTab("en"), 0);
            // mainScreen is the controller newsTab just built. Destroying it makes the answer
            // below arrive at a screen that is gone.
            mainScreen.pause().stop().destroy();
            // A complete, valid feed, so any crash comes from the late delivery and not from the
            // content.
            answer(site, "HTTP/1.1 200 OK\r\n\r\n" + Files.readString(AppTestSupport.dataFile("feed-sports.xml")));
            long end = System.currentTimeMillis() + 2000; // time for the app to take the answer
            AppTestSupport.waitFor(() -> crash[0] != null || System.currentTimeMillis() > end);
            assertNull(crash[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(was);
            System.setProperty("melrivik.feedBaseUrl", AppTestSupport.server().url("feed"));
        }
    }

    /** A feed site that holds each request until the test answers it; the feeds point at it. */
    private static ServerSocket site() throws IOException {
        // Port 0 lets the system pick a free port. The socket has a backlog of five and listens on
        // the loopback address only.
        ServerSocket site = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        AppTestSupport.server();
        System.setProperty("melrivik.feedBaseUrl", "http://127.0.0.1:" + site.getLocalPort() + "/");
        return site;
    }

    /**
     * accept blocks until the app connects, so the test decides when the reply goes out.
     */
    private static void answer(ServerSocket site, String response) throws IOException {
        try (Socket call = site.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(call.getInputStream(), UTF_8));
            // The request head ends at the first empty line. Nothing after it is read.
            while (!in.readLine().isEmpty()) {
                // the request's head
            }
            // Leaving the try closes the socket, which ends the response body.
            call.getOutputStream().write(response.getBytes(UTF_8));
        }
    }

    /**
     * The callback runs while the swapped Sports feed is still in place.
     */
    private interface OnList {
        List<String> read(RecyclerView list);
    }

    /** Serves the given Sports feed, opens the Sports tab in the language and reads its list; restores the feed. */
    private static List<String> withSportsFeed(String rss, String language, OnList read) throws Exception {
        Path file = AppTestSupport.dataFile("feed-sports.xml");
        String served = Files.readString(file);
        // The file's original text is held in served and written back in finally, even when the
        // read or an assertion throws.
        Files.writeString(file, rss);
        try {
            // Tab index 2 is the Sports page.
            return read.read(feed(newsTab(language), 2));
        } finally {
            Files.writeString(file, served);
        }
    }

    /**
     * The controller from the latest newsTab call. It is static so a test can drive that screen's
     * lifecycle after the helper returns.
     */
    private static ActivityController<MainActivity> mainScreen;

    private static FragmentActivity newsTab(String language) {
        // The language pref is saved before MainActivity is built.
        AppTestSupport.launch();
        StartTest.prefs().saveStringPref("language_key", language);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentActivity main = mainScreen.get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_item5);
        // waitFor polls until the tab layout exists.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tabLayout) != null);
        return main;
    }

    /** Selects a tab and returns the list of the page it shows. */
    private static RecyclerView feed(FragmentActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // A one-element array lets the polling lambda hand back the fragment it found.
        Fragment[] page = new Fragment[1];
        // "f" followed by the position is the tag FragmentStateAdapter gives a page under default
        // item ids. The wait also needs the page's view to have been created.
        AppTestSupport.waitFor(() -> (page[0] = main.getSupportFragmentManager().findFragmentByTag("f" + tab)) != null
                && page[0].getView() != null);
        return page[0].getView().findViewById(R.id.idRvDashNews);
    }

    private static String item(String title, long published) {
        // pubDate uses the RSS day, date, time and zone pattern. Locale.US keeps the day and month
        // names in English whatever the default locale is.
        String date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new Date(published));
        return "<item><title>" + title + "</title><pubDate>" + date + "</pubDate><description>" + title
                + "</description><content:encoded><![CDATA[<p>" + title + "</p>]]></content:encoded></item>";
    }

    /**
     * Returns the 24-hour clock hour in the default time zone, which
     * rowsTellHowLongAgoEachItemWasPublished uses to pick an afternoon time.
     */
    private static int hourOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
