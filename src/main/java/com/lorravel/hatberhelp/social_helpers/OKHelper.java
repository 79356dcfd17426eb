/*
 * Posts the app's text and link to Odnoklassniki. postOK checks the stored tokens and posts if
 * they are valid. Otherwise it starts authorization, whose result returns through onActivityResult
 * to an auth listener that then posts. The context field keeps the activity so that listener can
 * post or show a toast after authorization. The host activity must forward its results to
 * onActivityResult.
 */
package com.lorravel.hatberhelp.social_helpers;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lorravel.hatberhelp.R;

import org.json.JSONObject;

import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkListener;
import ru.ok.android.sdk.util.OkAuthType;

/**
 * Помощник по работе социальной сетью Одноклассники
 */

public class OKHelper
{
    private static OKHelper instance=null;
    Activity context;
    public static OKHelper getInstance(){
        if(instance==null)
            instance=new OKHelper();
        return instance;
    }

    public void postOK(final Activity context){
        this.context=context;
        // The check reports back through the listener. Any error, not only a missing token, leads
        // to a new authorization request.
        Odnoklassniki.getInstance().checkValidTokens(new OkListener() {
            @Override
            public void onSuccess(JSONObject json) {
                post(context);
            }

            @Override
            public void onError(String error) {
                login(context);
            }
        });
    }

    private void login(Activity context){
        // The redirect URL comes from resources, and the scopes requested are VALUABLE_ACCESS and
        // LONG_ACCESS_TOKEN.
        Odnoklassniki.getInstance().requestAuthorization(context, context.getString(R.string.OK_REDIRECT_URL), OkAuthType.ANY, "VALUABLE_ACCESS", "LONG_ACCESS_TOKEN");
    }

    private void post(Activity context){
        // The topic is written with single quotes, then every single quote is turned into a double
        // quote to make JSON. It holds a text item followed by a link item.
        String mediaTopic = ("{'media':[" +
                "{'type':'text', 'text':'"+context.getString(R.string.share_link_text)+"'}," +
                "{'type':'link', 'url':'"+context.getString(R.string.share_link)+"'}" +
                "]}").replaceAll("'", "\"");

        Odnoklassniki.getInstance().performPosting(context, mediaTopic, false,null);
    }

    /**
     * Call this from the corresponding Activity callback
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only two request kinds are handled. Authorization results go to the auth listener,
        // posting results are passed on with no listener, and any other request code is ignored.
        if (Odnoklassniki.getInstance().isActivityRequestOAuth(requestCode)
                ) {
            Odnoklassniki.getInstance().onAuthActivityResult(requestCode, resultCode, data, getAuthListener());
        } else if (Odnoklassniki.getInstance().isActivityRequestViral(requestCode)) {
            Odnoklassniki.getInstance().onActivityResultResult(requestCode, resultCode, data, null);
        }
    }
    private OkListener getAuthListener() {
        return new OkListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // An exception thrown while posting after authorization is printed and does not
                // reach the SDK callback.
                try {
                    post(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // The SDK's error text is shown to the user as a short toast.
                Toast.makeText(context, String.format("%s", error), Toast.LENGTH_SHORT).show();
            }
        };
    }
}
