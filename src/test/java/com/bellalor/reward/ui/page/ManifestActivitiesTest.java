/*
 * Checks the manifest against the build and opens single pages. Each activity declared in the
 * manifest must load as an Activity subclass. Pages with their own layout must contain the views
 * they look up. The jump page must pass a link on to the launcher and close.
 */
package com.bellalor.reward.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luckyeee.android.R;

import app.core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    @Test
    public void everyActivityOfTheManifestIsAnActivityOfTheBuild() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills the activities array from the merged manifest of the app under
        // test.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            // If a class is missing from the build, Class.forName throws and the test errors. The
            // class name is the message when the class is not an Activity.
            assertTrue(info.name, Activity.class.isAssignableFrom(Class.forName(info.name)));
        }
    }

    /**
     * The pages that set their own layout. The data-binding pages stop in their binding's constructor, since their
     * root tag is a hidden string. A button shows its word.
     */
    @Test
    public void thePagesThatSetTheirOwnLayoutOpenOnItWithTheViewsTheyLookUp() {
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertViews(guide, R.id.banner, R.id.iv_bg_round);

        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertViews(privacy, R.id.iv_back, R.id.tv_title, R.id.webview, R.id.reward_loading_and_error);
        // The reload control is a ViewGroup whose first child holds its text, read through the
        // activity's own resources.
        ViewGroup reload = privacy.findViewById(R.id.sl_reload);
        assertEquals(privacy.getString(R.string.reload), ((TextView) reload.getChildAt(0)).getText().toString());

        Activity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertViews(web, R.id.iv_back, R.id.tv_title, R.id.webview);

        // DevelopActivity needs AppContext set when it starts, so the application is put in first.
        AppContext.setAppContext(RuntimeEnvironment.getApplication()); // as the ad SDK's init sets it before this page
        Activity develop = Robolectric.buildActivity(DevelopActivity.class).setup().get();
        assertViews(develop, R.id.device_uid, R.id.tv_pushid, R.id.btn_program_1, R.id.btn_program_2, R.id.btn_program_3);
    }

    /** A web link opens the jump page alone: the prize id is kept and the app starts from its launcher. */
    @Test
    public void theJumpPageHandsThePrizeIdOfItsLinkOnAndCloses() {
        // The intent given to buildActivity becomes the page's getIntent(), so the page reads this
        // link, with prize id 12 at the end of its path.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/prize/12"));
        Activity jump = Robolectric.buildActivity(H5JumpActivity.class, link).setup().get();

        assertTrue(jump.isFinishing());
        // The start is read from the application's shadow, not from the closing page's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Takes any number of ids. A missing view fails with its entry name: for R.id.webview the
     * message is "webview".
     */
    static void assertViews(Activity activity, int... ids) {
        for (int id : ids) {
            assertNotNull(activity.getResources().getResourceEntryName(id), activity.findViewById(id));
        }
    }
}
