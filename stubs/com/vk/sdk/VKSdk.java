/*
 * Plain stand-in for the VK SDK, a sign-in and posting service that is not rebuilt here: only the
 * members that the app calls. See README.md.
 */
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vk.sdk.api.VKError;

public class VKSdk {
    public static final int REQUEST_CODE = 0xf228;
    private static VKAccessToken accessToken;

    /**
     * The stand-in keeps no settings, so there is nothing to set up.
     */
    public static void initialize(Context context) {
    }

    public static boolean isLoggedIn() {
        return accessToken != null;
    }

    public static void login(Activity activity, String... scope) {
        activity.startActivityForResult(new Intent(activity, VKServiceActivity.class), REQUEST_CODE);
    }

    /**
     * True when the result is the log-in's: RESULT_OK logs in and hands the token on, any other
     * result reports an error.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> callback) {
        if (requestCode != REQUEST_CODE)
            return false;
        if (resultCode == Activity.RESULT_OK) {
            accessToken = new VKAccessToken();
            callback.onResult(accessToken);
        } else {
            callback.onError(new VKError(VKError.VK_CANCELED));
        }
        return true;
    }
}
