/*
 * Plain stand-in for the Twitter SDK, a sign-in and posting service that is not rebuilt here:
 * only the members that the app calls. See README.md.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    /**
     * The stand-in keeps no settings, so there is nothing to set up.
     */
    public static void initialize(Context context) {
    }
}
