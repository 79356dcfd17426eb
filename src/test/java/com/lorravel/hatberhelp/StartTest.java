/*
 * Robolectric tests of the launcher. scan builds MainActivity from the package's launch intent,
 * taps the scan button, checks that the barcode CaptureActivity was requested, and hands back the
 * given text as the scan result. Each test then checks whether the subject screen was started or a
 * toast was shown.
 */
package com.lorravel.hatberhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.lorravel.hatberhelp.model.Subject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher activity, taps scan and hands the scanner's result back. */
    private Activity scan(String code) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.btnScan).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // receiveResult answers with the request code of the started intent, so
        // IntentIntegrator.parseActivityResult accepts it.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        return main;
    }

    @Test
    public void knownWorkbookCodeOpensItsSubject() {
        // The escaped text is passed as it is, and SubjectFactory must map it to Physics.
        Activity main = scan("\u0424\u0418\u0417\u0418\u041a\u0410 => Hatberhelp");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Subject.Physics, opened.getSerializableExtra("subject"));
    }

    @Test
    public void unknownCodeOpensNothingAndSaysSo() {
        Activity main = scan("https://example.org");
        // Nothing started means FilterActivity was not opened.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.unknown_qr_code), ShadowToast.getTextOfLatestToast());
    }
}
