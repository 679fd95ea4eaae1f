/*
 * Checks two paths through LoadingActivity without running its lifecycle. routeToNextScreen picks
 * GuideActivity or MainActivity from a stored preference and the current user. The consent
 * callback runs the SDK start until that start throws.
 */
package com.bellalor.reward.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.StringDecoder;
import app.adconfig.UserManager;
import app.model.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void routesAFirstRunToTheGuideAndALoggedInUserToMainAlone() {
        // The store is emptied first, so nothing left by an earlier test can decide the route.
        // With nothing stored, routeToNextScreen starts GuideActivity.
        SPUtils prefs = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""));
        prefs.clear();
        // get() only builds the activity and makes no lifecycle call, so the one intent seen comes
        // from routeToNextScreen itself.
        LoadingActivity firstRun = Robolectric.buildActivity(LoadingActivity.class).get();
        firstRun.routeToNextScreen();
        assertEquals(GuideActivity.class.getName(), shadowOf(firstRun).getNextStartedActivity().getComponent().getClassName());

        // The route changes to MainActivity only with both in place: true stored under this key,
        // and a UserInfo set as the current user.
        prefs.put(StringDecoder.decode(new byte[]{}, ""), true);
        UserManager.getInstance().getUserViewModel().current.setValue(new UserInfo());
        LoadingActivity returning = Robolectric.buildActivity(LoadingActivity.class).get();
        returning.routeToNextScreen();
        ShadowActivity shadow = shadowOf(returning);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second read gives null, so exactly one activity was started. isFinishing shows that
        // the loading page also closed itself.
        assertNull(shadow.getNextStartedActivity());
        assertTrue(returning.isFinishing());
    }

    /**
     * The consent callback runs initSdks: the analytics init (UMeng) loads and returns, and the start
     * stops in the ad SDK's init, whose database name is a hidden string (Android refuses an empty name).
     * The app goes on after that: its last page can still stop.
     */
    @Test
    public void consentRunsInitSdksPastTheAnalyticsToTheAdSdkHiddenDatabaseName() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).get();
        try {
            // The callback is called directly, the way the consent step would call it, without
            // showing any consent UI.
            activity.splashCallback.onFinished();
            throw new AssertionError("initSdks ran through");
        } catch (StringIndexOutOfBoundsException e) {
            // The string includes the causes of the exception, so frames of a wrapped cause also
            // count for the contains checks.
            String stack = Log.getStackTraceString(e);
            assertTrue(stack.contains("SessionManager.initDatabase"));
            assertTrue(stack.contains("RewardApplication.initAdSdk"));
            // The analytics init has already returned when the exception is thrown, so its frame
            // is not on the stack.
            assertFalse(stack.contains("initUmengAnalytics"));
        }
        // A fresh activity still goes through setup and stop after the failed start, so the
        // failure left the app able to run pages.
        Robolectric.buildActivity(Activity.class).setup().stop();
    }
}
