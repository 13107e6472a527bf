/*
 * Robolectric tests for screens that are opened directly by an explicit intent: the About screen,
 * the category-wise list and its entries, and the latest current-affairs list with its month
 * picker. Each test starts with AppTestSupport.launch and then builds the screen with start or
 * categoryList. Tests change the stub server's data by editing its jsonl data files or by writing
 * reply-<endpoint> overrides through reply(). Both kinds of change are undone in finally blocks so
 * later tests see the normal data. refresh triggers a pull-to-refresh without the gesture, and
 * pick drives the month picker dialog. The list helpers come from HomeNewsTest.
 */
package com.melrivik.currentaffairs;

import static com.melrivik.currentaffairs.HomeNewsTest.rows;
import static com.melrivik.currentaffairs.HomeNewsTest.scrollToEnd;
import static com.melrivik.currentaffairs.HomeNewsTest.scrollToTop;
import static com.melrivik.currentaffairs.HomeNewsTest.settle;
import static com.melrivik.currentaffairs.HomeNewsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrivik.AppTestSupport;
import com.melrivik.R;
import com.melrivik.activity.AboutActivity;
import com.melrivik.activity.ActivityCategoryWiseCurrentAffairs;
import com.melrivik.activity.ActivityCurrentAffairsCategoryList;
import com.melrivik.activity.ActivityLatestCurrentAffairs;
import com.melrivik.monthpicker.MonthPickerDialog;
import com.melrivik.utils.GpscPrefManager;
import com.melrivik.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Issue 13: screens no other screen starts, started by an explicit intent as the host does. */
@RunWith(RobolectricTestRunner.class)
public class IntentStartedScreensTest {

    private static <T extends Activity> T start(Class<T> type) {
        // The intent names the class itself, as a launcher would. setup() brings the screen to
        // resumed and visible before it is returned.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static Activity categoryList(String id) {
        // The category id goes in the "strID" extra, which the list screen uses to choose what it
        // loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCurrentAffairsCategoryList.class).putExtra("strID", id);
        return Robolectric.buildActivity(ActivityCurrentAffairsCategoryList.class, intent).setup().get();
    }

    /** The stub server's answer for one endpoint ("news-getcategories"): status line, then body; null drops it. */
    private static void reply(String endpoint, String answer) throws IOException {
        // The file name is "reply-" plus the endpoint. For example, "news-getcategories" gives
        // reply-news-getcategories.
        Path file = AppTestSupport.dataFile("reply-" + endpoint);
        if (answer == null) {
            // deleteIfExists lets finally blocks clear an override that was never written without
            // throwing.
            Files.deleteIfExists(file);
        } else {
            Files.writeString(file, answer);
        }
    }

    /** The pull gesture ends in an animation Robolectric never draws; its end calls this listener. */
    private static void refresh(Activity screen) throws ReflectiveOperationException {
        // The private field of SwipeRefreshLayout that holds the listener is read by reflection.
        // This throws NoSuchFieldException if the library's field name differs.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipeContainer))).onRefresh();
    }

    /**
     * Builds one jsonl line for the current year and English month name, on day "01". For example,
     * description "X" in month M of year Y gives
     * {"year":"Y","month":"M","date":"01","description":"X"} and a newline. The description is
     * inserted as is, so it must not contain quotes or backslashes.
     */
    private static String thisMonth(String description) {
        Date now = new Date();
        return "{\"year\":\"" + new SimpleDateFormat("yyyy", Locale.ENGLISH).format(now) + "\",\"month\":\""
                + new SimpleDateFormat("MMMM", Locale.ENGLISH).format(now) + "\",\"date\":\"01\",\"description\":\"" + description + "\"}\n";
    }

    @Test
    public void aboutShowsTheAboutText() {
        AppTestSupport.launch();
        Activity about = start(AboutActivity.class);
        assertEquals("About Us", title(about));
        assertEquals(about.getString(R.string.aboutusContent), ((TextView) about.findViewById(R.id.tvDetails)).getText().toString());
    }

