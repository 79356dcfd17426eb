/*
 * Plain stand-in for the Facebook SDK, a sign-in and sharing service that is not rebuilt here:
 * only the members that the app calls. See README.md.
 */
package com.facebook;

public class AccessToken {
    private static AccessToken currentAccessToken;

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
