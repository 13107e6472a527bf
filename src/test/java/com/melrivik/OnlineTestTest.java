/*
 * Robolectric tests for the main screen's Online test tab: the practice year and month lists, the
 * month question pager and the true/false quiz. open reaches a screen through MainActivity, and
 * follow builds whatever activity the app starts next. quiz, startQuiz and questions instead build
 * the target activity directly with the extras the app passes. The stub server's data files drive
 * the answers. answer() overrides one /main/ endpoint with a reply file, and tests delete it again
 * in finally. Some tests also switch the active network off and later restore it.
 */
package com.melrivik;

import static com.melrivik.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrivik.activity.ActivityPractice;
import com.melrivik.activity.ActivityQuestion;
import com.melrivik.activity.ActivitySelectQuestion;
import com.melrivik.activity.ActivitySettings;
import com.melrivik.activity.ActivityTrueFalse;
import com.melrivik.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

/** Online test tab: practice (year list, month questions) and the true/false quiz. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTestTest {

    // ---- practice ----

    @Test
    public void monthQuestionsFromYearList() {
        // open goes through the bottom navigation and the Practice card, then follows the started
        // ActivityPractice.
        ActivityPractice practice = open(R.id.idCvPractice, ActivityPractice.class);
        Spinner years = practice.findViewById(R.id.spinYear);
        RecyclerView months = practice.findViewById(R.id.rvTest);
        // The spinner fills once the year list has loaded.
        waitFor(() -> years.getCount() > 1);
        // Index 1 is 2025, since the years come newest first.
        years.setSelection(1);
        waitFor(() -> "2025".equals(years.getSelectedItem()) && months.getChildCount() == 3);
        // The second month row of 2025 starts ActivityQuestion with that month's UploadID.
        months.getChildAt(1).findViewById(R.id.ll_test).performClick();
        ActivityQuestion questions = follow(ActivityQuestion.class);
        assertEquals("202", questions.getIntent().getStringExtra("UploadID"));
        waitFor(() -> text(questions, R.id.tv_question).equals("Who was the first Chief Minister of Gujarat?"));
        assertEquals("November", text(questions.findViewById(R.id.header), R.id.tvCName));
        // A positive height shows the question view was actually laid out.
        assertTrue(questions.findViewById(R.id.tv_question).getHeight() > 0);
        // The counter is built as current number "/" total, so two questions give "1/2".
        assertEquals("1/2", text(questions, R.id.tv_qNo) + "/" + text(questions, R.id.tv_qTotalNo));
        View answer = questions.findViewById(R.id.tv_qAns);
        assertFalse(answer.isShown());
        questions.findViewById(R.id.tvShowAnswer).performClick();
        assertTrue(answer.isShown());
        assertEquals("Jivraj Mehta", text(questions, R.id.tv_qAns));
        // Next moves to question 2 and hides the answer again.
        questions.findViewById(R.id.ibNext).performClick();
        assertEquals("Which gulf lies between Kutch and Saurashtra?", text(questions, R.id.tv_question));
        assertEquals("2", text(questions, R.id.tv_qNo));
        assertFalse(answer.isShown());
        // Next on the last question leaves the number at 2, and its button is hidden.
        questions.findViewById(R.id.ibNext).performClick();
        assertEquals("2", text(questions, R.id.tv_qNo));
        assertFalse(questions.findViewById(R.id.ibNext).isShown());
        questions.findViewById(R.id.ibPrev).performClick();
        assertEquals("1", text(questions, R.id.tv_qNo));
    }

    /** A success answer with no questions shows the no-data header. */
    @Test
    public void emptyQuestionListShowsNoData() throws IOException {
        AppTestSupport.launch();
        // The reply's message array is empty while success is still "1".
        Path answer = answer("practicecategorydetail", "{\"success\":\"1\",\"message\":[]}");
        try {
            // Built directly with the UploadID, skipping the practice list.
            ActivityQuestion questions = questions("202");
            waitFor(() -> questions.findViewById(R.id.headerNoData).isShown());
        } finally {
            // Removing the file sends later requests back to the normal data.
            Files.delete(answer);
        }
    }

    /** Next tapped before any question is in does nothing; once they load, it steps as usual. */
    @Test
    public void nextWithoutQuestionsStaysThenStepsOnceLoaded() {
        AppTestSupport.launch();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the questions do not load, so the next tap meets an empty list.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityQuestion questions = questions("202");
        questions.findViewById(R.id.ibNext).performClick();
        shadowOf(cm).setActiveNetworkInfo(online);
        // Retry in the no-internet header loads again, now online.
        questions.findViewById(R.id.headerInternet).findViewById(R.id.btnAgain).performClick();
        waitFor(() -> text(questions, R.id.tv_qNo).equals("1"));
        questions.findViewById(R.id.ibNext).performClick();
        // Once loaded, one tap moves from 1 to 2.
        assertEquals("2", text(questions, R.id.tv_qNo));
    }

    /** Data years 2026 (1 entry), 2025 (3), 2024 (2), 2023 (1): one spinner item each, in order. */
    @Test
    public void entriesGroupedByYearIncludingOneEntryYears() {
        ActivityPractice practice = open(R.id.idCvPractice, ActivityPractice.class);
        Spinner years = practice.findViewById(R.id.spinYear);
        RecyclerView months = practice.findViewById(R.id.rvTest);
        waitFor(() -> years.getCount() > 0);
        assertEquals("[2026, 2025, 2024, 2023]", items(years));
        // counts and first give, per spinner index, the number of months and the first month row.
        int[] counts = {1, 3, 2, 1};
        String[] first = {"November", "October", "June", "December"};
        for (int i = 0; i < counts.length; i++) {
            // The loop index is copied into a final local so the lambda can use it.
            int year = i;
            years.setSelection(year);
            // The adapter count alone would pass before the rows are laid out, so the child count
            // is checked too.
            waitFor(() -> months.getAdapter().getItemCount() == counts[year] && months.getChildCount() == counts[year]);
            assertEquals(first[i], text(months.getChildAt(0), R.id.tvMonth));
        }
    }

    /** A success answer with an empty year list, nothing saved before: an empty spinner. */
    @Test
    public void emptyYearListLeavesSpinnerEmpty() throws IOException {
        // The override is written before opening, so the very first load already gets the empty
        // list.
        Path answer = answer("practicecategory", "{\"success\":\"1\",\"message\":[]}");
        try {
            ActivityPractice practice = open(R.id.idCvPractice, ActivityPractice.class);
            Spinner years = practice.findViewById(R.id.spinYear);
            // The adapter is set only once the answer has been handled, so the count below is
            // final.
            waitFor(() -> years.getAdapter() != null);
            assertEquals(0, years.getCount());
        } finally {
            Files.delete(answer);
        }
    }

    @Test
    public void offlineShowsNoInternetAndRetryAndRefreshReload() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The previous network info is kept and set back mid-test, before the retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityPractice practice = open(R.id.idCvPractice, ActivityPractice.class);
        View noInternet = practice.findViewById(R.id.headerInternet);
        Spinner years = practice.findViewById(R.id.spinYear);
        // Offline, the no-internet header shows as soon as the screen opens.
        assertTrue(noInternet.isShown());
        shadowOf(cm).setActiveNetworkInfo(online);
        noInternet.findViewById(R.id.btnAgain).performClick();
        assertFalse(noInternet.isShown());
        // Four years once the retry loads the full data.
        waitFor(() -> years.getCount() == 4);

        Path data = AppTestSupport.dataFile("practicecategory.jsonl");
        List<String> saved = Files.readAllLines(data);
        try {
            Files.write(data, saved.subList(1, 4));
            pullToRefresh(practice);
            waitFor(() -> years.getCount() == 1 && "2025".equals(years.getItemAtPosition(0)));
        } finally {
            // The full file is restored even if the wait fails.
            Files.write(data, saved);
        }
    }

    // ---- true/false quiz ----

    @Test
    public void quizRunToResultDialog() throws IOException {
        ActivitySelectQuestion select = open(R.id.idCvTrueFalse, ActivitySelectQuestion.class);
        // The 10-question option starts ActivityTrueFalse with the extra questions set to "10".
        select.findViewById(R.id.llSelect10).performClick();
        ActivityTrueFalse quiz = follow(ActivityTrueFalse.class);
        assertEquals("10", quiz.getIntent().getStringExtra("questions"));
        waitFor(() -> text(quiz, R.id.tv_qTotalNo).equals("10"));
        // Each line of the question bank holds one statement, in the order the quiz shows them, as
        // the first assertion checks.
        List<String> statements = Files.readAllLines(AppTestSupport.dataFile("questionbank.jsonl"));
        assertTrue(statements.get(0).contains(text(quiz, R.id.tvQuestion1)));
        for (int i = 0; i < 10; i++) {
            assertEquals(String.valueOf(i + 1), text(quiz, R.id.tv_qNo));
            // A line naming option1 has cb1 as its right box, and any other line has cb2. tick
            // makes the same choice.
            boolean option1 = statements.get(i).contains("\"option1\"");
            // Questions 3 and 6 are answered wrong and question 4 is skipped, so the result reads
            // 10 total, 7 right, 2 wrong and 1 skipped.
            if (i == 2 || i == 5) {
                // A wrong tick opens a dialog that must be closed before the quiz goes on.
                tick(quiz, !option1);
                closeWrongAnswerDialog(quiz);
            } else if (i == 3) {
                quiz.findViewById(R.id.tvSkip).performClick();
            } else {
                tick(quiz, option1);
            }
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("10 7 2 1", resultCounts(result));
        // Every question was attended, so the not-attended row stays hidden.
        assertFalse(result.findViewById(R.id.llNOtAttended).isShown());
        result.findViewById(R.id.btnOk).performClick();
        assertTrue(quiz.isFinishing());
        // OK finishes the quiz and leaves its mypreference store empty.
        assertTrue(quiz.getSharedPreferences(ActivityTrueFalse.mypreference, Context.MODE_PRIVATE).getAll().isEmpty());
    }

    /** 10 questions give 1 minute; when it runs out the result counts the unanswered ones. */
    @Test
    public void timeUpShowsResultWithNotAttended() throws IOException {
        AppTestSupport.launch();
        ActivityTrueFalse quiz = startQuiz("10");
        TextView timer = quiz.findViewById(R.id.tvTimer);
        List<String> statements = Files.readAllLines(AppTestSupport.dataFile("questionbank.jsonl"));
        // One right answer, one wrong and one skip, so three of the ten are attended.
        tick(quiz, statements.get(0).contains("\"option1\""));
        tick(quiz, !statements.get(1).contains("\"option1\""));
        closeWrongAnswerDialog(quiz);
        quiz.findViewById(R.id.tvSkip).performClick();
        assertTrue(timer.isShown());
        // The timer shows two-digit, two-digit and then one or more digits, separated by colons.
        assertTrue(timer.getText().toString().matches("\\d\\d:\\d\\d:\\d+"));
        // 61 seconds on the main looper runs past the one-minute limit.
        shadowOf(quiz.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("10 1 1 1", resultCounts(result));
        // Not attended is 10 minus the 3 handled, which is 7.
        assertEquals("7", text(result.findViewById(R.id.llNOtAttended), R.id.tvNotAttendedQues));
    }

    /** The Settings timer switch turned off: the quiz hides the timer and sets no time limit. */
    @Test
    public void timerSwitchOffHidesTimerAndLimit() {
        AppTestSupport.launch();
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // One click must leave the switch off, so it starts out on.
        settings.findViewById(R.id.switchTimer).performClick();
        assertFalse(((Checkable) settings.findViewById(R.id.switchTimer)).isChecked());
        ActivityTrueFalse quiz = startQuiz("10");
        assertFalse(quiz.findViewById(R.id.tvTimer).isShown());
        // Two minutes with no limit: no result dialog appears and the quiz stays on question 1.
        shadowOf(quiz.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", text(quiz, R.id.tv_qNo));
    }

    /** Leaving the quiz stops its clock; back in the quiz the clock runs on from where it stopped. */
    @Test
    public void timerRunsOnAfterLeavingAndComingBack() {
        AppTestSupport.launch();
        // The controller is kept so the test can drive the quiz's lifecycle.
        ActivityController<ActivityTrueFalse> quiz = quiz("10");
        waitFor(() -> text(quiz.get(), R.id.tv_qNo).equals("1"));
        ShadowLooper main = shadowOf(quiz.get().getMainLooper());
        // 30 of the 60 seconds pass before leaving.
        main.idleFor(Duration.ofSeconds(30));
        quiz.pause().stop();
        // Two minutes pass while the quiz is stopped. They must not count, since no dialog is
        // showing afterwards.
        main.idleFor(Duration.ofMinutes(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        quiz.restart().resume();
        // 30 plus 32 makes 62 seconds of running time, just past the limit.
        main.idleFor(Duration.ofSeconds(32));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Nothing was answered, so the result is 10 total, 0 right, 0 wrong and 0 skipped.
        assertEquals("10 0 0 0", resultCounts(ShadowDialog.getLatestDialog()));
    }

    /** A success answer without questions: the no-data header at first, the last saved questions later. */
    @Test
    public void emptyQuizAnswerFallsBackToSavedQuestions() throws IOException {
        AppTestSupport.launch();
        String empty = "{\"success\":\"1\",\"response_data\":[]}";
        Path answer = answer("questionbank", empty);
        try {
            ActivityTrueFalse none = quiz("10").get();
            waitFor(() -> none.findViewById(R.id.headerNoData).isShown());
            // With the override gone, the 15-question quiz below loads the normal bank.
            Files.delete(answer);
            startQuiz("15");
            // The empty reply is written back to the same path, so the finally block still finds
            // it.
            answer("questionbank", empty);
            ActivityTrueFalse quiz = startQuiz("10");
            // The empty answer makes the quiz fall back to the 15 questions loaded before,
            // ignoring the 10 requested.
            assertEquals("15", text(quiz, R.id.tv_qTotalNo));
        } finally {
            Files.deleteIfExists(answer);
        }
    }

    /** A load that fails (here an answer that does not parse) closes the progress dialog; skip and previous then stay put. */
    @Test
    public void failedQuizLoadClosesProgressAndSkipStays() throws IOException {
        AppTestSupport.launch();
        // A JSON array where the reply object is expected.
        Path answer = answer("questionbank", "[]");
        try {
            ActivityTrueFalse quiz = quiz("10").get();
            // Right after setup the newest dialog is the load's progress dialog.
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> quiz.findViewById(R.id.headerServer).isShown());
            assertFalse(progress.isShowing());
            quiz.findViewById(R.id.tvSkip).performClick();
            quiz.findViewById(R.id.ibPrev).performClick();
            // Neither skip nor previous moves anything, and previous stays hidden.
            assertFalse(quiz.findViewById(R.id.ibPrev).isShown());
        } finally {
            Files.delete(answer);
        }
    }

    // ---- helpers ----

    /** Main screen, Online test tab, tap a card, follow the screen it starts. */
    private static <T extends Activity> T open(int card, Class<T> type) {
        AppTestSupport.launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // action_item2 is the bottom navigation item that shows the Online test cards.
        main.findViewById(R.id.action_item2).performClick();
        waitFor(() -> main.findViewById(card) != null);
        main.findViewById(card).performClick();
        return follow(type);
    }

    private static <T extends Activity> T follow(Class<T> type) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns. Intents for other classes are
        // therefore used up and skipped until one for type arrives.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && type.getName().equals(next[0].getComponent().getClassName()));
        // setup runs the new activity through create, start and resume with the intent the app
        // built.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The quiz as ActivitySelectQuestion starts it, with its first statement shown. */
    private static ActivityTrueFalse startQuiz(String questions) {
        ActivityTrueFalse quiz = quiz(questions).get();
        waitFor(() -> text(quiz, R.id.tv_qNo).equals("1"));
        return quiz;
    }

    private static ActivityController<ActivityTrueFalse> quiz(String questions) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTrueFalse.class).putExtra("questions", questions);
        return Robolectric.buildActivity(ActivityTrueFalse.class, intent).setup();
    }

    /** A month's questions as the practice list starts them. */
    private static ActivityQuestion questions(String uploadId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityQuestion.class).putExtra("UploadID", uploadId);
        return Robolectric.buildActivity(ActivityQuestion.class, intent).setup().get();
    }

    /** Has the stub server answer a /main/ endpoint with this JSON as it is, until the file is deleted. */
    private static Path answer(String endpoint, String json) throws IOException {
        // The reply file holds the status code "200" on its first line and the JSON body after it.
        // The name joins reply-main- and the endpoint.
        return Files.writeString(AppTestSupport.dataFile("reply-main-" + endpoint), "200\n" + json);
    }

    private static void tick(ActivityTrueFalse quiz, boolean option1) {
        // true picks cb1 and false picks cb2.
        CheckBox box = quiz.findViewById(option1 ? R.id.cb1 : R.id.cb2);
        box.performClick();
    }

    private static void closeWrongAnswerDialog(ActivityTrueFalse quiz) {
        DialogFragment[] shown = new DialogFragment[1];
        // The wrong-answer dialog is a DialogFragment tagged DisclaimerDialog. The wait needs it
        // both found and visible.
        waitFor(() -> (shown[0] = (DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag("DisclaimerDialog")) != null
                && shown[0].isVisible());
        assertEquals(quiz.getString(R.string.right_answer), text(shown[0].requireView(), R.id.tvMessage));
        shown[0].requireView().findViewById(R.id.tvInfo).performClick();
        // Tapping tvInfo dismisses it, and the wait lasts until it is detached.
        waitFor(() -> !shown[0].isAdded());
    }

    private static String resultCounts(Dialog d) {
        // Four counts joined by spaces: total, right, wrong and skipped.
        return text(d.findViewById(R.id.tvTotalQuestions)) + " " + text(d.findViewById(R.id.tvRightAnswer)) + " "
                + text(d.findViewById(R.id.tvWrongAnswer)) + " " + text(d.findViewById(R.id.tvSkipAnswer));
    }

    /** What a completed pull does: SwipeRefreshLayout calls its listener (its spinner animation does not run here). */
    private static void pullToRefresh(ActivityPractice practice) throws ReflectiveOperationException {
        // The private mListener field is read by reflection, and its onRefresh is called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(practice.findViewById(R.id.swipeContainer))).onRefresh();
    }

    private static String items(Spinner s) {
        // Builds the same "[a, b]" form as List.toString, from the spinner's items.
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < s.getCount(); i++) {
            b.append(i == 0 ? "" : ", ").append(s.getItemAtPosition(i));
        }
        return b.append("]").toString();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
