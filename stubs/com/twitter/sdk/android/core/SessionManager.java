/*
 * Plain stand-in for the Twitter SDK, a sign-in and posting service that is not rebuilt here:
 * only the members that the app calls. See README.md.
 */
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
    }
}
