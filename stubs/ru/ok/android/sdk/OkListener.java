/*
 * Plain stand-in for the Odnoklassniki (OK) SDK, a sign-in and posting service that is not
 * rebuilt here: only the members that the app calls. See README.md.
 */
package ru.ok.android.sdk;

import org.json.JSONObject;

public interface OkListener {
    void onSuccess(JSONObject json);

    void onError(String error);
}
