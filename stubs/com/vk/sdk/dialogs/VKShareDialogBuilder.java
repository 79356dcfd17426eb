/*
 * Plain stand-in for the VK SDK, a sign-in and posting service that is not rebuilt here: only the
 * members that the app calls. See README.md.
 */
package com.vk.sdk.dialogs;

import android.app.FragmentManager;

public class VKShareDialogBuilder {
    private final VKShareDialog dialog = new VKShareDialog();

    public VKShareDialogBuilder setText(CharSequence text) {
        dialog.text = text;
        return this;
    }

    public VKShareDialogBuilder setAttachmentLink(String linkTitle, String linkUrl) {
        dialog.linkTitle = linkTitle;
        dialog.linkUrl = linkUrl;
        return this;
    }

    public VKShareDialogBuilder setShareDialogListener(VKShareDialog.VKShareDialogListener listener) {
        dialog.listener = listener;
        return this;
    }

    public void show(FragmentManager manager, String tag) {
        dialog.show(manager, tag);
    }
}
