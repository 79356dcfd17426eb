/*
 * Robolectric tests of taking a test from algebra.csv: start it from the subject screen, answer
 * every question, reach the result screen, then see the best result in the profile after a
 * simulated restart. setUp writes the algebra zip, saves row 1 of the class list and clears the
 * PassedTestManager singleton. answerAll picks radio buttons by position from RIGHT, so the
 * on-screen answer order must follow the CSV.
 */
package com.lorravel.hatberhelp;

import static com.lorravel.hatberhelp.BrowseTest.nextStarted;
import static com.lorravel.hatberhelp.BrowseTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorravel.hatberhelp.model.Subject;
import com.lorravel.hatberhelp.passed_test.PassedTestManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TakeTestTest {
    /** The right answers of assets/algebra.csv, counted from 1. */
    private static final Map<String, Integer> RIGHT = new HashMap<>();

    static {
        RIGHT.put("Чему равно 2 + 2 * 2?", 2);
        RIGHT.put("Чему равен квадрат числа 5?", 3);
        RIGHT.put("Сколько корней у уравнения x² = 4?", 2);
        RIGHT.put("Чему равен корень из 49?", 1);
        RIGHT.put("Чему равно значение выражения 3⁰?", 3);
    }

    @Before
    public void setUp() throws Exception {
        SubjectZip.write(RuntimeEnvironment.getApplication());
        // Row 1 of the class list: "7 класс".
        RuntimeEnvironment.getApplication().getSharedPreferences("class_pref", Context.MODE_PRIVATE)
                .edit().putInt("saved_class", 1).commit();
        newProcess();
    }

    /** What a new process has: no passed-test manager yet. */
    private static void newProcess() throws Exception {
        Field instance = PassedTestManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static <T extends Activity> T build(Class<T> screen, Intent intent) {
        // Fails early if the screen started something other than the one the test expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Answers every question, the first one wrongly when asked to, and returns the result screen. */
    private static TestResultActivity answerAll(TestActivity test, boolean firstWrong) {
        RadioGroup answers = test.findViewById(R.id.answersLayout);
        // The loop runs until the test screen finishes itself after the last question, so the
        // number of questions is not needed.
        for (int asked = 0; !test.isFinishing(); asked++) {
            int right = RIGHT.get(text(test, R.id.labelTitleQuestion));
            // right % 3 never equals right - 1 for answers 1 to 3: right 1 picks index 1, right 2
            // picks index 2 and right 3 picks index 0. This needs at least three radio buttons.
            int pick = asked == 0 && firstWrong ? right % 3 : right - 1;
            ((RadioButton) answers.getChildAt(pick)).setChecked(true);
            test.findViewById(R.id.btnNext).performClick();
        }
        return build(TestResultActivity.class, nextStarted());
    }

    @Test
    public void testRunsToItsResultWhichIsKeptAtItsBest() throws Exception {
        FilterActivity filter = open(FilterActivity.class);
        filter.findViewById(R.id.btnStartTest).performClick();
        TestActivity test = build(TestActivity.class, nextStarted());
        // Class 7 has three questions in algebra.csv.
        assertEquals("Вопрос 1 из 3", text(test, R.id.labelNumberQuestion));

        String first = text(test, R.id.labelTitleQuestion);
        test.findViewById(R.id.btnNext).performClick();
        // Next with no answer chosen stays on the same question.
        assertEquals(first, text(test, R.id.labelTitleQuestion));
        assertEquals("Вопрос 1 из 3", text(test, R.id.labelNumberQuestion));

        TestResultActivity result = answerAll(test, false);
        String[] hints = result.getResources().getStringArray(R.array.test_result_hints);
        assertEquals("Алгебра 7 класс", text(result, R.id.themeName));
        assertEquals("3 из 3", text(result, R.id.labelResults));
        // Element 3 of test_result_hints is the hint for three right answers.
        assertEquals(hints[3], text(result, R.id.labelHint));

        // Restart starts a new TestActivity for the same subject and class.
        result.findViewById(R.id.btnRestart).performClick();
        TestResultActivity lower = answerAll(build(TestActivity.class, nextStarted()), true);
        // With the first answer wrong, the score is 2 of 3.
        assertEquals("2 из 3", text(lower, R.id.labelResults));
        assertEquals(hints[2], text(lower, R.id.labelHint));

        newProcess();
        // Application start-up runs again, so stored results are read back as after a restart.
        RuntimeEnvironment.getApplication().onCreate();
        open(FilterActivity.class).findViewById(R.id.btnPers).performClick();
        ProfileActivity profile = build(ProfileActivity.class, nextStarted());
        ListView list = profile.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Алгебра 7 класс", ((TextView) list.getChildAt(0).findViewById(R.id.passedTextName)).getText().toString());
        // One row for the class, keeping the better 3 of 3 rather than the later 2 of 3.
        assertEquals("3 из 3", ((TextView) list.getChildAt(0).findViewById(R.id.rating)).getText().toString());
    }

    @Test
    public void classWithoutQuestionsSaysSoAndCloses() {
        // algebra.csv has no questions for class 9, so the test screen toasts and finishes.
        TestActivity.openTest(RuntimeEnvironment.getApplication(), Subject.Algebra, 9);
        TestActivity test = build(TestActivity.class, nextStarted());
        assertTrue(test.isFinishing());
        assertEquals(test.getString(R.string.test_not_found_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachSubjectAndClassIsStoredOnceAcrossRestarts() throws Exception {
        // Class 8 taken twice across restarts still gives one row, so the profile ends with two
        // rows, one for each class.
        answerAll(build(TestActivity.class, testIntent(7)), false);
        answerAll(build(TestActivity.class, testIntent(8)), false);
        newProcess();
        RuntimeEnvironment.getApplication().onCreate();
        answerAll(build(TestActivity.class, testIntent(8)), false);
        newProcess();
        RuntimeEnvironment.getApplication().onCreate();
        ListView list = build(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class))
                .findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
    }

    private static Intent testIntent(int numberClass) {
        TestActivity.openTest(RuntimeEnvironment.getApplication(), Subject.Algebra, numberClass);
        return nextStarted();
    }
}
