/*
 * Plain stand-in for the Facebook SDK, a sign-in and sharing service that is not rebuilt here:
 * only the members that the app calls. See README.md.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

/**
 * The sign-in screen: the stand-in signs in at once.
 */
public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
