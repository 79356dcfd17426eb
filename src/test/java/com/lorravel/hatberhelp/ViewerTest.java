/*
 * Robolectric tests of ViewerActivity, run on a freshly written subject zip. One test taps the
 * first row of FilterActivity's list and builds the viewer from the intent that tap started. It
 * then checks the title and the page count, and that a width-fitting zoom and the first page win
 * over an earlier jump. The other test opens the viewer with an item whose file is absent, and
 * then with no extras, and checks that it stays open with nothing loaded.
 */
package com.lorravel.hatberhelp;

import static com.lorravel.hatberhelp.BrowseTest.nextStarted;
import static com.lorravel.hatberhelp.BrowseTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorravel.hatberhelp.model.HelpData;
import com.lorravel.hatberhelp.model.Subject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * Runs before each test, so every test reads a zip written afresh.
     */
    @Before
    public void writeZip() throws Exception {
        SubjectZip.write(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tappedItemOpensFittedToTheWidthOnItsFirstPage() {
        // BrowseTest.open starts the list screen; nextStarted then yields the intent the click
        // launched, which drives the viewer below.
        shadowOf((ListView) open(FilterActivity.class).findViewById(R.id.listView)).performItemClick(0);
        ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, nextStarted()).setup().get();
        assertEquals("Алгебра", ((TextView) viewer.findViewById(R.id.textTitle)).getText().toString());
        PDFView pdf = viewer.findViewById(R.id.pdfView);
        // Two pages is the page count of the fixture document behind the first list item.
        assertEquals(2, pdf.getPageCount());
        // The jump to page 1 comes before the looper is idled, so the check below proves that work
        // run after loading resets the page to 0.
        pdf.jumpTo(1, false);

        // Idling 100 ms lets work posted to the main looper run before the zoom and page are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Point screen = new Point();
        viewer.getWindowManager().getDefaultDisplay().getSize(screen);
        // Expected zoom is 95% of the screen width over the view width: a 480-px screen and a
        // 480-px view give 0.95.
        assertEquals(screen.x * 0.95f / pdf.getWidth(), pdf.getZoom(), 1e-6f);
        assertEquals(0, pdf.getCurrentPage());
    }

    @Test
    public void missingOrNoItemLeavesTheViewerOpenAndEmpty() {
        // The path names no entry in the zip, so nothing can be loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewerActivity.class)
                .putExtra("helpData", new HelpData("Нет такого", "7/none.pdf"))
                .putExtra("subject", Subject.Algebra);
        ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(viewer.isFinishing());
        assertEquals(0, ((PDFView) viewer.findViewById(R.id.pdfView)).getPageCount());
        // A delta of 0 demands the untouched starting zoom of 1, so no fitting ran.
        assertEquals(1f, ((PDFView) viewer.findViewById(R.id.pdfView)).getZoom(), 0f);

        // Without an item the viewer falls back to Algebra's title and opens nothing.
        viewer = Robolectric.buildActivity(ViewerActivity.class).setup().get();
        assertEquals("Алгебра", ((TextView) viewer.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(0, ((PDFView) viewer.findViewById(R.id.pdfView)).getPageCount());
    }
}
