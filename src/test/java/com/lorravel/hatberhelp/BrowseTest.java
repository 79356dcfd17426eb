/*
 * Robolectric tests of browsing one subject: the subject screen's sorted list, its theme spinner,
 * the search screen and its history. Before each test the default algebra zip is written, so the
 * screens read the same two classes and five items. The static helpers open a screen with a
 * subject extra, read item names out of a list adapter and take the next started intent.
 * SelectClassTest and TakeTestTest reuse them.
 */
package com.lorravel.hatberhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorravel.hatberhelp.model.HelpData;
import com.lorravel.hatberhelp.model.HelpDataTheme;
import com.lorravel.hatberhelp.model.Subject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void writeZip() throws Exception {
        // Every test starts from the default zip; tests that need other data write over it
        // afterwards.
        SubjectZip.write(RuntimeEnvironment.getApplication());
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, Subject.Algebra);
    }

    static <T extends Activity> T open(Class<T> screen, Subject subject) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("subject", subject);
        // setup drives the activity through create, start and resume, so its views are filled when
        // the call returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((HelpData) list.getAdapter().getItem(i)).getName());
        return names;
    }

    static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call sees the following
        // start, and null means nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void subjectScreenListsEveryItemSortedAndOpensTheTappedOne() {
        FilterActivity screen = open(FilterActivity.class);
        assertEquals("Алгебра", ((TextView) screen.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("Все классы", ((TextView) screen.findViewById(R.id.selectedClassText)).getText().toString());
        ListView list = screen.findViewById(R.id.listView);
        // Items of both classes appear in one list, sorted by name rather than in JSON order.
        assertEquals(Arrays.asList("Вычитание дробей", "Квадратичная функция", "Линейная функция",
                "Линейные уравнения", "Сложение дробей"), names(list));

        // Position 2 of the sorted list is Линейная функция, whose path in the zip is 8/lin.pdf.
        shadowOf(list).performItemClick(2);
        Intent viewer = nextStarted();
        assertEquals(ViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("8/lin.pdf", ((HelpData) viewer.getSerializableExtra("helpData")).getPath());
    }

    @Test
    public void classOrThemeWithoutANameIsLeftOut() throws Exception {
        // The first class has no name, and the 7 класс theme list starts with a theme that has no
        // name; both must be dropped.
        SubjectZip.write(RuntimeEnvironment.getApplication(), "{\"classes\":["
                + "{\"themes\":[]},"
                + "{\"name\":\"7 класс\",\"themes\":[{\"items\":[]},"
                + "{\"name\":\"Дроби\",\"items\":[{\"name\":\"Сложение дробей\",\"path\":\"7/sl.pdf\"},"
                + "{\"name\":\"Вычитание дробей\",\"path\":\"7/vy.pdf\"}]}]}]}");
        FilterActivity screen = open(FilterActivity.class);
        assertEquals(Arrays.asList("Вычитание дробей", "Сложение дробей"), names(screen.findViewById(R.id.listView)));
        // Two entries remain: the all-themes row and Дроби, the only named theme.
        assertEquals(2, ((Spinner) screen.findViewById(R.id.spinnerTheme)).getCount());
    }

    @Test
    public void themePickerListsOneThemeAndOpensAnOnlyItemAtOnce() {
        FilterActivity screen = open(FilterActivity.class);
        Spinner spinner = screen.findViewById(R.id.spinnerTheme);
        List<String> themes = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++)
            themes.add(((HelpDataTheme) spinner.getItemAtPosition(i)).getName());
        // The all-themes entry comes first and the themes follow sorted by name, across both
        // classes, since Функции is from 8 класс; with all themes chosen nothing opens by itself.
        assertEquals(Arrays.asList("Все темы", "Дроби", "Уравнения", "Функции"), themes);
        assertNull(nextStarted());

        spinner.setSelection(1);
        // The spinner reaches its listener through the main looper, so the looper is idled before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.listView);
        // A single theme keeps its items in JSON order, unlike the sorted all-themes list.
        assertEquals(Arrays.asList("Сложение дробей", "Вычитание дробей"), names(list));
        assertNull(nextStarted());

        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Уравнения holds one item, so choosing it opens the viewer at once with 7/ur.pdf.
        assertEquals("7/ur.pdf", ((HelpData) nextStarted().getSerializableExtra("helpData")).getPath());

        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void searchFindsAcrossClassesIgnoringCaseAndKeepsHistory() {
        FilterActivity filter = open(FilterActivity.class);
        filter.findViewById(R.id.btnSearch).performClick();
        // Robolectric does not launch started intents, so the test checks the target and builds
        // the search screen itself.
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        SearchActivity search = open(SearchActivity.class);
        EditText query = search.findViewById(R.id.searchView);
        ListView results = search.findViewById(R.id.listView);
        assertEquals(View.GONE, search.findViewById(R.id.searchHistory).getVisibility());

        query.setText("ЛИНЕЙ");
        // The match ignores case and spans classes, with 7 класс results before 8 класс even
        // though the JSON lists 8 класс first.
        assertEquals(Arrays.asList("Линейные уравнения", "Линейная функция"), names(results));
        assertEquals(View.VISIBLE, search.findViewById(R.id.btnSearchClear).getVisibility());

        query.setText("логарифм");
        // With no match, the empty-result view shows and the list is hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchResultEmpty).getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        search.findViewById(R.id.btnSearchClear).performClick();
        assertEquals("", query.getText().toString());
        query.setText("дроб");
        // Row 1 of the дроб results is Вычитание дробей, after Сложение дробей, so the viewer gets
        // 7/vy.pdf.
        shadowOf(results).performItemClick(1);
        assertEquals("7/vy.pdf", ((HelpData) nextStarted().getSerializableExtra("helpData")).getPath());

        SearchActivity again = open(SearchActivity.class);
        // Once something has been opened, a new search screen shows history with that item on top.
        assertEquals(View.VISIBLE, again.findViewById(R.id.searchHistory).getVisibility());
        assertEquals("Вычитание дробей", names(again.findViewById(R.id.listViewHistory)).get(0));
    }

    @Test
    public void historyKeepsTheLastFiveOfThisSubjectNewestFirst() {
        SearchActivity search = open(SearchActivity.class);
        EditText query = search.findViewById(R.id.searchView);
        ListView results = search.findViewById(R.id.listView);
        // Opens all five items, then the first one again: six openings.
        String[] opened = {"Вычитание дробей", "Квадратичная функция", "Линейная функция",
                "Линейные уравнения", "Сложение дробей", "Вычитание дробей"};
        for (String name : opened) {
            query.setText(name);
            // Each full name matches only its own item, so row 0 is always the item named.
            shadowOf(results).performItemClick(0);
        }
        List<String> history = names(open(SearchActivity.class).findViewById(R.id.listViewHistory));
        // The second opening of Вычитание дробей moves it back to the top instead of adding a
        // sixth entry; the other four follow, newest first.
        assertEquals(Arrays.asList("Вычитание дробей", "Сложение дробей", "Линейные уравнения",
                "Линейная функция", "Квадратичная функция"), history);

        SearchActivity math = open(SearchActivity.class, Subject.Math);
        // History is kept per subject, so Math, with nothing opened, shows none.
        assertEquals(View.GONE, math.findViewById(R.id.listViewHistory).getVisibility());
    }
}
