package com.lorravel.hatberhelp;

import android.app.Application;

import com.lorravel.hatberhelp.passed_test.PassedTestManager;
import com.twitter.sdk.android.core.Twitter;
import com.vk.sdk.VKSdk;

import ru.ok.android.sdk.Odnoklassniki;

/**
 * Initializes the Twitter, VK and Odnoklassniki SDKs and loads the passed tests once per process,
 * before any activity runs.
 */
public class HatberApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Twitter.initialize(this);
        VKSdk.initialize(this);
        Odnoklassniki.createInstance(this, getString(R.string.OK_APP_ID), getString(R.string.OK_APP_KEY));
        Odnoklassniki.getInstance();
        PassedTestManager.getInstance().load(this);
    }
}
