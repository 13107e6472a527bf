package com.melrivik.currentaffairs;

import static com.melrivik.currentaffairs.HomeNewsTest.rows;
import static com.melrivik.currentaffairs.HomeNewsTest.scrollToEnd;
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

import com.melrivik.AppTestSupport;
import com.melrivik.R;
import com.melrivik.activity.AboutActivity;
import com.melrivik.activity.ActivityCategoryWiseCurrentAffairs;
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
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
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
        prefs.saveStringPref("fullscreen_ad", "1");
        prefs.setFullScreenAdsCount(Utils.InterstitialAdsLoadCount, "CommonAdsCount");
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        settle(); // its resume loads an ad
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
        AppTestSupport.waitFor(() -> rows(names, R.id.tvCategoryDetails).equals(List.of("Economy", "Environment", "Sports")));
        names.getChildAt(0).performClick();

        Activity entries = AppTestSupport.follow();
        RecyclerView list = entries.findViewById(R.id.rvCategoryCurrentAffairs);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals("The state recorded the highest foreign investment among all states this quarter.", rows(list, R.id.tv_details).get(0));
        assertEquals("December", rows(list, R.id.tv_month).get(0));
        assertEquals("14", rows(list, R.id.tv_date).get(0));

        // 100 a page: page 2 holds entries 101 to 105; past it the list stays as it is
        scrollToEnd(list);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 105);
        scrollToEnd(list);
        settle();
        assertEquals(105, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
        List<String> last = rows(list, R.id.tv_details);
        assertEquals("Economy note 105: Power demand from industry reached a new monthly high.", last.get(last.size() - 1));
    }

    @Test
    public void withoutConnectionCategoriesSayItAndTryAgainLoads() {
        AppTestSupport.launch();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity categories = start(ActivityCategoryWiseCurrentAffairs.class);
        settle();
        assertTrue(categories.findViewById(R.id.headerInternet).isShown());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        categories.findViewById(R.id.headerInternet).findViewById(R.id.btnAgain).performClick();
        assertFalse(categories.findViewById(R.id.headerInternet).isShown());
        RecyclerView names = categories.findViewById(R.id.rvCategoryWiseList);
        AppTestSupport.waitFor(() -> rows(names, R.id.tvCategoryDetails).contains("Economy"));
    }

    @Test
    public void latestListsThisMonthAndAPickedMonthReloadsTheList() throws IOException {
        AppTestSupport.launch();
        Date now = new Date();
        String entry = "{\"year\":\"" + new SimpleDateFormat("yyyy", Locale.ENGLISH).format(now) + "\",\"month\":\""
                + new SimpleDateFormat("MMMM", Locale.ENGLISH).format(now) + "\",\"date\":\"01\",\"description\":\"An entry of this month.\"}\n";
        Path data = AppTestSupport.dataFile("latestgujarati.jsonl");
        Files.writeString(data, entry + Files.readString(data));
        Activity latest = start(ActivityLatestCurrentAffairs.class);
        assertEquals("Current Affairs", title(latest));
        RecyclerView list = latest.findViewById(R.id.rvCurrent);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals("An entry of this month.", rows(list, R.id.tv_details).get(0));

        pick(latest, 0); // January 2020: no entries
        AppTestSupport.waitFor(() -> latest.findViewById(R.id.headerNoData).isShown());
        assertFalse(list.isShown());

        pick(latest, 1); // February 2020
        assertEquals("February, 2020", ((TextView) latest.findViewById(R.id.tvMonth)).getText().toString());
        AppTestSupport.waitFor(() -> list.isShown() && list.getChildCount() > 0);
        settle();
        assertEquals(List.of("A new cricket stadium in Ahmedabad was inaugurated as the largest in the world."), rows(list, R.id.tv_details));
        assertFalse(latest.findViewById(R.id.headerNoData).isShown());
    }

    /** Opens the picker from the month label, picks the month of 2020 (the picker's only year), OK. */
    private static void pick(Activity latest, int month) {
        latest.findViewById(R.id.lLytMonth).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof MonthPickerDialog && picker.isShowing());
        assertEquals("2020", ((TextView) picker.findViewById(R.id.year)).getText().toString());
        ViewGroup grid = picker.findViewById(R.id.picker_view);
        ((ViewGroup) grid.getChildAt(month / 3)).getChildAt(month % 3).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> !picker.isShowing());
    }
}
