/*
 * Shares the app's link and quote text through the Facebook share dialog, asking first for publish
 * permission when the current token lacks it. A single CallbackManager is shared. The constructor
 * registers a login callback on it that re-runs postFB, and each share dialog registers on it as
 * well. The host activity must forward its results to onActivityResult for either callback to run.
 * The context field holds the activity that last called postFB.
 */
package com.lorravel.hatberhelp.social_helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lorravel.hatberhelp.R;

import java.util.Arrays;

/**
 * Помощник по работе социальной сетью Facebook
 */

public class FBHelper
{
    private static FBHelper instance = null;
    CallbackManager callbackManager;
    Activity context;
    ShareDialog shareDialog;

    public static FBHelper getInstance(){
        if(instance==null)
            instance=new FBHelper();
        return instance;
    }

    /**
     * The login callback reads the context field, not a parameter, so after a permission login it
     * posts from the activity stored by the postFB call that started it.
     */
    public FBHelper(){
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        postFB(context);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }
                });
    }

    public void postFB(final Activity context){
        // Must be stored before the permission login starts, because the login success callback
        // uses this field.
        this.context=context;

        // With a current access token that lacks publish permissions it asks for them; otherwise
        // it opens the share dialog, so the log-in that grants them ends in the dialog.
        boolean lacksPublishPermission = AccessToken.getCurrentAccessToken() != null
                && !AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions");
        if (lacksPublishPermission) {
            LoginManager.getInstance().logInWithPublishPermissions(context, Arrays.asList("publish_actions"));
        }else{
            // A new dialog is built on each call. Its callbacks ignore success, cancel and error,
            // so the share outcome is never reported.
            shareDialog = new ShareDialog(context);
            shareDialog.registerCallback(callbackManager,
                    new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException error) {

                        }
                    });
            // When the dialog cannot show link content, nothing is shown and nothing is reported.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setQuote(context.getString(R.string.share_link_text) )
                        .setContentUrl(Uri.parse(context.getString(R.string.share_link)))
                        .build();
                shareDialog.show(linkContent);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the shared callback manager, which delivers it to the matching
        // login or share callback registered on it.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
