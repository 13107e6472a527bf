/*
 * Exercises the who's-who screens under Robolectric: the category list reached from the third
 * bottom tab or from the Home card, a category's details, pull-to-refresh, and the offline and
 * server-error headers. Tests steer the server by editing files returned by
 * AppTestSupport.dataFile and restore or delete them in finally. Some files hold served data; the
 * "reply-main-…" files override one reply with a status line and a body. Activities started by a
 * click are only recorded by Robolectric, so next() rebuilds them from the recorded intent.
 * texts() and pull() let the tests read rows and trigger a refresh without drawing or gestures.
 */
package com.melrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melrivik.activity.ActivityWhosWho;
import com.melrivik.activity.ActivityWhosWhoDetails;
import com.melrivik.activity.MainActivity;
import com.melrivik.model.TrueFalseResModelList;
import com.melrivik.utils.GpscPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Who's who: the tab's and the Home card's list, a category's details, refresh, offline retry. */
@RunWith(RobolectricTestRunner.class)
public class WhosWhoTest {

    /**
     * The four category names must appear in served order. Clicking the first row, Chief
     * Ministers, opens details, whose rows read name then "Gujarat, from to" for each person.
     */
    @Test
    public void tabListsCategoriesAndRowOpensDetails() {
        Activity main = whosWhoTab();
        RecyclerView list = main.findViewById(R.id.rvWhosCategoryList);
        // The wait is on the last category so all four rows are bound before the exact list is
        // compared.
        AppTestSupport.waitFor(() -> texts(list).contains("State Election Commissioners"));
        assertEquals(List.of("Chief Ministers of Gujarat", "Governors of Gujarat",
                "Chief Justices of the Gujarat High Court", "State Election Commissioners"), texts(list));

        list.getChildAt(0).performClick();
        Activity details = next(ActivityWhosWhoDetails.class);
        RecyclerView rows = details.findViewById(R.id.rvWhosCategoryDetailsList);
        AppTestSupport.waitFor(() -> texts(rows).contains("Hitendra Desai"));
        assertEquals(List.of("Jivraj Mehta", "Gujarat, 1960 to 1963", "Balwantrai Mehta", "Gujarat, 1963 to 1965",
                "Hitendra Desai", "Gujarat, 1965 to 1971"), texts(rows));
    }

    /**
     * A one-item true/false quiz list is saved first. After the who's-who list loads and is stored
     * under KEY_WHOSWHO, the quiz list must still hold that one item, proving the two lists use
     * separate keys.
     */
    @Test
    public void listIsSavedUnderItsOwnKeyLeavingTheQuizList() {
        AppTestSupport.launch();
        TrueFalseResModelList.TrueFalseResModel question = new TrueFalseResModelList.TrueFalseResModel();
        ArrayList<TrueFalseResModelList.TrueFalseResModel> quiz = new ArrayList<>(List.of(question));
        GpscPrefManager prefs = GpscPrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.saveTrueFalseArrayList(quiz);

        whosWhoTab();
        AppTestSupport.waitFor(() -> prefs.getWhosWho(GpscPrefManager.KEY_WHOSWHO) != null);
        // The literal "whoswho" reads the same stored list as KEY_WHOSWHO; index 3 is the fourth
        // served category.
        assertEquals("State Election Commissioners", prefs.getWhosWho("whoswho").get(3).getName());
        assertEquals(1, prefs.getTrueFalseArrayList(GpscPrefManager.KEY_TRUEFALSELIST).size());
    }

