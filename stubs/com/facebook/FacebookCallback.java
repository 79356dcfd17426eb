/*
 * Plain stand-in for the Facebook SDK, a sign-in and sharing service that is not rebuilt here:
 * only the members that the app calls. See README.md.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
