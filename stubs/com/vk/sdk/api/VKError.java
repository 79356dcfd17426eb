/*
 * Plain stand-in for the VK SDK, a sign-in and posting service that is not rebuilt here: only the
 * members that the app calls. See README.md.
 */
package com.vk.sdk.api;

public class VKError {
    public static final int VK_CANCELED = -102;
    public final int errorCode;

    public VKError(int errorCode) {
        this.errorCode = errorCode;
    }
}
