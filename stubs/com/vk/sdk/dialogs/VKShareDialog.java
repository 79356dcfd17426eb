/*
 * Plain stand-in for the VK SDK, a sign-in and posting service that is not rebuilt here: only the
 * members that the app calls. See README.md.
 */
package com.vk.sdk.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.vk.sdk.api.VKError;

/**
 * Shows the text and the link of the post; its buttons report to the listener.
 */
public class VKShareDialog extends DialogFragment {
    public interface VKShareDialogListener {
        void onVkShareComplete(int postId);

        void onVkShareCancel();

        void onVkShareError(VKError error);
    }

    CharSequence text;
    String linkTitle;
    String linkUrl;
    VKShareDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(text + "\n\n" + linkTitle + "\n" + linkUrl)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null)
                        listener.onVkShareComplete(0);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null)
                        listener.onVkShareCancel();
                })
                .create();
    }
}
