package com.melrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** News tab: the Gujarat, Business and Sports feeds listed with "time ago", a row opens the article. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    private static final String RSS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\" "
            + "xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>Sports news</title>%s</channel></rss>";

    @Test
    public void eachTabListsItsFeedAndRowOpensTheArticle() {
        FragmentActivity main = newsTab("en");
        String[] first = {"Solar rooftop scheme extended to villages", "Textile park approved near Surat",
                "Ahmedabad to host the national games"};
        for (int tab = 2; tab >= 0; tab--) {
            RecyclerView list = feed(main, tab);
            String title = first[tab];
            AppTestSupport.waitFor(() -> WhosWhoTest.texts(list).contains(title));
            assertEquals(3, list.getAdapter().getItemCount());
        }

        feed(main, 0).getChildAt(1).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity article = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Water conservation conference opens in Gandhinagar",
                ((TextView) article.findViewById(R.id.tvCName)).getText().toString());
        String html = shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadData().data;
        assertTrue(html, html.contains("The three-day conference covers check dams"));
    }

    /** In English and after Gujarati is chosen: the feed's English day and month names are read in either. */
    @Test
    public void rowsTellHowLongAgoEachItemWasPublished() throws Exception {
        for (String language : new String[] {"en", "gu"}) {
            // An afternoon time some whole hours and a half back, so a 12-hour clock slip would show.
            long now = new Date().getTime();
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
            assertEquals(language, List.of("Afternoon match report", hours + " hours ago", "Weekend league results",
                    "2 days ago"), texts);
        }
    }

    @Test
    public void feedWithoutItemsShowsNoData() throws Exception {
        List<String> texts = withSportsFeed(String.format(RSS, ""), "en", list -> {
            View noData = ((View) list.getParent()).findViewById(R.id.idTvNoData);
            AppTestSupport.waitFor(noData::isShown);
            return WhosWhoTest.texts((View) list.getParent());
        });
        assertEquals(List.of("No data found"), texts);
    }

    private interface OnList {
        List<String> read(RecyclerView list);
    }

    /** Serves the given Sports feed, opens the Sports tab in the language and reads its list; restores the feed. */
    private static List<String> withSportsFeed(String rss, String language, OnList read) throws Exception {
        Path file = AppTestSupport.dataFile("feed-sports.xml");
        String served = Files.readString(file);
        Files.writeString(file, rss);
        try {
            return read.read(feed(newsTab(language), 2));
        } finally {
            Files.writeString(file, served);
        }
    }

    private static FragmentActivity newsTab(String language) {
        AppTestSupport.launch();
        StartTest.prefs().saveStringPref("language_key", language);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_item5);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tabLayout) != null);
        return main;
    }

    /** Selects a tab and returns the list of the page it shows. */
    private static RecyclerView feed(FragmentActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        Fragment[] page = new Fragment[1];
        AppTestSupport.waitFor(() -> (page[0] = main.getSupportFragmentManager().findFragmentByTag("f" + tab)) != null
                && page[0].getView() != null);
        return page[0].getView().findViewById(R.id.idRvDashNews);
    }

    private static String item(String title, long published) {
        String date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new Date(published));
        return "<item><title>" + title + "</title><pubDate>" + date + "</pubDate><description>" + title
                + "</description><content:encoded><![CDATA[<p>" + title + "</p>]]></content:encoded></item>";
    }

    private static int hourOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
