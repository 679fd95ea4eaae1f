/*
 * Plays the in-house rewarded video under Robolectric and records what it reports. setUp gives the
 * SDK its context, ad sources and report sink, and registers two 3000 ms fake videos with
 * ShadowMediaPlayer. loadedVideo builds an AbRewardVideo from ad JSON and an AdConfig; play sets
 * the recording listener, calls release, which starts ABRewardAdVideoActivity from the host, and
 * builds that screen from the recorded intent. The tests then advance the main looper's virtual
 * clock to reach points in playback and check the recorded events, the close dialog, the reported
 * touch points and the requested orientation.
 */
package com.ab.ads.abnativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.ab.ads.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.ab.AbRewardVideo;
import ad.report.AdReportSinkImpl;
import ads.api.callback.event.RewardInteractionCallback;
import ads.api.config.AdConfig;
import ads.api.config.AdParams;
import ads.api.model.AdClickEvent;
import ads.model.RequestInfo;
import app.ads.interact.AdClickInfo;
import app.ads.interact.PlacementAdLoader;
import app.ads.sdk.data.AdData;
import app.core.AppContext;

/**
 * The in-house rewarded video: shown by AbRewardVideo, it grants the reward when its countdown
 * reaches the end of a short video.
 */
@RunWith(RobolectricTestRunner.class)
public class ABRewardAdVideoActivityTest {
    private static final String VIDEO = "https://ads.example/video.mp4";
    private static final String WHOLE_SECONDS_VIDEO = "https://ads.example/whole.mp4";

    /**
     * Callback names in order of arrival, filled by recorder; reward entries also carry the verify
     * flag and the config's reward amount, as in "reward true 1".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // what the SDK's init sets up for the in-house ad screens: the app context, the settings and the report sink
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
        ads.api.AdManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        ads.api.AdManager.getInstance().initAdSources();
        app.ad.manager.AdManager.getInstance().setLoader(new AdReportSinkImpl());
        // 3000 ms long with no prepare delay; its first frame shows at 500 ms, so playback ends
        // near 3500 ms.
        ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(3000, 0);
        video.scheduleInfoAtOffset(500, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), video);
        // a video that shows its first frame at once and lasts whole seconds: no tick lands in its last second
        ShadowMediaPlayer.MediaInfo whole = new ShadowMediaPlayer.MediaInfo(3000, 0);
        whole.scheduleInfoAtOffset(0, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(WHOLE_SECONDS_VIDEO), whole);
    }

    private AbRewardVideo loadedVideo(Activity activity, int orientation) {
        return loadedVideo(activity, orientation, VIDEO, null);
    }

    /** The ad as its loader hands it on: the renderer, when given, holds the ad for its placement. */
    private AbRewardVideo loadedVideo(Activity activity, int orientation, String url, PlacementAdLoader renderer) {
        // The video URL is spliced into the JSON, so each test picks which fake video plays.
        AdData adData = new Gson().fromJson("{\"title\":\"Game\",\"video_url\":\"" + url
                + "\",\"interact_type\":0,\"landing_url\":\"https://ads.example/\"}", AdData.class);
        AdClickInfo adItem = new AdClickInfo();
        adItem.setAdInfo(adData);
        // The id must equal the key put into the renderer's map below, which is how the renderer
        // finds this ad.
        adItem.setAdId("placement-1");
        if (renderer != null) {
            adItem.setRenderer(renderer);
            renderer.adsByPlacement.put("placement-1", adData);
        }
        AdConfig config = new AdConfig();
        config.setOrientation(orientation);
        // The amount comes back in onRewardVerify, giving the 1 in "reward true 1".
        config.setRewardAmount(1);
        return new AbRewardVideo(adItem, activity, config, new AdParams.Builder().build(), new RequestInfo());
    }

    private final RewardInteractionCallback recorder = new RewardInteractionCallback() {
        @Override
        public void onAdClick(AdClickEvent adClickEvent) {
            events.add("click");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onVideoComplete() {
            events.add("complete");
        }

        @Override
        public void onError(int code, String message) {
            events.add("error");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, AdConfig adConfig) {
            events.add("reward " + rewardVerify + " " + adConfig.getRewardAmount());
        }
    };

    /** Shows the loaded video as the app does, and returns its screen. */
    private ActivityController<ABRewardAdVideoActivity> play(Activity host, AbRewardVideo video) {
        video.setListener(recorder);
        // The listener is set first because release starts the screen, and that screen's events
        // should reach recorder.
        video.release();
        // The host only records the start; the screen is built here from that intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ABRewardAdVideoActivity.class, intent).setup();
    }

    @Test
    public void grantsTheRewardWhenTheCountdownEnds() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        play(host, loadedVideo(host, 1));

        // Two seconds in, the video is still playing, so no reward yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(events.contains("reward true 1"));

        // By four seconds the 500 ms start plus 3000 ms of video have passed and the reward is in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(events.toString(), events.contains("reward true 1"));
    }

    @Test
    public void aVideoThatEndsBetweenTicksStillGrantsTheReward() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        play(host, loadedVideo(host, 1, WHOLE_SECONDS_VIDEO, null));

        // Four seconds covers the whole 3000 ms video, which here starts at 0 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));

        assertTrue(events.toString(), events.contains("complete"));
        assertTrue(events.toString(), events.contains("reward true 1"));
    }

    /** A screen closed while its countdown runs and its close dialog shows keeps neither after it is gone. */
    @Test
    public void aClosedScreenStopsItsCountdownAndItsDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<ABRewardAdVideoActivity> screen = play(host, loadedVideo(host, 1));
        // 1200 ms in, the countdown is running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // The close control opens a dialog while the video plays.
        screen.get().findViewById(R.id.reward_dislike).performClick();
        Dialog closeDialog = ShadowDialog.getLatestDialog();
        assertTrue(closeDialog.isShowing());

        screen.pause().stop().destroy();
        // Three more seconds would take the video past its end had the screen lived on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertFalse(closeDialog.isShowing());
        // Zero means nothing is left scheduled on the main looper: no countdown tick remains.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** The first tap on the ad reports where it went down and where it came up. */
    @Test
    public void theFirstTapOnTheAdReportsWhereItTouched() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        // Only reportClick is overridden, to record the down and up points of each reported click.
        PlacementAdLoader renderer = new PlacementAdLoader(host, Arrays.asList("placement-1"), true, null) {
            @Override
            public void reportClick(String code, RequestInfo request, int flag, int viewWidth, int viewHeight,
                                    int downX, int downY, int upX, int upY) {
                clicks.add(downX + "," + downY + " " + upX + "," + upY);
            }
        };
        Activity screen = play(host, loadedVideo(host, 1, VIDEO, renderer)).get();
        // Lets playback start before tapping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View icon = screen.findViewById(R.id.ab_reward_video_img);
        int[] at = new int[2];
        // Window coordinates of the icon, so the tap lands 10,20 and 30,40 pixels inside it.
        icon.getLocationInWindow(at);

        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 20, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + 30, at[1] + 40, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one click, carrying the down and up points as they were dispatched.
        assertEquals(Arrays.asList((at[0] + 10) + "," + (at[1] + 20) + " " + (at[0] + 30) + "," + (at[1] + 40)), clicks);
    }

    @Test
    public void aConfigWithoutAnOrientationOpensInPortrait() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Orientation 0 is what a config without a chosen orientation carries; the screen must
        // still ask for portrait.
        loadedVideo(host, 0).release();
        Intent intent = shadowOf(host).getNextStartedActivity();

        Activity video = Robolectric.buildActivity(ABRewardAdVideoActivity.class, intent).setup().get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
    }
}
