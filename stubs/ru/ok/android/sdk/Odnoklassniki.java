/*
 * Plain stand-in for the Odnoklassniki (OK) SDK, a sign-in and posting service that is not
 * rebuilt here: only the members that the app calls. See README.md.
 */
package ru.ok.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ru.ok.android.sdk.util.OkAuthType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class Odnoklassniki {
    public static final int OK_AUTH_REQUEST_CODE = 22890;
    public static final int OK_POSTING_REQUEST_CODE = 22892;
    private static Odnoklassniki instance;
    private boolean loggedIn;

    /**
     * The app id and key are ignored here, while the SDK keeps them for its requests.
     */
    public static Odnoklassniki createInstance(Context context, String appId, String appKey) {
        instance = new Odnoklassniki();
        return instance;
    }

    public static Odnoklassniki getInstance() {
        if (instance == null)
            throw new IllegalStateException("Odnoklassniki instance is not created");
        return instance;
    }

    /**
     * Answers at once from a flag that only a sign-in through this stub sets, with an empty
     * object, unlike the SDK, which checks stored tokens over the network.
     */
    public void checkValidTokens(OkListener listener) {
        if (loggedIn)
            listener.onSuccess(new JSONObject());
        else
            listener.onError("No valid token");
    }

    /**
     * The redirect URI, auth type and scopes are ignored.
     */
    public void requestAuthorization(Activity activity, String redirectUri, OkAuthType authType, String... scopes) {
        activity.startActivityForResult(new Intent(activity, OkAuthActivity.class), OK_AUTH_REQUEST_CODE);
    }

    public boolean isActivityRequestOAuth(int requestCode) {
        return requestCode == OK_AUTH_REQUEST_CODE;
    }

    public boolean isActivityRequestViral(int requestCode) {
        return requestCode == OK_POSTING_REQUEST_CODE;
    }

    public boolean onAuthActivityResult(int requestCode, int resultCode, Intent data, OkListener listener) {
        if (!isActivityRequestOAuth(requestCode))
            return false;
        if (resultCode == Activity.RESULT_OK) {
            loggedIn = true;
            listener.onSuccess(new JSONObject());
        } else {
            listener.onError("Authorization canceled");
        }
        return true;
    }

    public boolean onActivityResultResult(int requestCode, int resultCode, Intent data, OkListener listener) {
        if (!isActivityRequestViral(requestCode))
            return false;
        if (listener != null) {
            if (resultCode == Activity.RESULT_OK)
                listener.onSuccess(new JSONObject());
            else
                listener.onError("Posting canceled");
        }
        return true;
    }

    /**
     * Hands the text and the link of the media topic on to whatever app shares text.
     */
    public void performPosting(Activity activity, String attachment, boolean userTextEnabled, HashMap<String, String> args) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray media = new JSONObject(attachment).getJSONArray("media");
            for (int i = 0; i < media.length(); i++) {
                JSONObject item = media.getJSONObject(i);
                String part = "link".equals(item.optString("type")) ? item.optString("url") : item.optString("text");
                text.append(text.length() == 0 ? "" : " ").append(part);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad media topic", e);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivityForResult(intent, OK_POSTING_REQUEST_CODE);
    }
}
