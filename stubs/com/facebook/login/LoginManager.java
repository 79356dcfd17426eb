/*
 * Plain stand-in for the Facebook SDK, a sign-in and sharing service that is not rebuilt here:
 * only the members that the app calls. See README.md.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 0xface;
    private static final LoginManager instance = new LoginManager();
    private Collection<String> askedPermissions;

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * RESULT_OK of the log-in sets a current token with the permissions asked for and reports
     * success; any other result reports a cancel.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                AccessToken.setCurrentAccessToken(new AccessToken(askedPermissions));
                callback.onSuccess(new LoginResult());
            } else {
                callback.onCancel();
            }
        });
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        askedPermissions = permissions;
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), REQUEST_CODE);
    }
}
