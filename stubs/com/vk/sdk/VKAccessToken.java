/*
 * Plain stand-in for the VK SDK, a sign-in and posting service that is not rebuilt here: only the
 * members that the app calls. See README.md.
 */
package com.vk.sdk;

public class VKAccessToken {
}