    @Test
    public void aboutRecreatedShowsItsOwnAdAndLeavesOnceItIsDismissed() {
        AppTestSupport.launch();
        GpscPrefManager prefs = GpscPrefManager.getInstance(RuntimeEnvironment.getApplication());
        // These two preferences are set before the screen is built, so its resume loads a
        // full-screen ad.
        prefs.saveStringPref("fullscreen_ad", "1");
        prefs.setFullScreenAdsCount(Utils.InterstitialAdsLoadCount, "CommonAdsCount");
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        settle(); // its resume loads an ad
        // recreate() destroys the screen and builds a new instance, which is the one taken here.
        // The back press therefore goes to the screen that loaded its own ad after recreation.
        AboutActivity about = controller.recreate().get(); // rotated
        settle();
        about.onBackPressed();
        AppTestSupport.waitFor(about::isFinishing); // closed once the ad is dismissed
    }

    @Test
    public void categoryRowOpensItsListWhoseNextPageAddsTheRest() {
        AppTestSupport.launch();
        Activity categories = start(ActivityCategoryWiseCurrentAffairs.class);
        assertEquals("Category Wise", title(categories));
        RecyclerView names = categories.findViewById(R.id.rvCategoryWiseList);
        // The wait needs exactly these three names in order, which also shows nothing else is
        // listed.
        AppTestSupport.waitFor(() -> rows(names, R.id.tvCategoryDetails).equals(List.of("Economy", "Environment", "Sports")));
        // The click goes to the row root view, unlike the news rows in HomeNewsTest.
        names.getChildAt(0).performClick();

        Activity entries = AppTestSupport.follow();
        RecyclerView list = entries.findViewById(R.id.rvCategoryCurrentAffairs);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        // The first page's first entry is checked for its description, month and day.
        assertEquals("The state recorded the highest foreign investment among all states this quarter.", rows(list, R.id.tv_details).get(0));
        assertEquals("December", rows(list, R.id.tv_month).get(0));
        assertEquals("14", rows(list, R.id.tv_date).get(0));

        // 100 a page: page 2 holds entries 101 to 105; past it the list stays as it is
        scrollToEnd(list);
        // 100 items from page one plus 5 from page two gives 105.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 105);
        scrollToEnd(list);
        settle();
        // The second scroll reaches the end again, but the count stays 105 and the list is still
        // shown.
        assertEquals(105, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
        List<String> last = rows(list, R.id.tv_details);
        assertEquals("Economy note 105: Power demand from industry reached a new monthly high.", last.get(last.size() - 1));
    }

    @Test
    public void withoutConnectionCategoriesSayItAndTryAgainLoads() {
        AppTestSupport.launch();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before being cleared so the try-again step can restore it.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity categories = start(ActivityCategoryWiseCurrentAffairs.class);
        settle();
        assertTrue(categories.findViewById(R.id.headerInternet).isShown());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        categories.findViewById(R.id.headerInternet).findViewById(R.id.btnAgain).performClick();
        // Checked right after the click, with no wait, so the header must hide at once when the
        // retry starts.
        assertFalse(categories.findViewById(R.id.headerInternet).isShown());
        RecyclerView names = categories.findViewById(R.id.rvCategoryWiseList);
        AppTestSupport.waitFor(() -> rows(names, R.id.tvCategoryDetails).contains("Economy"));
    }

    @Test
    public void categoriesAnsweredWithoutEntriesShowTheSavedList() throws IOException {
        AppTestSupport.launch();
        // A 200 answer with an empty response_data array.
        String none = "200\n{\"success\":\"1\",\"response_data\":[]}";
        try {
            reply("news-getcategories", none);
            // This first run only checks the case where nothing is saved yet, and its screen is
            // not kept.
            start(ActivityCategoryWiseCurrentAffairs.class); // nothing saved yet
            settle();
            reply("news-getcategories", null);
            // With the override removed, the normal three categories are served. Loading them
            // comes before the second empty answer, and the test relies on that load having saved
            // the list.
            RecyclerView served = start(ActivityCategoryWiseCurrentAffairs.class).findViewById(R.id.rvCategoryWiseList);
            AppTestSupport.waitFor(() -> rows(served, R.id.tvCategoryDetails).size() == 3);

            reply("news-getcategories", none);
            RecyclerView saved = start(ActivityCategoryWiseCurrentAffairs.class).findViewById(R.id.rvCategoryWiseList);
            // The empty answer now yields the three names loaded before, not an empty list.
            AppTestSupport.waitFor(() -> rows(saved, R.id.tvCategoryDetails).equals(List.of("Economy", "Environment", "Sports")));
        } finally {
            reply("news-getcategories", null);
        }
    }

    @Test
    public void anHttpErrorClosesTheWaitAndShowsTheServerHeader() throws IOException {
        AppTestSupport.launch();
        try {
            // Status 500 with an empty JSON body.
            reply("news-getcategories", "500\n{}");
            Activity categories = start(ActivityCategoryWiseCurrentAffairs.class);
            AppTestSupport.waitFor(() -> categories.findViewById(R.id.headerServer).isShown());
            // The latest dialog is the wait shown during the request, and it must be closed after
            // the error.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            reply("news-getlistfromcat", "500\n{}");
            // Id "1" is passed, and the entries endpoint has its own 500 override.
            Activity entries = categoryList("1");
            AppTestSupport.waitFor(() -> entries.findViewById(R.id.headerServer).isShown());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            reply("news-getcategories", null);
            reply("news-getlistfromcat", null);
        }
    }

    @Test
    public void anEmptyCategoryListShowsEntriesARefreshFinds() throws Exception {
        AppTestSupport.launch();
        Path data = AppTestSupport.dataFile("listfromcat.jsonl");
        // The original file content is kept so the finally block can restore it.
        String served = Files.readString(data);
        try {
            Activity entries = categoryList("99");
            // No line in the data file has categoryid 99, so the no-data header appears.
            AppTestSupport.waitFor(() -> entries.findViewById(R.id.headerNoData).isShown());
            // One entry for category 99 is appended, so only a fresh load can find it.
            Files.writeString(data, served + "{\"categoryid\":\"99\",\"date\":\"02\",\"month\":\"December\",\"description\":\"A first entry.\"}\n");
            refresh(entries);
            RecyclerView list = entries.findViewById(R.id.rvCategoryCurrentAffairs);
            // The list must hold exactly this one entry, which rules out stale rows.
            AppTestSupport.waitFor(() -> rows(list, R.id.tv_details).equals(List.of("A first entry.")));
            assertFalse(entries.findViewById(R.id.headerNoData).isShown());
        } finally {
            Files.writeString(data, served);
        }
    }

    @Test
    public void latestListsThisMonthAndAPickedMonthReloadsTheList() throws IOException {
        AppTestSupport.launch();
        Date now = new Date();
        // This is the same line thisMonth would build, and it is added at the front of the data
        // file so the current month has at least one entry.
        String entry = "{\"year\":\"" + new SimpleDateFormat("yyyy", Locale.ENGLISH).format(now) + "\",\"month\":\""
                + new SimpleDateFormat("MMMM", Locale.ENGLISH).format(now) + "\",\"date\":\"01\",\"description\":\"An entry of this month.\"}\n";
        Path data = AppTestSupport.dataFile("latestgujarati.jsonl");
        Files.writeString(data, entry + Files.readString(data));
        Activity latest = start(ActivityLatestCurrentAffairs.class);
        assertEquals("Current Affairs", title(latest));
        RecyclerView list = latest.findViewById(R.id.rvCurrent);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        // The added entry is the first row.
        assertEquals("An entry of this month.", rows(list, R.id.tv_details).get(0));

        pick(latest, 0); // January 2020: no entries
        AppTestSupport.waitFor(() -> latest.findViewById(R.id.headerNoData).isShown());
        assertFalse(list.isShown());

        pick(latest, 1); // February 2020
        // The month label reads "Month, year" from the picked values.
        assertEquals("February, 2020", ((TextView) latest.findViewById(R.id.tvMonth)).getText().toString());
        AppTestSupport.waitFor(() -> list.isShown() && list.getChildCount() > 0);
        settle();
        // settle gives any further load time to finish, so the list holds exactly the one February
        // 2020 entry.
        assertEquals(List.of("A new cricket stadium in Ahmedabad was inaugurated as the largest in the world."), rows(list, R.id.tv_details));
        assertFalse(latest.findViewById(R.id.headerNoData).isShown());
    }

    @Test
    public void latestPagesThisMonthAfterAFailedLoadAndARefreshReloadsIt() throws IOException, ReflectiveOperationException {
        AppTestSupport.launch();
        Path data = AppTestSupport.dataFile("latestgujarati.jsonl");
        String served = Files.readString(data);
        StringBuilder notes = new StringBuilder(served);
        // 101 notes for the current month are added, which is one more than a page of 100.
        for (int i = 1; i <= 101; i++) {
            notes.append(thisMonth("Note " + i + " of this month."));
        }
        Files.writeString(data, notes);
        // Keeps the line's prefix up to ,"date", meaning the year and month fields, to match every
        // line of the current month.
        String month = thisMonth("").substring(0, thisMonth("").indexOf(",\"date\""));
        // Counts the current month's lines among both the served lines and the added ones. If the
        // served file holds k of them, ofThisMonth is k + 101, and page 2 holds the last k + 1.
        long ofThisMonth = notes.toString().lines().filter(line -> line.startsWith(month)).count();
        try {
            Activity latest = start(ActivityLatestCurrentAffairs.class);
            RecyclerView list = latest.findViewById(R.id.rvCurrent);
            AppTestSupport.waitFor(() -> list.getChildCount() > 0);
            // The first page is capped at 100 items even though more are available.
            assertEquals(100, list.getAdapter().getItemCount());

            // a failed next page closes the wait and is asked for again on a later scroll
            reply("main-latestgujarati", "200\nnot json");
            scrollToEnd(list);
            AppTestSupport.waitFor(() -> latest.findViewById(R.id.headerServer).isShown());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // With the override removed, a later scroll asks again for the page that failed.
            reply("main-latestgujarati", null);
            scrollToTop(list);
            scrollToEnd(list);
            // 100 a page: page 2 holds the rest of this month, and the end shows no spinner
            AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == ofThisMonth);
            for (int i = 0; i < 2; i++) { // page 3 answers that nothing is left, then nothing is asked
                scrollToTop(list);
                scrollToEnd(list);
                settle();
            }
            assertEquals(ofThisMonth, list.getAdapter().getItemCount());
            List<String> last = rows(list, R.id.tv_details);
            // The last of the added notes is the last row, so both pages together hold every entry
            // of the current month in order.
            assertEquals("Note 101 of this month.", last.get(last.size() - 1));
            // Once the last page has arrived, the spinner at the end stays hidden.
            assertFalse(latest.findViewById(R.id.progressBar).isShown());

            // The new entry goes before the notes, so a reload from the first page is needed to
            // show it.
            Files.writeString(data, thisMonth("A refreshed entry.") + notes);
            refresh(latest);
            AppTestSupport.waitFor(() -> rows(list, R.id.tv_details).contains("A refreshed entry."));
        } finally {
            reply("main-latestgujarati", null);
            Files.writeString(data, served);
        }
    }

