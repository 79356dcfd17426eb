/*
 * Plain stand-in for the Odnoklassniki (OK) SDK, a sign-in and posting service that is not
 * rebuilt here: only the members that the app calls. See README.md.
 */
package ru.ok.android.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * The sign-in screen: the stand-in signs in at once.
 */
public class OkAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
