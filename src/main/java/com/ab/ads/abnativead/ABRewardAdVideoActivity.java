/*
 * Hosts a rewarded video ad: it plays the creative's video, counts down to the reward, grants it,
 * then swaps the player for an end card that repeats the ad's title, description and action
 * button. The ad-wide objects (callback, config, loader, params and request info) arrive through
 * the static setAdObjects before launch, and the per-ad click info arrives as a Parcelable intent
 * extra. Player events flow from VideoPreparedListener, which reports exposure and installs
 * CompletionListener and InfoListener; InfoListener starts ProgressRunnable, which ticks once a
 * second to update the countdown and grant the reward. The int rewardState decides what the
 * dislike control does, and the back key is swallowed, so that control and the exit dialog are the
 * ways out. Taps on the icon, title, description, button or end card report the click with touch
 * coordinates and the view size, then open a landing page or start a download, depending on the
 * interact type.
 */
package com.ab.ads.abnativead;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ab.ads.R;
import com.ab.ads.service.DownloadService;
import com.ab.ads.view.ABTextureVideoView;

import sdk.StringDecoder5;
import ads.api.callback.event.RewardInteractionCallback;
import app.ads.sdk.api.type.AdActionType;
import sdk.ads.core.api.enums.InteractType;
import ads.api.model.AdClickEvent;
import ads.api.config.AdConfig;
import ads.api.config.AdParams;
import app.ads.sdk.api.policy.VideoPolicy;
import app.ads.sdk.data.AdData;
import sdk.ads.core.data.AdData2;
import ads.model.RequestInfo;
import app.ads.sdk.data.ReportData;
import app.ads.sdk.data.ReportType;
import app.ads.dialog.RewardExitDialog;
import app.ads.dialog.RewardVideoDialog;
import app.ads.interact.AdClickInfo;
import app.ads.interact.PlacementAdLoader;
import app.ads.interact.AlertDialogBuilder;
import app.ad.manager.AdManager;
import ads.util.AdWebLauncher;
import ads.util.DeviceInfo2;
import app.core.BitmapBlur;
import sdk.lib.common.util.ClickUtil;
import app.core.Logger;
import app.core.PermissionUtil;
import app.core.ScreenUtils2;
import app.core.SharedPrefs;
import app.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频的Activity
 */
