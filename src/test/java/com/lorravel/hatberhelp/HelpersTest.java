/*
 * Checks the small helpers that the screens rely on against fixed inputs. It also checks that
 * subject data is read from the zip only after SubjectZip has written it, and that FilterActivity
 * reports orientation from the screen shape.
 */
package com.lorravel.hatberhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorravel.hatberhelp.model.HelpDataClass;
import com.lorravel.hatberhelp.model.HelpDataSubject;
import com.lorravel.hatberhelp.model.Subject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void assetsAreReadWholeAndAMissingOneGivesNull() {
        assertTrue(Utils.loadDataFromAssets(context, "algebra.csv").startsWith("Вопрос,Класс,Баллы"));
        assertTrue(Utils.loadDataFromAssets(context, "algebra.csv").trim().endsWith("0,3,1,"));
        // An asset name that does not exist gives null rather than an exception.
        assertNull(Utils.loadDataFromAssets(context, "fizika.csv"));
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void dpTruncatesAtTheScreenDensity() {
        // At 420 dpi the density is 420/160 = 2.625, so 10 dp is 26.25 and the result is cut to
        // 26, not rounded.
        assertEquals(26, Utils.dp(context, 10));
    }

    @Test
    public void containsIgnoreCaseFindsAnyPartInAnyCase() {
        assertTrue(Utils.containsIgnoreCase("Линейная функция", "ФУНКЦИЯ"));
        assertTrue(Utils.containsIgnoreCase("Линейная функция", "ная ф"));
        // An empty part is found in any text.
        assertTrue(Utils.containsIgnoreCase("Дроби", ""));
        // A part longer than the text never matches.
        assertFalse(Utils.containsIgnoreCase("Дроби", "Дроби и"));
        assertFalse(Utils.containsIgnoreCase("Дроби", "уравнения"));
    }

    @Test
    public void classNameGivesItsLeadingNumber() {
        assertEquals(11, Utils.parseClassName("11 класс"));
        assertEquals(-1, Utils.parseClassName("Все классы"));
        // A range before the first space is not a number, so it also gives -1.
        assertEquals(-1, Utils.parseClassName("5-11 класс"));
    }

    @Test
    public void subjectDataIsReadFromItsZipWithClassesByNumberAndThemesByName() throws Exception {
        // Before the zip exists, fromSubject gives null.
        assertNull(HelpDataSubject.fromSubject(context, Subject.Algebra));
        SubjectZip.write(context);
        HelpDataSubject data = HelpDataSubject.fromSubject(context, Subject.Algebra);
        // 7 класс comes first although the JSON lists 8 класс first, and its themes come sorted by
        // name.
        assertEquals("7 класс", data.get(0).getName());
        assertEquals(Arrays.asList("Дроби", "Уравнения"), data.get(0).getNameList());
        // A class with no themes array is rejected as a whole.
        assertNull(HelpDataClass.fromJson(new JSONObject("{\"name\":\"7 класс\"}")));
    }

    @Test
    public void orientationIsLandscapeOnlyWhenWiderThanHigh() {
        assertFalse(BrowseTest.open(FilterActivity.class).getOrientation());
        // The land qualifier applies to activities built after it, making the next screen wider
        // than it is high.
        RuntimeEnvironment.setQualifiers("land");
        assertTrue(BrowseTest.open(FilterActivity.class).getOrientation());
    }
}
