/*
 * Shares the app's text and link through the VK share dialog, logging in with the wall scope first
 * when not logged in. The login result comes back through onActivityResult, whose token callback
 * calls postVK again with the stored activity. Because the app is now logged in, that second call
 * opens the dialog.
 */
package com.lorravel.hatberhelp.social_helpers;

import android.app.Activity;
import android.content.Intent;

import com.lorravel.hatberhelp.R;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.dialogs.VKShareDialog;
import com.vk.sdk.dialogs.VKShareDialogBuilder;

/**
 * Помощник по работе соц. сетью ВКонтакте
 */
public class VKHelper
{
    private static VKHelper instance=null;
    Activity context;

    public static VKHelper getInstance(){
        if(instance==null)
            instance=new VKHelper();
        return instance;
    }

    public void postVK(Activity context){
        this.context=context;
        if(!VKSdk.isLoggedIn())
            VKSdk.login(context, "wall");
        else{
            VKShareDialogBuilder builder=new VKShareDialogBuilder();
            builder.setText(context.getString(R.string.share_link_text));
            // The attachment's title reuses the share text, and its link is share_link.
            builder.setAttachmentLink(context.getString(R.string.share_link_text), context.getString(R.string.share_link));
            builder.setShareDialogListener(new VKShareDialog.VKShareDialogListener()
            {
                @Override
                public void onVkShareComplete(int postId)
                {
                }
                @Override
                public void onVkShareCancel() {

                }

                @Override
                public void onVkShareError(VKError error) {

                }
            });
            // The dialog is shown through the activity's fragment manager under the tag
            // VK_SHARE_DIALOG.
            builder.show(context.getFragmentManager(), "VK_SHARE_DIALOG");
        }

    }

    /**
     * Call this from the corresponding Activity callback
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onResult posts again using the activity stored by the last postVK call. Login errors are
        // ignored, so nothing is shared and nothing is reported.
        VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                postVK(context);
            }
            @Override
            public void onError(VKError error) {

            }
        });
    }
}
