/*
 * Robolectric tests of sharing a test result. openResult logs every network out, loads the class 7
 * algebra questions and builds TestResultActivity. Each test then taps a network's button, hands
 * that network's log-in activity a result and checks what follows. A share is an ACTION_SEND
 * intent whose text is the share text, a space and the share link; VK shows that text in a dialog
 * instead.
 */
package com.lorravel.hatberhelp;

import static com.lorravel.hatberhelp.BrowseTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.AccessToken;
import com.lorravel.hatberhelp.model.QuestionFactory;
import com.lorravel.hatberhelp.model.Subject;
import com.twitter.sdk.android.core.TwitterCore;
import com.vk.sdk.VKSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private TestResultActivity result;
    private String text;
    private String link;

    @Before
    public void openResult() throws Exception {
        // Nobody is logged in, as in a new process.
        Field vkToken = VKSdk.class.getDeclaredField("accessToken");
        vkToken.setAccessible(true);
        vkToken.set(null, null);
        AccessToken.setCurrentAccessToken(null);
        TwitterCore.getInstance().getSessionManager().setActiveSession(null);

        // The questions are loaded before the result screen is opened, which is the state a
        // finished test leaves.
        QuestionFactory.initQuestions(RuntimeEnvironment.getApplication(), 7, "algebra.csv");
        TestResultActivity.openTestResult(RuntimeEnvironment.getApplication(), Subject.Algebra, 7, 3);
        // The intent that openTestResult started is taken back and used to build the screen.
        result = Robolectric.buildActivity(TestResultActivity.class, nextStarted()).setup().get();
        text = result.getString(R.string.share_link_text);
        link = result.getString(R.string.share_link);
    }

    /** Taps a network's button and hands its log-in result back; null when it started no log-in. */
    private Intent tapAndLogIn(int button, Class<? extends Activity> logIn, int resultCode) {
        result.findViewById(button).performClick();
        Intent started = nextStarted();
        // Without a log-in class, the button is expected to share at once, so the first started
        // intent is the share itself.
        if (logIn == null)
            return started;
        assertEquals(logIn.getName(), started.getComponent().getClassName());
        // The looper is idled so that any work posted after the log-in result runs before the next
        // start is read.
        shadowOf(result).receiveResult(started, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    private void assertShared(Intent sent) {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(text + " " + link, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachNetworkLogsInAndHandsOnTheTextAndLink() {
        // VK starts nothing after logging in; the check moves to the dialog's message.
        assertNull(tapAndLogIn(R.id.btnVK, com.vk.sdk.VKServiceActivity.class, Activity.RESULT_OK));
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains(text) && message.contains(link));

        // Facebook with no token shares at once, with no log-in screen.
        assertShared(tapAndLogIn(R.id.btnFB, null, 0));
        assertShared(tapAndLogIn(R.id.btnTw, com.twitter.sdk.android.core.identity.OAuthActivity.class, Activity.RESULT_OK));
        assertShared(tapAndLogIn(R.id.btnOK, ru.ok.android.sdk.OkAuthActivity.class, Activity.RESULT_OK));
    }

    @Test
    public void facebookTokenWithoutPublishRightsAsksForThemOnceThenShares() {
        // A token with no permissions makes the first tap ask for them through FacebookActivity;
        // the second tap shares directly, so the permissions are asked for only once.
        AccessToken.setCurrentAccessToken(new AccessToken(Collections.<String>emptyList()));
        assertShared(tapAndLogIn(R.id.btnFB, com.facebook.FacebookActivity.class, Activity.RESULT_OK));
        assertShared(tapAndLogIn(R.id.btnFB, null, 0));
    }

    @Test
    public void cancelledLogInPostsNothing() {
        assertNull(tapAndLogIn(R.id.btnVK, com.vk.sdk.VKServiceActivity.class, Activity.RESULT_CANCELED));
        // No dialog means nothing was posted to VK.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(tapAndLogIn(R.id.btnTw, com.twitter.sdk.android.core.identity.OAuthActivity.class, Activity.RESULT_CANCELED));
        assertNull(tapAndLogIn(R.id.btnOK, ru.ok.android.sdk.OkAuthActivity.class, Activity.RESULT_CANCELED));
        // Some cancellation shows a toast; only its presence is checked.
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }
}
