/*
 * Robolectric tests of choosing a class. The subject screen opens SelectClassActivity, a tapped
 * row is sent back and saved, and the subject screen then shows that class's items and, when a
 * test exists for it, the start-test button. The chosen row is kept in the class_pref preferences
 * under saved_class, so it carries over to a new subject screen and a new class list.
 */
package com.lorravel.hatberhelp;

import static com.lorravel.hatberhelp.BrowseTest.names;
import static com.lorravel.hatberhelp.BrowseTest.nextStarted;
import static com.lorravel.hatberhelp.BrowseTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorravel.hatberhelp.model.Subject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectClassTest {

    @Before
    public void writeZip() throws Exception {
        SubjectZip.write(RuntimeEnvironment.getApplication());
    }

    /** Opens the class list from the subject screen and taps a row. */
    private static SelectClassActivity chooseRow(FilterActivity filter, int row) {
        filter.findViewById(R.id.layoutClass).performClick();
        assertEquals(SelectClassActivity.class.getName(), nextStarted().getComponent().getClassName());
        // No intent is passed here: the list works from static state left by the click, which the
        // new-process test below clears.
        SelectClassActivity classes = Robolectric.buildActivity(SelectClassActivity.class).setup().get();
        // A tap both sends the class back and finishes the list.
        shadowOf((ListView) classes.findViewById(R.id.expandableListView)).performItemClick(row);
        return classes;
    }

    private static String label(FilterActivity filter) {
        return ((TextView) filter.findViewById(R.id.selectedClassText)).getText().toString();
    }

    @Test
    public void chosenClassIsShownAndComesBack() {
        FilterActivity filter = open(FilterActivity.class);
        // With all classes chosen, the start-test button is hidden.
        assertEquals(View.GONE, filter.findViewById(R.id.btnStartTest).getVisibility());

        // Row 2 is 8 класс, after Все классы and 7 класс.
        SelectClassActivity classes = chooseRow(filter, 2);
        assertTrue(classes.isFinishing());
        assertEquals("8 класс", label(filter));
        assertEquals(Arrays.asList("Квадратичная функция", "Линейная функция"), names(filter.findViewById(R.id.listView)));
        // For algebra, a numbered class brings the start-test button up.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.btnStartTest).getVisibility());

        // A new subject screen reads the saved class back.
        FilterActivity again = open(FilterActivity.class);
        assertEquals("8 класс", label(again));
        assertEquals(2, ((ListView) again.findViewById(R.id.listView)).getAdapter().getCount());

        // Row 0, all classes, brings back all five items and hides the button again.
        chooseRow(again, 0);
        assertEquals("Все классы", label(again));
        assertEquals(5, ((ListView) again.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(View.GONE, again.findViewById(R.id.btnStartTest).getVisibility());
    }

    @Test
    public void classListMarksTheSavedRowAndFallsBackWhenItIsGone() {
        chooseRow(open(FilterActivity.class), 1);
        SelectClassActivity classes = Robolectric.buildActivity(SelectClassActivity.class).setup().get();
        ListView list = classes.findViewById(R.id.expandableListView);
        assertEquals(Arrays.asList("Все классы", "7 класс", "8 класс"),
                Arrays.asList(text(list, 0), text(list, 1), text(list, 2)));
        // The row saved by the earlier tap, 7 класс at row 1, is the activated one.
        assertTrue(list.getChildAt(1).isActivated());

        // A saved row past the end of the list (a subject with fewer classes) marks no row.
        RuntimeEnvironment.getApplication().getSharedPreferences("class_pref", Context.MODE_PRIVATE)
                .edit().putInt("saved_class", 7).commit();
        ListView fewer = Robolectric.buildActivity(SelectClassActivity.class).setup().get().findViewById(R.id.expandableListView);
        for (int i = 0; i < fewer.getChildCount(); i++)
            assertTrue(!fewer.getChildAt(i).isActivated());
    }

    @Test
    public void testButtonStaysHiddenForASubjectWithoutTests() throws Exception {
        SubjectZip.write(RuntimeEnvironment.getApplication(), "geometrija", SubjectZip.JSON);
        // Geometry gets the same classes from its own zip, yet for 8 класс the button stays
        // hidden, unlike algebra.
        FilterActivity filter = open(FilterActivity.class, Subject.Geometry);
        chooseRow(filter, 2);
        assertEquals("8 класс", label(filter));
        assertEquals(View.GONE, filter.findViewById(R.id.btnStartTest).getVisibility());
    }

    @Test
    public void classListRecreatedInANewProcessCloses() throws Exception {
        // The click leaves the intent that the system would use to rebuild the list after the
        // process dies.
        open(FilterActivity.class).findViewById(R.id.layoutClass).performClick();
        Intent intent = nextStarted();
        for (String name : new String[]{"data", "callback"}) {
            Field field = SelectClassActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // Nulling both static fields stands for a new process whose in-memory rows and
            // callback are gone; the rebuilt list must then close itself.
            field.set(null, null);
        }
        assertTrue(Robolectric.buildActivity(SelectClassActivity.class, intent).setup().get().isFinishing());
    }

    private static String text(ListView list, int row) {
        return ((TextView) list.getChildAt(row)).getText().toString();
    }

    @Test
    public void testButtonShowsForTheAllClassesTest() throws Exception {
        // One class whose name starts with a range, so parseClassName gives -1 for it.
        SubjectZip.write(RuntimeEnvironment.getApplication(), "{\"classes\":[{\"name\":\"5-11 класс\",\"themes\":"
                + "[{\"name\":\"Повторение\",\"items\":[{\"name\":\"Формулы\",\"path\":\"7/ur.pdf\"}]}]}]}");
        FilterActivity filter = open(FilterActivity.class);
        nextStarted(); // the only item of the only theme opens at once
        chooseRow(filter, 1);
        // Choosing the class leads to another start, which is dropped here so that the next read
        // sees the test screen.
        nextStarted();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.btnStartTest).getVisibility());
        filter.findViewById(R.id.btnStartTest).performClick();
        // The -1 parsed from 5-11 класс is passed on as the class; the default 0 would mean the
        // extra is missing.
        assertEquals(-1, nextStarted().getIntExtra("numberClass", 0));
    }
}
