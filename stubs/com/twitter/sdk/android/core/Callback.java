/*
 * Plain stand-in for the Twitter SDK, a sign-in and posting service that is not rebuilt here:
 * only the members that the app calls. See README.md.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
