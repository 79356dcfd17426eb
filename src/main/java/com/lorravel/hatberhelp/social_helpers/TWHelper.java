/*
 * Opens a tweet composer filled with the share text and link, logging in first when there is no
 * active session. A successful login calls postTW again, which now finds the session and opens the
 * composer. The auth client is kept in a field so onActivityResult can pass it the login result.
 * Until a login has been started, onActivityResult does nothing.
 */
package com.lorravel.hatberhelp.social_helpers;

import android.app.Activity;
import android.content.Intent;

import com.lorravel.hatberhelp.R;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

/**
 * Помощник по работе соц. сетью Твиттер
 */
public class TWHelper
{
    private static TWHelper instance=null;

    TwitterAuthClient twitterAuthClient;
    Activity context;

    public static TWHelper getInstance(){
        if(instance==null)
            instance=new TWHelper();
        return instance;
    }

    public void postTW(final Activity context){
        this.context=context;
        TwitterSession session =
                TwitterCore.getInstance().getSessionManager().getActiveSession();
        boolean isLoggedIn = session != null;
        if (!isLoggedIn) {
            // Each login attempt creates a new client, and the field keeps the latest one, which
            // is the one given activity results.
            twitterAuthClient = new TwitterAuthClient();
            twitterAuthClient.authorize(context, new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    // The session is active after a successful login, so this second call goes to
                    // the composer branch.
                    postTW(context);
                }

                @Override
                public void failure(TwitterException exception) {

                }
            });
        }else{
            try
            {
                TweetComposer.Builder composer = new TweetComposer.Builder(context)
                        .text(context.getString(R.string.share_link_text) + " " + context.getString(R.string.share_link) );
                composer.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Call this from the corresponding Activity callback
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(twitterAuthClient!=null)
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }


}