    @Test
    public void latestAnsweredWithoutEntriesShowsALaterPage() throws IOException {
        AppTestSupport.launch();
        try {
            // An empty data array with status "1".
            reply("main-latestgujarati", "200\n{\"status\":\"1\",\"data\":[]}");
            ActivityLatestCurrentAffairs latest = start(ActivityLatestCurrentAffairs.class);
            settle();
            // trim drops the trailing newline from thisMonth so the JSON array stays compact.
            reply("main-latestgujarati", "200\n{\"status\":\"1\",\"data\":[" + thisMonth("A later entry.").trim() + "]}");
            // onLoadMore is called directly instead of by scrolling, since an empty first answer
            // leaves nothing to scroll.
            latest.onLoadMore();
            RecyclerView list = latest.findViewById(R.id.rvCurrent);
            AppTestSupport.waitFor(() -> rows(list, R.id.tv_details).contains("A later entry."));
        } finally {
            reply("main-latestgujarati", null);
        }
    }

    /** Opens the picker from the month label (it opens on this month), goes back to 2020, picks the month, OK. */
    private static void pick(Activity latest, int month) {
        latest.findViewById(R.id.lLytMonth).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog must be a MonthPickerDialog and already showing.
        assertTrue(picker instanceof MonthPickerDialog && picker.isShowing());
        TextView year = picker.findViewById(R.id.year);
        assertEquals(new SimpleDateFormat("yyyy", Locale.ENGLISH).format(new Date()), year.getText().toString());
        // Next is disabled while the current year is shown, so no later year can be reached.
        assertFalse(picker.findViewById(R.id.ibNext).isEnabled());
        while (!year.getText().toString().equals("2020")) {
            // Each click on the previous button goes back one year until the label reads 2020.
            picker.findViewById(R.id.ibPrev).performClick();
        }
        assertEquals("2020", ((TextView) picker.findViewById(R.id.year)).getText().toString());
        ViewGroup grid = picker.findViewById(R.id.picker_view);
        ((ViewGroup) grid.getChildAt(month / 3)).getChildAt(month % 3).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits until the dialog has closed after OK, so the following checks see the
        // reload for the picked month.
        AppTestSupport.waitFor(() -> !picker.isShowing());
    }
}
