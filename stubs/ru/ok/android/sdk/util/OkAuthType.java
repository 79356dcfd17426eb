/*
 * Plain stand-in for the Odnoklassniki (OK) SDK, a sign-in and posting service that is not
 * rebuilt here: only the members that the app calls. See README.md.
 */
package ru.ok.android.sdk.util;

public enum OkAuthType {
    ANY
}