public class ABRewardAdVideoActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String logTag = StringDecoder5.decode(new byte[]{}, "");
    /**
     * Key and fallback used for the SharedPrefs lookup in initViews.
     */
    private static final String prefDefault = StringDecoder5.decode(new byte[]{}, "");
    private static final String prefKey = StringDecoder5.decode(new byte[]{}, "");
    private TextView progressText;
    private LinearLayout startLayout;//视频开头布局
    private LinearLayout endLayout;//视频结尾布局
    private VideoPolicy playerConfig;
    private ABTextureVideoView videoView;
    private ImageView bufferView;
    private RewardVideoDialog tipDialog;
    private RewardExitDialog closeDialog;
    private TextView dislikeText;
    private String videoUrl;
    private AdData creative;
    private TextView adText;
    private View adView;
    private View voiceView;
    private ImageView iconView;
    private TextView titleText;
    private TextView descText;
    private Button downloadButton;
    private ImageView voiceButton;
    /**
     * These static fields are written only by setAdObjects, so every instance of this activity
     * sees whatever the latest call supplied.
     */
    private static RewardInteractionCallback callback;
    private static PlacementAdLoader reporter;
    private static AdParams adInfo;
    private static RequestInfo reportContext;
    private RelativeLayout bottomLayout;
    private RelativeLayout videoViewLayout;

    private AdClickInfo adItem;
    private AdClickEvent clickReport;
    private static AdConfig rewardConfig;
    private RelativeLayout closeDialogLayout;
    private ImageView closeDialogIcon;
    private TextView closeDialogTitle;
    private TextView closeDialogDesc;
    private Button closeDialogBtn;
    /**
     * Guards playVideo: the first call sets the data source and listeners, and later calls only
     * resume the view.
     */
    private boolean prepared = false;

    private boolean voiceOn = false;
    /**
     * Read by onResume and by the exit dialog's continue action to decide whether to restart the
     * video; set false on completion and whenever the end card is shown.
     */
    private boolean playing = true;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Raw screen coordinates of the last press and release, written by dispatchTouchEvent and by
     * the touch listener installed in handleAdClick, and sent as ints with each click report.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    /**
     * Makes the exposure callback and report fire at most once, even if onPrepared runs again
     * after a reload.
     */
    private boolean exposed = false;
    private Bitmap frame;
    /**
     * Built in onCreate for the current orientation before initViews runs; initViews applies it to
     * the bottom bar, so it must exist by then.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Moves from 0 to 1 when the reward is granted, and to 2 whenever showEndCard runs; a playback
     * error reaches showEndCard straight from 0, so the state can skip 1.
     */
    private int rewardState = 0;//0默认状态，1展示尾帧，2真正可以退出
    private ImageView closeVideoBg;
    private ImageView closeVideoIcon;
    private VideoPreparedListener preparedListener;

    /**
     * Must be called before the activity starts. onCreate finishes at once when the config is
     * null; callback, params and request info are used directly and must be non-null, while a null
     * loader only skips the exposure and click handling.
     */
    public static void setAdObjects(RewardInteractionCallback c_, AdConfig f_, PlacementAdLoader c_1, AdParams d_, RequestInfo m_) {
        callback = c_;
        rewardConfig = f_;
        reporter = c_1;
        adInfo = d_;
        reportContext = m_;
    }

    /**
     * Builds a report record for the current placement, request and creative with the given type
     * but does not send it; the caller queues it on reportContext.
     */
    private ReportData buildReportData(int type) {
        ReportData mData = new ReportData();
        mData.setAdConfig(rewardConfig);
        mData.setSlotId(adInfo.getPlacementId());
        mData.setRequestId(adInfo.getRequestId());
        mData.setReportType(type);
        mData.setCreativeId(creative.getCreative_uid());
        mData.setExtra(StringDecoder5.decode(new byte[]{}, ""));
        return mData;
    }

    /**
     * Builds the same record as buildReportData and sends it at once through the shared AdManager
     * loader, together with reportContext.
     */
    private void reportEvent(int type) {
        ReportData mData = new ReportData();
        mData.setAdConfig(rewardConfig);
        mData.setSlotId(adInfo.getPlacementId());
        mData.setRequestId(adInfo.getRequestId());
        mData.setReportType(type);
        mData.setCreativeId(creative.getCreative_uid());
        mData.setExtra(StringDecoder5.decode(new byte[]{}, ""));
        AdManager.getInstance().getLoader().report(mData, reportContext);
    }

    /**
     * Must run after setContentView, because every findViewById here resolves against that layout.
     * The intent must carry the click-info extra: creative comes from it and is used from the
     * ad-mark check onward.
     */
    private void initViews() {
        //实例化插屏点击视频播放的dialog
        tipDialog = new RewardVideoDialog(this);
        closeDialog = new RewardExitDialog(this);
        // Without this extra, creative and videoUrl stay null.
        adItem = getIntent().getParcelableExtra(StringDecoder5.decode(new byte[]{}, ""));
        if (adItem != null) {
            creative = adItem.getAdInfo();
            videoUrl = creative.getVideo_url();
            Logger.warn(StringDecoder5.decode(new byte[]{}, "") + creative.getLanding_url(), true);
            Logger.warn(StringDecoder5.decode(new byte[]{}, "") + videoUrl, true);
        }

        playerConfig = new VideoPolicy();
        videoView = findViewById(R.id.ab_reward_video_view);
        bufferView = findViewById(R.id.reward_video_buffer);
        RelativeLayout playLayout = findViewById(R.id.reward_video_play);
        voiceButton = findViewById(R.id.reward_video_voice);
        voiceButton.setOnClickListener(this);
        dislikeText = findViewById(R.id.reward_dislike);
        dislikeText.setOnClickListener(this);
        progressText = findViewById(R.id.reward_progress_text);

        closeVideoBg = findViewById(R.id.ab_activity_close_video_bg);
        closeVideoIcon = findViewById(R.id.ab_activity_close_video_iv);

        closeDialogLayout = findViewById(R.id.ab_rl_close_dialog);
        closeDialogLayout.setOnClickListener(this);
        closeDialogIcon = findViewById(R.id.ab_close_dialog_icon);
        closeDialogIcon.setOnClickListener(this);
        closeDialogTitle = findViewById(R.id.ab_close_dialog_title);
        closeDialogTitle.setOnClickListener(this);
        closeDialogDesc = findViewById(R.id.ab_close_dialog_desc);
        closeDialogDesc.setOnClickListener(this);
        closeDialogBtn = findViewById(R.id.ab_close_dialog_btn);
        closeDialogBtn.setOnClickListener(this);

        videoViewLayout = findViewById(R.id.reward_video_view_layout);
        startLayout = findViewById(R.id.ab_ll_start);
        endLayout = findViewById(R.id.ab_ll_end);
        //如果声明广告
        adText = findViewById(R.id.reward_ad_text);
        adView = findViewById(R.id.reward_ad_view);
        voiceView = findViewById(R.id.reward_video_voice_view);
        // The ad label and the view behind it are shown only when the creative asks for an ad
        // mark.
        if (creative.isIs_ad_mark()) {
            adText.setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);
        } else {
            adText.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
        // Starts the first load: it sets the data source, shows the buffering animation and
        // registers the error and prepared listeners.
        playVideo();
        videoView.setVolume(true);

        iconView = findViewById(R.id.ab_reward_video_img);
        iconView.setOnClickListener(this);
        titleText = findViewById(R.id.ab_reward_video_bottom_title);
        titleText.setOnClickListener(this);
        descText = findViewById(R.id.ab_reward_video_bottom_description);
        descText.setOnClickListener(this);
        downloadButton = findViewById(R.id.ab_reward_video_bottom_download);
        downloadButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.ab_reward_video_bottom_layout);
        ImageView markIcon = findViewById(R.id.reward_video_mark_icon);
        titleText.setText(creative.getTitle());
        descText.setText(creative.getDescription());
        ImageLoader.getInstance().loadImage(this, creative.getIcon_url(), iconView);
        // The interact type is used as an ordinal into InteractType, so a value outside the enum's
        // range throws ArrayIndexOutOfBoundsException here.
        InteractType interactType = InteractType.values()[creative.getInteract_type()];
        if (interactType == InteractType.kDownloadApp) {
            downloadButton.setText(StringDecoder5.decode(new byte[]{}, ""));
        } else {
            downloadButton.setText(StringDecoder5.decode(new byte[]{}, ""));
        }

        // Applies the size and margins that onCreate chose for the orientation.
        bottomLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        SharedPrefs.getString(prefKey, prefDefault);

        // Interact type 2 hides both action buttons, the one on the bottom bar and the one on the
        // end card.
        if (creative.getInteract_type()==2) {
            closeDialogBtn.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the bottom bar up from one own height below its place over 400 ms, starting 500 ms
     * after the call. The view becomes visible inside the posted task, together with the animation
     * start.
     */
    private void showBottomLayout() {
        final TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(400);
        bottomLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.startAnimation(animation);
            }
        }, 500);
    }


    /**
     * The first call prepares the player and registers its listeners. Any later call only calls
     * start, because prepared is already true.
     */
    private void playVideo() {
        if (prepared) {
            videoView.start();
        } else {
            prepared = true;
            videoView.setDataSource(videoUrl, creative.getVideo_md5(), this);
            videoView.requestFocus();
            bufferView.setVisibility(View.VISIBLE);
            // The buffering view's background must be an AnimationDrawable or this cast throws.
            // The same drawable is passed to the prepared listener so InfoListener can stop it
            // when the first frame renders.
            final AnimationDrawable drawable = (AnimationDrawable) bufferView.getBackground();
            drawable.start();
            // On a playback error the client gets onError with the framework code and extra, then
            // the end card replaces the video. Returning false marks the error as unhandled; under
            // the MediaPlayer contract that leads to the completion listener being called, which
            // grants nothing because showEndCard has already set rewardState to 2.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    callback.onError(what, StringDecoder5.decode(new byte[]{}, "") + extra);
                    //视频播放异常，不再继续播放
                    endLayout.setVisibility(View.VISIBLE);
                    showEndCard();
                    bufferView.setVisibility(View.GONE);
                    switch (what) {
                        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                            StringDecoder5.decode(new byte[]{}, "");
                            StringDecoder5.decode(new byte[]{}, "");
                            break;
                        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                            StringDecoder5.decode(new byte[]{}, "");
                            StringDecoder5.decode(new byte[]{}, "");
                            break;
                        default:
                            StringDecoder5.decode(new byte[]{}, "");
                            String whatText = StringDecoder5.decode(new byte[]{}, "") + what;
                            break;
                    }
                    switch (extra) {
                        case MediaPlayer.MEDIA_ERROR_IO:
                            StringDecoder5.decode(new byte[]{}, "");
                            StringDecoder5.decode(new byte[]{}, "");
                            break;
                        case MediaPlayer.MEDIA_ERROR_MALFORMED:
                            StringDecoder5.decode(new byte[]{}, "");
                            StringDecoder5.decode(new byte[]{}, "");
                            break;
                        case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                            StringDecoder5.decode(new byte[]{}, "");
                            StringDecoder5.decode(new byte[]{}, "");
                            break;
                        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                            StringDecoder5.decode(new byte[]{}, "");
                            StringDecoder5.decode(new byte[]{}, "");
                            break;
                        default:
                            StringDecoder5.decode(new byte[]{}, "");
                            String extraText = StringDecoder5.decode(new byte[]{}, "") + extra;
                            break;
                    }
                    return false;
                }
            });

            preparedListener = new VideoPreparedListener(this, drawable);
            videoView.setOnPreparedListener(preparedListener);

        }

    }

    /**
     * 显示尾帧：停止播放，隐藏视频区域，展示关闭卡片
     */
    private void showEndCard() {
        // Sets state 2 whatever the state was before, so the next dislike tap closes the activity.
        // This is reached from completion, from a playback error, or from a dislike tap in state
        // 1.
        playing = false;
        rewardState = 2;//已经显示了尾帧
        videoView.stop();
        InteractType interactType = InteractType.values()[creative.getInteract_type()];
        String buttonContent;
        if (interactType == InteractType.kDownloadApp) {
            buttonContent = StringDecoder5.decode(new byte[]{}, "");
        } else {
            buttonContent = StringDecoder5.decode(new byte[]{}, "");
        }
        bottomLayout.setVisibility(View.GONE);
        voiceView.setVisibility(View.GONE);
        voiceButton.setVisibility(View.GONE);
        videoViewLayout.setVisibility(View.GONE);
        closeDialogLayout.setVisibility(View.VISIBLE);
        closeDialogTitle.setText(creative.getTitle());
        closeDialogDesc.setText(creative.getDescription());
        closeDialogBtn.setText(buttonContent);

        // The background gets a blurred copy of the app icon and the card gets the plain icon.
        closeVideoBg.setVisibility(View.VISIBLE);
        closeVideoIcon.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(this, creative.getIcon_url(), closeDialogIcon);
        ImageLoader.getInstance().loadBlurredImage(this, creative.getIcon_url(), closeVideoBg);
    }

    /**
     * Created once, on the first load in playVideo, and kept in preparedListener so onDestroy can
     * clear its handler. It owns the progress handler and task, which CompletionListener and
     * InfoListener reach through it.
     */
    private class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        /**
         * Lets the bottom bar animate in only once for this listener.
         */
        private boolean firstShow;

        private final ABRewardAdVideoActivity activity;
        private final AnimationDrawable drawable;
        private Handler progressHandler;
        private Runnable progressTask;

        public VideoPreparedListener(ABRewardAdVideoActivity activity, AnimationDrawable drawable) {
            this.activity = activity;
            this.drawable = drawable;
            this.firstShow = true;
        }

        @Override
        public void onPrepared(final MediaPlayer mediaPlayer) {
            // Starts playback and reveals the overlay controls as soon as the player is ready.
            videoView.start();
            startLayout.setVisibility(View.VISIBLE);
            endLayout.setVisibility(View.VISIBLE);
            voiceButton.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            // Exposure is reported only once, only when a loader exists and the ad has an id, and
            // the record is queued on reportContext before the loader sends the exposure. Because
            // the bottom bar is shown inside this branch, it stays hidden when no loader was
            // supplied.
            if (!exposed && reporter != null && adItem.getAdId() != null) {
                callback.onAdShow();
                reportContext.addReport(buildReportData(ReportType.EXPOSURE.getReportType()));
                reporter.reportExposure(null, adItem.getAdId(), reportContext);
                exposed = true;
                if (firstShow) {
                    showBottomLayout();
                    firstShow = false;
                }
            }
            // The duration is captured once here, in milliseconds, for the short-video countdown.
            // The completion and info listeners are attached to this MediaPlayer instance.
            final int duration = mediaPlayer.getDuration();
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            mediaPlayer.setOnInfoListener(new InfoListener(this, duration));

        }
    }

    /**
     * Handles the natural end of the video and stops the countdown before the end card appears.
     */
    private class CompletionListener implements MediaPlayer.OnCompletionListener {
        private final VideoPreparedListener listener;

        public CompletionListener(VideoPreparedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            callback.onVideoComplete();
            reportEvent(ReportType.VIDEO_COMPLETE.getReportType());
            // Grants the reward here only if no grant has happened yet. A long video rewarded by
            // ProgressRunnable has already set state 1, so it is not rewarded a second time at
            // completion.
            if (rewardState == 0) {
                rewardState = 1;
                rewardConfig.setRewardName(StringDecoder5.decode(new byte[]{}, ""));
                callback.onRewardVerify(true, rewardConfig);
                reportEvent(ReportType.REWARD.getReportType());
            }
            // Rewinds the video to the start before the end card stops the view.
            videoView.seekTo(0);
            playing = false;
            bottomLayout.setVisibility(View.GONE);
            // Both fields stay null when the progress view is disabled or rendering never started,
            // so the check avoids cancelling a tick that never existed.
            if (listener.progressHandler != null && listener.progressTask != null)
                listener.progressHandler.removeCallbacks(listener.progressTask);
            showEndCard();
        }
    }

    /**
     * Waits for the first rendered frame to hide the buffering animation and, when the policy
     * enables the progress view, starts the one-second countdown.
     */
    private class InfoListener implements MediaPlayer.OnInfoListener {
        private final VideoPreparedListener listener;
        private final int duration;

        public InfoListener(VideoPreparedListener listener, int duration) {
            this.listener = listener;
            this.duration = duration;
        }

        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                bufferView.setVisibility(View.GONE);
                listener.drawable.stop();
                if (playerConfig.progressViewEnable) {
                    // The Handler binds to the looper of the thread running this callback. It is
                    // stored on the prepared listener so the completion listener and onDestroy can
                    // cancel its ticks.
                    listener.progressHandler = new Handler();
                    listener.progressTask = new ProgressRunnable(this, mediaPlayer);
                    listener.progressHandler.post(listener.progressTask);
                }
            }
            return false;
        }
    }

    /**
     * Reschedules itself every 1000 ms and turns positions from milliseconds into whole seconds by
     * integer division; the countdown text is the remaining seconds followed by a suffix.
     */
    private class ProgressRunnable implements Runnable {

        private final InfoListener infoListener;
        private final MediaPlayer player;

        public ProgressRunnable(InfoListener infoListener, MediaPlayer player) {
            this.infoListener = infoListener;
            this.player = player;
        }

        @Override
        public void run() {
            try {
                int currentPosition = player.getCurrentPosition();
                try {
                    // Whenever a tick lands in the second second of playback (1000 to 1999 ms), a
                    // frame is taken from the video URL and stored in frame.
                    if (currentPosition / 1000 == 1) {
                        frame = BitmapBlur.extractFrame(videoUrl);
                    }
                    // 视频超过30秒时播满30秒发放奖励，否则播放结束时发放
                    int totalDuration = 30;
                    // Videos longer than 30 s count down to 30. For a 45 000 ms video at 12 400 ms
                    // the text starts with 30 - 12 = 18. The grant fires on a tick whose
                    // whole-second position equals 30, that is one landing at 30 000 to 30 999 ms,
                    // and later ticks only set the finished text.
                    if (player.getDuration() / 1000 > totalDuration) {
                        if (currentPosition / 1000 >= totalDuration) {
                            progressText.setText(StringDecoder5.decode(new byte[]{}, ""));
                            if (currentPosition / 1000 == totalDuration) {
                                rewardState = 1;
                                rewardConfig.setRewardName(StringDecoder5.decode(new byte[]{}, ""));
                                callback.onRewardVerify(true, rewardConfig);
                                reportEvent(ReportType.REWARD.getReportType());
                            }
                        } else {
                            progressText.setText(totalDuration - currentPosition / 1000 + StringDecoder5.decode(new byte[]{}, ""));
                        }
                    } else {
                        // Shorter videos count down to their end, using the duration captured in
                        // onPrepared. For a 20 000 ms video at 12 500 ms, 7500 / 1000 shows 7. At
                        // 19 200 ms, 800 / 1000 is 0, which grants the reward and sets state 1.
                        if ((infoListener.duration - currentPosition) / 1000 == 0) {
                            progressText.setText(StringDecoder5.decode(new byte[]{}, ""));
                            rewardState = 1;
                            rewardConfig.setRewardName(StringDecoder5.decode(new byte[]{}, ""));
                            callback.onRewardVerify(true, rewardConfig);
                            reportEvent(ReportType.REWARD.getReportType());
                        } else {
                            progressText.setText((infoListener.duration - currentPosition) / 1000 + StringDecoder5.decode(new byte[]{}, ""));
                        }
                    }
                } catch (Exception e) {
                    infoListener.listener.progressHandler.removeCallbacks(this);
                }
                // The next tick is due in one second. Ticks stop when CompletionListener or
                // onDestroy removes the callbacks, or when the outer catch runs.
                infoListener.listener.progressHandler.postDelayed(this, 1000);
            } catch (Exception e) {
                // If reading the position throws (MediaPlayer throws IllegalStateException in
                // invalid states), the failure is logged and the tick is not rescheduled, because
                // the repost above is skipped.
                Logger.info(StringDecoder5.decode(new byte[]{}, ""), false);
                infoListener.listener.progressHandler.removeCallbacks(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs and clears every pending countdown tick before the window goes
        // away.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (closeDialog != null) {
            closeDialog.dismiss();
        }
        if (preparedListener != null && preparedListener.progressHandler != null) {
            preparedListener.progressHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back-key event, both press and release, so the system back action never
        // reaches the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 点击上报的按下/抬起坐标，在点击回调之前记录
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getRawX();
            upY = event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.getCurrentPosition();
        // Pauses on every pause. onResume restarts only while playing is true, so a finished video
        // stays on its end card.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playing) {
            videoView.start();
        }
    }

    /**
     * Sends the dislike control down a branch by rewardState and sends each ad element to
     * handleAdClick with its action type. The end-card button reuses DOWNLOAD and the card's
     * background reports ITEM.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reward_dislike) {
            // After the reward, the first tap shows the end card and moves to state 2; a second
            // tap then closes.
            if (rewardState == 1) {
                // 展示尾帧
                showEndCard();
            } else if (rewardState == 2) {
                //展示尾帧完毕，点击了不感兴趣，关闭此页面
                callback.onAdClose();
                videoView.stop();
                finish();
            } else if (rewardState == 0) {// 没有到25+5秒，但是主动关闭视频播放
                videoView.getCurrentPosition();
                videoView.pause();
                closeDialog.setCancelable(false);
                closeDialog.setCanceledOnTouchOutside(false);
                closeDialog.setListener(new RewardExitDialog.ExitListener() {
                    @Override
                    public void onGoOn() {
                        closeDialog.dismiss();
                        // Resumes only if the video has not ended, as onResume does.
                        if (playing) {
                            videoView.start();
                        }
                    }

                    @Override
                    public void onGiveUp() {//如果没有到角标的25+5秒就放弃播放视频
                        // The client is told of the close without any reward verification.
                        callback.onAdClose();
                        closeDialog.dismiss();
                        videoView.stop();
                        ABRewardAdVideoActivity.this.finish();
                    }
                });
                closeDialog.show();
            }
        } else if (v.getId() == R.id.reward_video_voice) {
            // voiceOn holds the value for the next tap. Starting false after initViews calls
            // setVolume(true), the first tap passes false and shows the closed icon, and the
            // second passes true and shows the on icon.
            videoView.setVolume(voiceOn);
            voiceButton.setImageResource(voiceOn ? R.drawable.ab_img_voice_on : R.drawable.ab_img_voice_close);
            voiceOn = !voiceOn;
        } else if (v.getId() == R.id.ab_reward_video_img) {
            handleAdClick(v, AdActionType.ICON);
        } else if (v.getId() == R.id.ab_reward_video_bottom_title) {
            handleAdClick(v, AdActionType.TITLE);
        } else if (v.getId() == R.id.ab_reward_video_bottom_description) {
            handleAdClick(v, AdActionType.DESCRIPTION);
        } else if (v.getId() == R.id.ab_reward_video_bottom_download) {
            handleAdClick(v, AdActionType.DOWNLOAD);
        } else if (v.getId() == R.id.ab_close_dialog_btn) {
            handleAdClick(v, AdActionType.DOWNLOAD);
        } else if (v.getId() == R.id.ab_close_dialog_desc) {
            handleAdClick(v, AdActionType.DESCRIPTION);
        } else if (v.getId() == R.id.ab_close_dialog_title) {
            handleAdClick(v, AdActionType.TITLE);
        } else if (v.getId() == R.id.ab_close_dialog_icon) {
            handleAdClick(v, AdActionType.ICON);
        } else if (v.getId() == R.id.ab_rl_close_dialog) {
            handleAdClick(v, AdActionType.ITEM);
        }
    }

    /**
     * Drops taps that ClickUtil.isFastClick(1000) flags. When a loader exists, it reports the
     * click with the element's flag, measured size and the last press and release coordinates. It
     * then gives the client the landing URL, download URL and interact type, sends a CLICK report,
     * and opens the landing unless the params ask to skip it.
     */
    private void handleAdClick(final View clickView, AdActionType actionType) {
        if (ClickUtil.isFastClick(1000)) return;
        Map<AdActionType, View> clickedEvent = new HashMap<>();
        clickedEvent.put(actionType, clickView);
        for (Map.Entry<AdActionType, View> event : clickedEvent.entrySet()) {
            final View triggerView = event.getValue();
            if (reporter != null) {
                // This listener affects only later touches on the view and returns false so clicks
                // still fire; the current click uses coordinates that dispatchTouchEvent already
                // recorded.
                triggerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            downX = motionEvent.getRawX();
                            downY = motionEvent.getRawY();
                            Logger.warn(StringDecoder5.decode(new byte[]{}, ""), StringDecoder5.decode(new byte[]{}, "") + motionEvent.getRawX(), true);
                            Logger.warn(StringDecoder5.decode(new byte[]{}, ""), StringDecoder5.decode(new byte[]{}, "") + motionEvent.getRawY(), true);
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            upX = motionEvent.getRawX();
                            upY = motionEvent.getRawY();
                            Logger.warn(StringDecoder5.decode(new byte[]{}, ""), StringDecoder5.decode(new byte[]{}, "") + motionEvent.getRawX(), true);
                            Logger.warn(StringDecoder5.decode(new byte[]{}, ""), StringDecoder5.decode(new byte[]{}, "") + motionEvent.getRawY(), true);
                        }
                        return false;
                    }
                });
                // The measured size in pixels of the tapped element goes into the click report.
                measuredWidth = triggerView.getMeasuredWidth();
                measuredHeight = triggerView.getMeasuredHeight();
                Logger.warn(StringDecoder5.decode(new byte[]{}, ""), StringDecoder5.decode(new byte[]{}, "") + triggerView.getMeasuredWidth(), true);
                Logger.warn(StringDecoder5.decode(new byte[]{}, ""), StringDecoder5.decode(new byte[]{}, "") + triggerView.getMeasuredHeight(), true);
                // Coordinates are cast to int, which truncates them; if no touch was ever recorded
                // they are 0.
                reporter.reportClick(adItem.getAdId(), reportContext, event.getKey().getFlag(), measuredWidth, measuredHeight, (int) downX, (int) downY, (int) upX, (int) upY);
                Logger.warn(logTag, StringDecoder5.decode(new byte[]{}, ""), true);
                clickReport = new AdClickEvent();
                clickReport.setLandingUrl(creative.getLanding_url());
                clickReport.setDownloadUrl(creative.getApp_download_url());
                clickReport.setInteractType(creative.getInteract_type());
                callback.onAdClick(clickReport);
                reportEvent(ReportType.CLICK.getReportType());
                if (!adInfo.isSkipLanding()) {
                    openLanding(triggerView);
                }
            }
        }
    }

    /**
     * Interact type 0 opens the landing page. Type 1 either opens the landing page with the app
     * details or starts a download. Any other type opens nothing.
     */
    private void openLanding(final View clickView) {
        if (creative.getInteract_type() == 0) {
            AdData2 mAdData = new AdData2();
            mAdData.SetLandingUrl(creative.getLanding_url());
            mAdData.SetClickUrl(reporter.getClickLink(adItem.getAdId()));
            // Landing URLs that start with either of two decoded prefixes open in an in-app web
            // activity, and the AdManager settings flag picks which launcher is used. Any other
            // URL goes to DeviceInfo2.openUrl.
            if (creative.getLanding_url().startsWith(StringDecoder5.decode(new byte[]{}, "")) || creative.getLanding_url().startsWith(StringDecoder5.decode(new byte[]{}, ""))) {
                if (AdManager.getInstance().getSettings().isSupported()) {
                    AdWebLauncher.launchX5WebActivity(clickView.getContext(), mAdData);
                } else {
                    AdWebLauncher.launchWebActivity(clickView.getContext(), mAdData);
                }
            } else {
                DeviceInfo2.openUrl(clickView.getContext(), creative.getLanding_url());
            }
        } else if (creative.getInteract_type() == 1) {
            // A non-null URL that does not end with the decoded suffix is opened as a page that
            // carries the app's download URL, icon, title, description, name and package. A null
            // URL, or one that ends with the suffix, starts the download either directly or after
            // a confirmation dialog.
            if (creative.getLanding_url() != null && !creative.getLanding_url().endsWith(StringDecoder5.decode(new byte[]{}, ""))) {
                AdData2 mData = new AdData2();
                mData.SetLandingUrl(creative.getLanding_url());
                mData.SetClickUrl(reporter.getClickLink(adItem.getAdId()));
                mData.SetDownloadUrl(creative.getApp_download_url());
                mData.SetIconUrl(creative.getIcon_url());
                mData.SetTitle(creative.getTitle());
                mData.SetDesc(creative.getDescription());
                mData.SetAppName(creative.getApp_name());
                mData.SetPkgName(creative.getApp_pkg());
                if (creative.getLanding_url().startsWith(StringDecoder5.decode(new byte[]{}, "")) || creative.getLanding_url().startsWith(StringDecoder5.decode(new byte[]{}, ""))) {
                    if (AdManager.getInstance().getSettings().isSupported()) {
                        AdWebLauncher.launchX5WebActivity(clickView.getContext(), mData);
                    } else {
                        AdWebLauncher.launchWebActivity(clickView.getContext(), mData);
                    }
                } else {
                    DeviceInfo2.openUrl(clickView.getContext(), creative.getLanding_url());
                }
            } else {
                // When the params ask for a dialog, the download starts only after the positive
                // button is pressed and the permission check passes; the negative button just
                // closes the dialog.
                if (adInfo.isNeedDialog()) {
                    final AlertDialogBuilder builder = new AlertDialogBuilder(clickView.getContext());
                    builder.build();
                    builder.reset();
                    builder.setTitle(StringDecoder5.decode(new byte[]{}, ""));
                    builder.setMessage(StringDecoder5.decode(new byte[]{}, ""));
                    builder.setNegativeButton(StringDecoder5.decode(new byte[]{}, ""), null);
                    builder.setPositiveButton(StringDecoder5.decode(new byte[]{}, ""), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Without the permission the download does not start; only a log line
                            // is written.
                            boolean hasPermission = PermissionUtil.hasPermission(ABRewardAdVideoActivity.this);
                            if (hasPermission) {
                                Intent intent = createDownloadIntent(clickView);
                                clickView.getContext().startService(intent);
                            } else {
                                Logger.info(StringDecoder5.decode(new byte[]{}, ""), StringDecoder5.decode(new byte[]{}, ""), false);
                            }
                        }
                    });
                    builder.show();
                } else {
                    // The download starts with no confirmation.
                    Intent intent = createDownloadIntent(clickView);
                    clickView.getContext().startService(intent);

                }
            }

        }
    }

    /**
     * Packs the creative's download URL, package name and app name into extras for DownloadService
     * under decoded keys; the caller starts the service.
     */
    @NonNull
    private Intent createDownloadIntent(View clickView) {
        Intent intent = new Intent(clickView.getContext(), DownloadService.class);
        intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), creative.getApp_download_url());
        intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), creative.getApp_pkg());
        intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), creative.getApp_name());
        return intent;
    }

    /**
     * Finishes before inflating anything when setAdObjects has supplied no config. A config
     * orientation of 2 locks landscape and sizes the bottom bar to the display width; any other
     * value locks portrait with a parent-wide bar. Both bars are 230 px tall, with 20 px side
     * margins and a 30 px bottom margin.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (rewardConfig == null) {
            finish();
            return;
        }
        if (rewardConfig.getOrientation() != 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 230);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            layoutParams = new RelativeLayout.LayoutParams(ScreenUtils2.getDisplayWidthPx(this), 230);
        }
        layoutParams.setMargins(
                20,
                0,
                20,
                30);
        // On API 21 and above, content is laid out behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //状态栏颜色设为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);
        }

        // The layout must be set before initViews, which looks up all of its views.
        setContentView(R.layout.ab_activity_abreward_video_ad);
        initViews();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