    /**
     * Category "4" has no detail entries, so the no-data header shows and the list is hidden
     * rather than left empty.
     */
    @Test
    public void categoryWithNothingShowsNoData() {
        AppTestSupport.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWhosWhoDetails.class).putExtra("strID", "4");
        Activity details = Robolectric.buildActivity(ActivityWhosWhoDetails.class, intent).setup().get();
        AppTestSupport.waitFor(() -> details.findViewById(R.id.headerNoData).isShown());
        assertEquals(View.GONE, details.findViewById(R.id.rvWhosCategoryDetailsList).getVisibility());
    }

    @Test
    public void homeCardOfflineShowsNoInternetAndRetryLoadsOnceOnline() {
        AppTestSupport.launch();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // MainActivity is set up while still online. The network is removed only afterwards, so
        // only the who's-who screen opened from the card sees it missing.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The original NetworkInfo was saved above and is put back in finally, so later tests are
        // not left offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            main.findViewById(R.id.idCvWhosWho).performClick();
            Activity screen = next(ActivityWhosWho.class);
            View noInternet = screen.findViewById(R.id.headerInternet);
            assertTrue(noInternet.isShown());

            shadowOf(cm).setActiveNetworkInfo(online);
            // btnAgain lives inside the no-internet header. Once the network is back, a retry must
            // load all four categories and hide the header.
            noInternet.findViewById(R.id.btnAgain).performClick();
            RecyclerView list = screen.findViewById(R.id.rvWhosCategoryList);
            AppTestSupport.waitFor(() -> texts(list).size() == 4);
            assertEquals(View.GONE, noInternet.getVisibility());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        // The original file text is kept so the appended fifth category is removed again in
        // finally even if an assertion fails.
        Path file = AppTestSupport.dataFile("whoscategory.jsonl");
        String served = Files.readString(file);
        try {
            Activity main = whosWhoTab();
            RecyclerView list = main.findViewById(R.id.rvWhosCategoryList);
            AppTestSupport.waitFor(() -> texts(list).size() == 4);
            // The new line uses the same one-object-per-line form as the existing entries, giving
            // "Speakers of the Assembly" as id 5.
            Files.writeString(file, served + "{\"id\":\"5\",\"name\":\"Speakers of the Assembly\"}\n");

            pull(main);
            AppTestSupport.waitFor(() -> texts(list).contains("Speakers of the Assembly"));
        } finally {
            Files.writeString(file, served);
        }
    }

    @Test
    public void refreshAfterAFailedLoadHidesTheServerError() throws Exception {
        Path answer = AppTestSupport.dataFile("reply-main-getallwhoscategory");
        try {
            // A 200 status with a body that is not JSON makes the load fail as a server error
            // rather than an offline one.
            Files.writeString(answer, "200\nnot json");
            AppTestSupport.launch();
            Activity screen = Robolectric.buildActivity(ActivityWhosWho.class).setup().get();
            View serverError = screen.findViewById(R.id.headerServer);
            AppTestSupport.waitFor(serverError::isShown);

            // Deleting the override lets the normal data be served again, so the refresh after it
            // must fill four rows and hide the error header.
            Files.delete(answer);
            pull(screen);
            AppTestSupport.waitFor(() -> texts(screen.findViewById(R.id.rvWhosCategoryList)).size() == 4);
            assertEquals(View.GONE, serverError.getVisibility());
        } finally {
            Files.deleteIfExists(answer);
        }
    }

    @Test
    public void tabTakesAnEmptyAnswerAfterAFailureThenTheList() throws Exception {
        Path answer = AppTestSupport.dataFile("reply-main-getallwhoscategory");
        try {
            Files.writeString(answer, "200\nnot json");
            Activity main = whosWhoTab();
            View serverError = main.findViewById(R.id.headerServer);
            AppTestSupport.waitFor(serverError::isShown);

            // After the failure, a successful reply with no entries must still hide the
            // server-error header. Deleting the override then brings back the four categories on
            // the next pull.
            Files.writeString(answer, "200\n" + EMPTY);
            pull(main);
            AppTestSupport.waitFor(() -> !serverError.isShown());
            Files.delete(answer);
            pull(main);
            AppTestSupport.waitFor(() -> texts(main.findViewById(R.id.rvWhosCategoryList)).size() == 4);
        } finally {
            Files.deleteIfExists(answer);
        }
    }

    /**
     * Details for strID "1" go through failure, an empty success, the real rows, and then an empty
     * success again. The final empty answer must clear the earlier rows rather than keep them.
     */
    @Test
    public void detailsTakeAFailureThenEmptyAnswersWithoutKeepingOldRows() throws Exception {
        Path answer = AppTestSupport.dataFile("reply-main-getallwhosdetail");
        try {
            Files.writeString(answer, "200\nnot json");
            AppTestSupport.launch();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWhosWhoDetails.class).putExtra("strID", "1");
            Activity details = Robolectric.buildActivity(ActivityWhosWhoDetails.class, intent).setup().get();
            View serverError = details.findViewById(R.id.headerServer);
            AppTestSupport.waitFor(serverError::isShown);

            Files.writeString(answer, "200\n" + EMPTY);
            pull(details);
            AppTestSupport.waitFor(() -> !serverError.isShown());
            Files.delete(answer);
            pull(details);
            RecyclerView rows = details.findViewById(R.id.rvWhosCategoryDetailsList);
            AppTestSupport.waitFor(() -> texts(rows).contains("Hitendra Desai"));
            Files.writeString(answer, "200\n" + EMPTY);
            pull(details);
            AppTestSupport.waitFor(() -> texts(rows).isEmpty());
        } finally {
            Files.deleteIfExists(answer);
        }
    }

    /** Success "1" with no entries. */
    private static final String EMPTY = "{\"success\":\"1\",\"response_data\":[]}";

    /** The pull gesture ends in an animation Robolectric never draws; its end calls this listener. */
    private static void pull(Activity screen) throws ReflectiveOperationException {
        // mListener is SwipeRefreshLayout's private refresh listener. Reading it by reflection and
        // calling onRefresh directly runs the same reload the gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipeContainer))).onRefresh();
    }

    /**
     * Selecting action_item3 switches to the who's-who tab. The wait ends once rvWhosCategoryList
     * exists in MainActivity's view tree.
     */
    private static Activity whosWhoTab() {
        AppTestSupport.launch();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_item3);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rvWhosCategoryList) != null);
        return main;
    }

    /**
     * Fails at once if the recorded intent names a different activity, then builds and sets up the
     * expected one with that exact intent and its extras.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown, non-empty texts under a view, in layout order. */
    static List<String> texts(View view) {
        // Walks the tree depth-first and keeps only shown, non-empty TextViews. A detail row
        // therefore yields name then years, for example "Jivraj Mehta" followed by "Gujarat, 1960
        // to 1963".
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Children are visited even under a hidden group, but none of them pass isShown, so
        // nothing hidden is collected.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
