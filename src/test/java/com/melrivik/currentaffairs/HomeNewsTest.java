/*
 * Robolectric tests that drive the Home screen's cards and the screens they open: the paged news
 * list, a news row's details with its related rows, the category post lists and the two web-page
 * screens. Each test gets the home screen from home(), taps a card, and takes the opened screen
 * from AppTestSupport.follow. Data comes from the stub server. Tests change what it serves by
 * writing a reply file or by clearing the shadowed active network, and a written reply file is
 * deleted in a finally block. The static helpers rows, scrollToEnd, scrollToTop, settle and title
 * are package-visible because IntentStartedScreensTest imports them.
 */
package com.melrivik.currentaffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrivik.AppTestSupport;
import com.melrivik.R;
import com.melrivik.activity.MainActivity;
import com.melrivik.adpater.AdapterCurrentAffairsNews;
import com.melrivik.model.CurrentAffairsNewsModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Issue 6: the Home tab's news cards, news details and the two web cards, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsTest {
    /** Texts of the given view in the rows laid out now. */
    static List<String> rows(RecyclerView list, int textId) {
        // Only children laid out at the moment are read, so rows scrolled off screen are missing.
        // The result is in child order, which is screen order from the top.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // Children without this view, such as a footer row, are skipped rather than adding an
            // empty entry.
            if (text != null) {
                texts.add(text.getText().toString().trim());
            }
        }
        return texts;
    }

    static void scrollToEnd(RecyclerView list) {
        // Position is itemCount - 1. An empty adapter gives -1, and the list must already have an
        // adapter.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The condition is already true, so the wait ends at its first check. Any layout the
        // scroll needs happens within that wait.
        AppTestSupport.waitFor(() -> true);
    }

    /** Scrolls back to the first row and waits until it is laid out, so a later scrollToEnd scrolls. */
    static void scrollToTop(RecyclerView list) {
        list.scrollToPosition(0);
        // Checks that the first laid-out child is adapter position 0, not just that some child
        // exists.
        AppTestSupport.waitFor(() -> list.getChildCount() > 0 && list.getChildAdapterPosition(list.getChildAt(0)) == 0);
    }

    /** Runs the main looper for about a second, time for a request the app may have sent. */
    static void settle() {
        // A one-element array holds the counter because the lambda may only capture an effectively
        // final local.
        int[] rounds = {0};
        // The condition first holds on its 11th check, so the wait runs for ten failed checks
        // before returning.
        AppTestSupport.waitFor(() -> ++rounds[0] > 10);
    }

    static String title(Activity screen) {
        // The title is the tvCName view inside the screen's header include. Looking it up through
        // header keeps another tvCName on the screen from being picked.
        return ((TextView) screen.findViewById(R.id.header).findViewById(R.id.tvCName)).getText().toString();
    }

    private static Activity home() {
        AppTestSupport.launch();
        // setup() takes MainActivity through create, start, resume and visible before it is
        // returned.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> true);
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue.
        // After that, AppTestSupport.follow and assertNull(getNextStartedActivity()) see only
        // starts caused by the test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened is not under test here
        }
        return main;
    }

    private static Activity tap(Activity home, int card) {
        // The click runs on the calling thread. The opened screen is whatever
        // AppTestSupport.follow returns next.
        home.findViewById(card).performClick();
        return AppTestSupport.follow();
    }

    @Test
    public void newsCardListsLatestNewsAndPagesUntilTheTotal() {
        Activity news = tap(home(), R.id.idCvCurrentAffairs);
        assertEquals("Current Affairs News", title(news));
        RecyclerView list = news.findViewById(R.id.idRvNews);
        // Waits on the content of a row rather than the child count, so the assertions below see
        // loaded data instead of an empty or placeholder layout.
        AppTestSupport.waitFor(() -> rows(list, R.id.tvData).contains("New Deputy Collector appointed in Rajkot"));
        assertEquals("16 Dec 2026", rows(list, R.id.tvDate).get(0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ivNews).getVisibility());

        // firstPage counts every adapter item, any footer row included, so growth beyond it means
        // a second page arrived.
        int firstPage = list.getAdapter().getItemCount();
        scrollToEnd(list);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > firstPage);
        // 15 of count_total 15 shown: the last page, no footer, and the end asks for nothing more
        scrollToEnd(list);
        settle();
        // After the second scroll, the last laid-out child is the end of the list. Its title must
        // be the last of the 15 items.
        View lastRow = list.getChildAt(list.getChildCount() - 1);
        assertEquals("New Municipal Commissioner for Surat", ((TextView) lastRow.findViewById(R.id.tvData)).getText().toString());
    }

    @Test
    public void aNextPageMissedOfflineOrToAFailureLoadsOnALaterScroll() throws Exception {
        Activity home = home();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after being cleared to null.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        Activity news = tap(home, R.id.idCvCurrentAffairs);
        RecyclerView list = news.findViewById(R.id.idRvNews);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        int firstPage = list.getAdapter().getItemCount();

        // A null active network makes the app's connectivity check fail, so the next-page request
        // is not sent and a toast is shown instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        scrollToEnd(list);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        Path reply = AppTestSupport.dataFile("reply-news-api.php");
        // Status 200 with a body that is not JSON makes the next-page response fail to parse. The
        // finally block deletes the file so later requests get normal data again.
        Files.writeString(reply, "200\nnot json");
        try {
            // scrollToTop first, so the following scrollToEnd is a real scroll and can trigger
            // loading.
            scrollToTop(list);
            scrollToEnd(list);
            settle();
        } finally {
            Files.delete(reply);
        }
        // No items are added, and the list holds one row fewer than while the first page was
        // shown. Neither the offline attempt nor the failed one leaves an extra row.
        assertEquals(firstPage - 1, list.getAdapter().getItemCount());
        scrollToTop(list);
        scrollToEnd(list);
        // With the reply file gone and the network back, the same scroll now loads the page that
        // was missed.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > firstPage);
        // page 2, not a later one, holds the last 5 of count_total 15
        scrollToEnd(list);
        View lastRow = list.getChildAt(list.getChildCount() - 1);
        assertEquals("New Municipal Commissioner for Surat", ((TextView) lastRow.findViewById(R.id.tvData)).getText().toString());
    }

    @Test
    public void aRowBoundToAnItemWithoutImageDropsThePictureItShowedBefore() {
        Activity home = home();
        // The adapter is built directly, with a click listener that does nothing, so binding can
        // be checked without a network load.
        AdapterCurrentAffairsNews adapter = new AdapterCurrentAffairsNews(home, (items, position) -> { });
        ArrayList<CurrentAffairsNewsModel> items = new ArrayList<>();
        items.add(new Gson().fromJson("{\"nid\":\"1\",\"cat_id\":\"19\",\"news_title\":\"With a picture\",\"news_image\":\"img/1.jpg\"}", CurrentAffairsNewsModel.class));
        // This item has no news_image field, so Gson leaves that field at its default.
        items.add(new Gson().fromJson("{\"nid\":\"2\",\"cat_id\":\"19\",\"news_title\":\"Without a picture\"}", CurrentAffairsNewsModel.class));
        adapter.addAll(items);
        // A FrameLayout serves as the parent only so the row layout can be inflated.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(home), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        ImageView image = row.itemView.findViewById(R.id.ivNews);
        // A drawable set by hand stands for the picture a real image load would leave in a reused
        // row.
        ColorDrawable picture = new ColorDrawable(0xFF336699); // what the load of img/1.jpg showed
        image.setImageDrawable(picture);

        adapter.onBindViewHolder(row, 1); // the row recycled for the next item
        assertEquals("Without a picture", ((TextView) row.itemView.findViewById(R.id.tvData)).getText().toString());
        // The check is only that the old drawable object was replaced. Any other drawable or null
        // passes.
        assertNotSame(picture, image.getDrawable());
    }

    @Test
    public void categoryCardsListTheirCategoryPosts() {
        Activity home = home();
        // cards and expected line up by index. expected[i] holds the screen title, then the first
        // two row titles.
        int[] cards = {R.id.idCvNewAppointments, R.id.idCvPrevQue, R.id.idCvCAffairs22, R.id.idCvConstitution, R.id.idCvJobs};
        String[][] expected = {
                {"New Appointments", "New Deputy Collector appointed in Rajkot", "New chairman named for the state public service board"},
                {"Previously Asked Questions", "Questions asked in the last prelims: history", "Questions asked in the last prelims: geography"},
                {"Current Affairs 2022", "Current affairs 2026: economy roundup", "Current affairs 2026: science and space"},
                {"Constitution", "Constitution: Fundamental Duties", "Constitution: Directive Principles"},
                {"Jobs", "Recruitment notice for junior clerks", "Police constable recruitment announced"}};
        for (int i = 0; i < cards.length; i++) {
            // Every card is tapped on the same home screen. follow gives the screen each tap
            // opened.
            Activity posts = tap(home, cards[i]);
            assertEquals(expected[i][0], title(posts));
            RecyclerView list = posts.findViewById(R.id.idRvNews);
            AppTestSupport.waitFor(() -> rows(list, R.id.tvData).size() >= 2);
            assertEquals(expected[i][1], rows(list, R.id.tvData).get(0));
            assertEquals(expected[i][2], rows(list, R.id.tvData).get(1));
        }
    }

    @Test
    public void newsRowOpensDetailsWhoseRelatedRowsOpenTheirOwn() {
        Activity news = tap(home(), R.id.idCvCurrentAffairs);
        RecyclerView list = news.findViewById(R.id.idRvNews);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        // The click goes to the rlNewsData view inside the row, not to the row's root view.
        list.getChildAt(0).findViewById(R.id.rlNewsData).performClick();

        Activity details = AppTestSupport.follow();
        assertEquals("News Details", title(details));
        TextView heading = details.findViewById(R.id.tvTitle);
        AppTestSupport.waitFor(() -> heading.getText().length() > 0);
        assertEquals("New Deputy Collector appointed in Rajkot", heading.getText().toString());
        assertEquals("16 Dec 2026", ((TextView) details.findViewById(R.id.tvDate)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.idTvDesc)).getText().toString().startsWith("A new Deputy Collector took charge"));
        RecyclerView related = details.findViewById(R.id.idRvNews);
        // Related rows are the other news items. The opened item is absent, which the next
        // assertion shows.
        AppTestSupport.waitFor(() -> rows(related, R.id.tvData).size() == 3);
        assertEquals(List.of("New chairman named for the state public service board", "New District Development Officer in Vadodara",
                "New Municipal Commissioner for Surat"), rows(related, R.id.tvData));

        // Tapping a related row updates the same details screen. The waits read the existing
        // heading and related list, and there is no follow.
        related.getChildAt(0).findViewById(R.id.rlNewsData).performClick();
        AppTestSupport.waitFor(() -> heading.getText().toString().equals("New chairman named for the state public service board"));
        // After the switch, the first item appears among the related rows, since it is no longer
        // the one shown.
        AppTestSupport.waitFor(() -> rows(related, R.id.tvData).contains("New Deputy Collector appointed in Rajkot"));
    }

    @Test
    public void webCardsLoadTheirPagesBehindTheProgressLayout() {
        Activity home = home();
        int[] cards = {R.id.idCvGpscNotice, R.id.idCvCurrentAdvertise};
        // The second entry of each pair is the URL the screen must pass to loadUrl.
        String[][] expected = {
                {"GPSC Notice Board", "https://gpsc-ojas.gujarat.gov.in/NoticeBoardList.aspx?type=lCxUjNjnTp8="},
                {"Current Advertisements", "https://gpsc-ojas.gujarat.gov.in/AdvtList.aspx?type=lCxUjNjnTp8="}};
        for (int i = 0; i < cards.length; i++) {
            Activity page = tap(home, cards[i]);
            assertEquals(expected[i][0], title(page));
            WebView web = page.findViewById(R.id.webView);
            View progress = page.findViewById(R.id.progressbar);
            // The shadow records the URL given to loadUrl without fetching it.
            assertEquals(expected[i][1], shadowOf(web).getLastLoadedUrl());
            assertTrue(progress.isShown());
            assertFalse(web.isShown());
            // The page never really loads under Robolectric, so onPageFinished is called by hand
            // to check that it swaps the progress layout for the web view.
            shadowOf(web).getWebViewClient().onPageFinished(web, expected[i][1]);
            assertFalse(progress.isShown());
            assertTrue(web.isShown());
        }
    }

    @Test
    public void linksInAWebPageOpenThereAndOfflineThePageStaysShown() {
        Activity page = tap(home(), R.id.idCvGpscNotice);
        WebView web = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        for (String link : new String[] {"https://gpsc-ojas.gujarat.gov.in/AdvtList.aspx?yr=2026",
                "https://gpsc-ojas.gujarat.gov.in/Search.aspx?q=class+1"}) {
            // Each link must be loaded into the same web view, and after the loop no activity,
            // such as a browser, may have been started.
            client.shouldOverrideUrlLoading(web, link);
            assertEquals(link, shadowOf(web).getLastLoadedUrl());
            client.onPageFinished(web, link);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no network, the link is refused with a toast. The page stays shown and the progress
        // layout stays hidden, instead of waiting on a load that never comes.
        client.shouldOverrideUrlLoading(web, "https://gpsc-ojas.gujarat.gov.in/Results.aspx");
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isShown());
        assertFalse(page.findViewById(R.id.progressbar).isShown());
    }

    @Test
    public void withoutConnectionTheNewsListSaysSoAndLoadsNothing() {
        Activity home = home();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before the tap, so the news screen's first request already finds
        // no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity news = tap(home, R.id.idCvCurrentAffairs);
        settle();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // An item count of 0 also rules out a footer or loading row.
        assertEquals(0, ((RecyclerView) news.findViewById(R.id.idRvNews)).getAdapter().getItemCount());
    }
}
