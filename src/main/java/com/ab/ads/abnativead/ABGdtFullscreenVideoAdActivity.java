/*
 * Plays one already-loaded native unified ad from the ad SDK as a full-screen portrait activity,
 * with its own countdown ring, skip button, mute toggle, a bottom ad bar and an end card. The ad,
 * its request parameters and the listeners are handed over through static fields before launch;
 * onCreate inflates the layout, initViews looks up the views, and loadAd passes the static ad to
 * bindAd. bindAd fills the texts and images, registers the clickable views and, for video ads,
 * drives playback through the SDK media listener. A ProgressHandler message loop updates the
 * countdown every 500 ms and raises the bottom bar at the third second. Completion, skip or the
 * close button lead to the end card and then finish.
 */
package com.ab.ads.abnativead;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ab.ads.R;
import com.ab.ads.view.CircularProgressView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import common.StringDecoder4;
import common.ads.core.ad.config.VideoPolicy;
import common.ads.core.ad.model.AdClickEvent;
import common.ads.core.ad.model.AdListener;
import common.ads.core.ad.model.AdParams;
import common.ads.core.ad.video.listener.VideoListener;
import common.ads.core.manager.AdsHelper;
import common.ads.core.platform.AdPlatform;
import common.ads.core.report.AdRequest;
import common.ads.core.report.ReportData;
import common.ads.core.report.ReportType;
import app.ads.dialog.RewardVideoDialog;
import app.core.Logger;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ABGdtFullscreenVideoAdActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = ABGdtFullscreenVideoAdActivity.class.getSimpleName();
    /**
     * Static, so it is set from outside before the activity starts; onCreate tells it about
     * creation only when it is non-null.
     */
    public static AdListener fullscreenListener;
    /**
     * Also set from outside; the ad and media listeners call it through getCallback() without a
     * null check, so it must be set before playback events arrive.
     */
    public static VideoListener videoCallback;
    public VideoPolicy videoConfig;
    public ImageView img1, img2, img3;
    public TextView nativeTitle, nativeDesc;
    public MediaView mediaView;
    public ImageView poster;
    public NativeAdContainer adContainer;
    // 视频跳转按钮
    public Button jumpButton;
    // 底部广告
    public TextView bottomTitle;
    public TextView bottomDesc;
    public Button bottomDownload;
    public RelativeLayout bottomLayout;
    public ImageView bottomImage;
    /**
     * Built in onCreate as a 230-pixel-high, full-width bar with 20-pixel side margins and a
     * 30-pixel bottom margin, then applied in initViews.
     */
    public RelativeLayout.LayoutParams bottomLayoutParams;
    // 进度条组件
    public CircularProgressView progressView;
    public TextView progressText;
    public RelativeLayout progressLayout;
    public ImageView closeButton;
    // 结尾卡
    public ImageView rewardIcon;
    public TextView rewardTitle;
    public TextView rewardDesc;
    public Button rewardDownload;
    public LinearLayout rewardItem;
    public FrameLayout rewardDialog;
    public ImageView voiceButton;
    public long videoDuration;
    /**
     * Static and shared: loadAd binds it, the handler overwrites it with the same ad on each tick,
     * and onDestroy destroys it.
     */
    public static NativeUnifiedADData currentAd;
    public ProgressHandler handler = new ProgressHandler();
    /**
     * Set only by showEndCard; once true, showBottomLayout does nothing and onResume re-pauses the
     * video.
     */
    public boolean endCardShown = false;
    /**
     * Read by the voice button before it is flipped, so the value passed to the SDK is the state
     * from before the tap.
     */
    public boolean muted = false;
    public static AdParams adInfo;
    public static String placementId;
    public static String reportExtra;
    public static AdRequest reportCallback;
    /**
     * Replaced by a fresh object for each click or exposure report, so no fields from an earlier
     * report carry over.
     */
    public ReportData reportEvent;

    /**
     * Non-app ads always get one fixed label; app ads get a label chosen by getAppStatus, and
     * status 4 prefixes the label with getProgress(), for example 42 followed by the suffix text.
     */
    public static void updateDownloadButton(Button btn, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            btn.setText(StringDecoder4.decode(new byte[]{}, ""));
            return;
        }
        switch (ad.getAppStatus()) {
            case 0:
                btn.setText(StringDecoder4.decode(new byte[]{}, ""));
                break;
            case 1:
                btn.setText(StringDecoder4.decode(new byte[]{}, ""));
                break;
            case 2:
                btn.setText(StringDecoder4.decode(new byte[]{}, ""));
                break;
            case 4:
                btn.setText(ad.getProgress() + StringDecoder4.decode(new byte[]{}, ""));
                break;
            case 8:
                btn.setText(StringDecoder4.decode(new byte[]{}, ""));
                break;
            case 16:
                btn.setText(StringDecoder4.decode(new byte[]{}, ""));
                break;
            default:
                btn.setText(StringDecoder4.decode(new byte[]{}, ""));
                break;
        }
    }

    /**
     * Adds the placement id and the platform type of AdPlatform.GDT, turned into a string, to a
     * partly filled report, then hands it to the shared ad instance with the caller's callback.
     */
    public final void sendReport(ReportData adReportData, AdRequest reportCallback) {
        adReportData.setPlacementId(placementId);
        adReportData.setPlatformType(AdPlatform.GDT.getPlatformType() + "");
        AdsHelper.getInstance().getAd().report(adReportData, reportCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsHelper.getInstance().getAd();

        // Notified first, before the orientation, the layout and the ad are set up.
        if (fullscreenListener != null) {
            fullscreenListener.onActivityCreate();
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        bottomLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 230);
        bottomLayoutParams.setMargins(20, 0, 20, 30);

        // From API 21 the layout is allowed to extend under a transparent status bar, so the video
        // can fill the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏颜色
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // Order matters: the layout must be inflated before initViews can look up views, and
        // initViews must create videoConfig and the views before loadAd binds the ad to them.
        setContentView(R.layout.ab_activity_abgdt_fullscreen_video_ad);
        initViews();
        loadAd();
    }

    /**
     * These static accessors hand out the static fields or fields of the given instance as they
     * are, with no checks; the anonymous listeners and ProgressHandler use them to reach activity
     * state.
     */
    public static com.qq.e.ads.nativ.NativeUnifiedADData getCurrentAd() {
        return currentAd;
    }

    public static NativeUnifiedADData setCurrentAd(com.qq.e.ads.nativ.NativeUnifiedADData adData) {
        currentAd = adData;
        return adData;
    }

    public static ReportData getReportEvent(ABGdtFullscreenVideoAdActivity thiz) {
        return thiz.reportEvent;
    }

    public static ReportData setReportEvent(ABGdtFullscreenVideoAdActivity thiz, ReportData adReportData) {
        return thiz.reportEvent = adReportData;
    }

    public static void reportWithActivity(ABGdtFullscreenVideoAdActivity thiz, ReportData event, AdRequest callback) {
        thiz.sendReport(event, callback);
    }

    public static String getReportExtra() {
        return reportExtra;
    }

    public static AdRequest getReportCallback() {
        return reportCallback;
    }

    public static String getTag() {
        return TAG;
    }

    public static Button getBottomDownload(ABGdtFullscreenVideoAdActivity thiz) {
        return thiz.bottomDownload;
    }

    public static AdParams getAdInfo() {
        return adInfo;
    }

    public static TextView getProgressText(ABGdtFullscreenVideoAdActivity thiz) {
        return thiz.progressText;
    }

    public static CircularProgressView getProgressView(ABGdtFullscreenVideoAdActivity thiz) {
        return thiz.progressView;
    }

    public static Button getJumpButton(ABGdtFullscreenVideoAdActivity thiz) {
        return thiz.jumpButton;
    }

    public static ImageView getVoiceButton(ABGdtFullscreenVideoAdActivity thiz) {
        return thiz.voiceButton;
    }

    public static long getVideoDuration2(ABGdtFullscreenVideoAdActivity thiz) {
        return thiz.videoDuration;
    }

    public static long setVideoDuration(ABGdtFullscreenVideoAdActivity thiz, long duration) {
        return thiz.videoDuration = duration;
    }

    public static VideoListener getCallback() {
        return videoCallback;
    }

    public static ProgressHandler getHandler(ABGdtFullscreenVideoAdActivity thiz) {
        return thiz.handler;
    }

    public static Button getRewardDownload(ABGdtFullscreenVideoAdActivity thiz) {
        return thiz.rewardDownload;
    }

    public static ImageView getPoster(ABGdtFullscreenVideoAdActivity thiz) {
        return thiz.poster;
    }

    public static MediaView getMediaView(ABGdtFullscreenVideoAdActivity thiz) {
        return thiz.mediaView;
    }

    public static RelativeLayout getBottomLayout(ABGdtFullscreenVideoAdActivity thiz) {
        return thiz.bottomLayout;
    }

    /**
     * Content is filled first, then the listed views are registered with the SDK as click targets
     * inside adContainer, so a tap on the bottom bar or the end card counts as an ad click.
     */
    public final void bindAd(NativeUnifiedADData ad) {
        fillAdContent(ad);

        List<View> clickableViews = new ArrayList<View>();
        clickableViews.add(bottomDownload);
        clickableViews.add(bottomTitle);
        clickableViews.add(bottomDesc);
        clickableViews.add(bottomLayout);
        clickableViews.add(bottomImage);
        clickableViews.add(rewardIcon);
        clickableViews.add(rewardTitle);
        clickableViews.add(rewardDesc);
        clickableViews.add(rewardDownload);
        ad.bindAdToView(this, adContainer, null, clickableViews);
        ad.setNativeAdEventListener(new NativeADEventListener() {
            // 广告点击回调
            @Override
            public void onADClicked() {
                // Builds a fresh click report from the static ad parameters and report extra;
                // sendReport then adds the placement id and platform before sending.
                getCallback().onAdClick(new AdClickEvent());
                setReportEvent(ABGdtFullscreenVideoAdActivity.this, new ReportData());
                getReportEvent(ABGdtFullscreenVideoAdActivity.this).setSlotId(getAdInfo().getSlotId());
                getReportEvent(ABGdtFullscreenVideoAdActivity.this).setRequestId(getAdInfo().getRequestId());
                getReportEvent(ABGdtFullscreenVideoAdActivity.this).setExtra(getReportExtra());
                getReportEvent(ABGdtFullscreenVideoAdActivity.this).setReportType(ReportType.CLICK.getReportType());
                reportWithActivity(ABGdtFullscreenVideoAdActivity.this, getReportEvent(ABGdtFullscreenVideoAdActivity.this), getReportCallback());
            }

            // 广告展示回调
            @Override
            public void onADExposed() {
                // Exposure follows the same steps as the click report, only with the EXPOSURE
                // report type.
                getCallback().onAdShow();
                setReportEvent(ABGdtFullscreenVideoAdActivity.this, new ReportData());
                getReportEvent(ABGdtFullscreenVideoAdActivity.this).setSlotId(getAdInfo().getSlotId());
                getReportEvent(ABGdtFullscreenVideoAdActivity.this).setRequestId(getAdInfo().getRequestId());
                getReportEvent(ABGdtFullscreenVideoAdActivity.this).setExtra(getReportExtra());
                getReportEvent(ABGdtFullscreenVideoAdActivity.this).setReportType(ReportType.EXPOSURE.getReportType());
                reportWithActivity(ABGdtFullscreenVideoAdActivity.this, getReportEvent(ABGdtFullscreenVideoAdActivity.this), getReportCallback());
            }

            // 广告状态改变回调：安装状态改变
            @Override
            public void onADStatusChanged() {
                // Install state changed, so both download buttons, on the bottom bar and on the
                // end card, are relabelled with the same status.
                updateDownloadButton(getBottomDownload(ABGdtFullscreenVideoAdActivity.this), ad);
                updateDownloadButton(getRewardDownload(ABGdtFullscreenVideoAdActivity.this), ad);
            }

            // 广告错误回调
            @Override
            public void onADError(AdError adError) {

            }
        });

        // 2 为视频广告
        if (ad.getAdPatternType() == 2) {

            // Message 1 is handled at once on the main thread: the poster is hidden and the media
            // view shown, before the video is bound.
            handler.sendEmptyMessage(1);

            // 广告播放前控制是否显示进度条
            videoConfig.progressViewEnable = false;

            VideoOption.Builder builder = new VideoOption.Builder();
            // The auto-play policy enum is passed by its ordinal, so the enum order must match the
            // integer values the SDK expects.
            builder.setAutoPlayPolicy(videoConfig.autoPlayPolicy.ordinal())
                    .setAutoPlayMuted(videoConfig.videoMuted) // 自动播放时是否静音
                    .setNeedCoverImage(videoConfig.coverImageEnable) // 控制是否需要隐藏封面
                    .setNeedProgressBar(videoConfig.progressViewEnable) // 控制是否需要自定义进度条
                    .setEnableUserControl(videoConfig.userControlEnable); // 是否可以由用户控制播放

            VideoOption option = builder.build();

            ad.bindMediaView(mediaView, option, new NativeADMediaListener() {


                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int i) {

                }

                @Override
                public void onVideoClicked() {
                    getCallback().onAdClick(new AdClickEvent());
                    setReportEvent(ABGdtFullscreenVideoAdActivity.this, new ReportData());
                    getReportEvent(ABGdtFullscreenVideoAdActivity.this).setSlotId(getAdInfo().getSlotId());
                    getReportEvent(ABGdtFullscreenVideoAdActivity.this).setRequestId(getAdInfo().getRequestId());
                    getReportEvent(ABGdtFullscreenVideoAdActivity.this).setExtra(getReportExtra());
                    getReportEvent(ABGdtFullscreenVideoAdActivity.this).setReportType(ReportType.CLICK.getReportType());
                    reportWithActivity(ABGdtFullscreenVideoAdActivity.this, getReportEvent(ABGdtFullscreenVideoAdActivity.this), getReportCallback());
                }

                @Override
                public void onVideoStart() {

                    // Duration comes from the SDK in milliseconds; integer division drops the
                    // fraction, so 15500 ms shows as 15 before the first tick.
                    setVideoDuration(ABGdtFullscreenVideoAdActivity.this, ad.getVideoDuration());
                    long seconds = (long) Math.floor(getVideoDuration2(ABGdtFullscreenVideoAdActivity.this) / 1000);
                    getProgressText(ABGdtFullscreenVideoAdActivity.this).setText("" + seconds);
                    getProgressView(ABGdtFullscreenVideoAdActivity.this).setProgress(getCurrentAd().getProgress());

                    // 显示进度条，跳转按钮，声音按钮
                    getProgressView(ABGdtFullscreenVideoAdActivity.this).setVisibility(View.VISIBLE);
                    getProgressText(ABGdtFullscreenVideoAdActivity.this).setVisibility(View.VISIBLE);
                    getJumpButton(ABGdtFullscreenVideoAdActivity.this).setVisibility(View.VISIBLE);
                    getVoiceButton(ABGdtFullscreenVideoAdActivity.this).setVisibility(View.VISIBLE);

                    // Starts the message-2 loop after 500 ms; each tick schedules the next, so the
                    // loop runs until message 2 is removed.
                    Message msg = getHandler(ABGdtFullscreenVideoAdActivity.this).obtainMessage(2, ad);
                    getHandler(ABGdtFullscreenVideoAdActivity.this).sendMessageDelayed(msg, 500);
                }

                @Override
                public void onVideoPause() {

                    // 暂停播放时停止进度更新
                    pauseProgressUpdates();
                }

                @Override
                public void onVideoResume() {
                    // Unlike start, the loop restarts with no delay, because the countdown is
                    // already showing and should pick up the current position at once.
                    Logger.warn(getTag(), StringDecoder4.decode(new byte[]{}, ""), true);

                    // 重新开始播放时恢复进度更新
                    Message msg = getHandler(ABGdtFullscreenVideoAdActivity.this).obtainMessage(2, ad);
                    getHandler(ABGdtFullscreenVideoAdActivity.this).sendMessageDelayed(msg, 0);
                }

                @Override
                public void onVideoCompleted() {
                    // The listener is told first, then the ticks stop, so the countdown cannot
                    // change once the end card is up.
                    getCallback().onVideoComplete();
                    pauseProgressUpdates();

                    // 展示结尾卡和关闭按钮
                    onVideoFinished(ABGdtFullscreenVideoAdActivity.this);
                }

                @Override
                public void onVideoError(AdError adError) {
                    getCallback().onError(adError.getErrorCode(), adError.getErrorMsg());
                    pauseProgressUpdates();
                }

                @Override
                public void onVideoStop() {
                    pauseProgressUpdates();
                }

                // Removing message 2 is enough to stop the loop, because each tick only schedules
                // its next run while it is handling the current one.
                private void pauseProgressUpdates() {
                    getHandler(ABGdtFullscreenVideoAdActivity.this).removeMessages(2);
                }
            });
        } else {
            // 非视频广告
            if (ad.getImgUrl() != null) {
                // Image ads have no playback, so the poster stays in place and the bottom bar is
                // shown at once, with no 3-second delay.
                ImageLoader.getInstance().loadImage(this, ad.getImgUrl(), getPoster(ABGdtFullscreenVideoAdActivity.this));
            }
            getBottomLayout(ABGdtFullscreenVideoAdActivity.this).setVisibility(View.VISIBLE);
        }

        // Sets the first button labels; after this only onADStatusChanged updates them.
        updateDownloadButton(getBottomDownload(ABGdtFullscreenVideoAdActivity.this), ad);
        updateDownloadButton(getRewardDownload(ABGdtFullscreenVideoAdActivity.this), ad);
    }

    public final void fillAdContent(NativeUnifiedADData ad) {
        // Patterns 1 and 2 fill both the bottom bar and the end card with the title, description
        // and icon; pattern 3 needs at least three entries in getImgList because indexes 0 to 2
        // are read; pattern 4 puts the main image into the bottom image view and fills only the
        // end-card texts.
        switch (ad.getAdPatternType()) {
            case 2:
            case 1:
                bottomTitle.setText(ad.getTitle());
                bottomDesc.setText(ad.getDesc());
                ImageLoader.getInstance().loadImage(this, ad.getIconUrl(), bottomImage);

                rewardTitle.setText(ad.getTitle());
                rewardDesc.setText(ad.getDesc());
                ImageLoader.getInstance().loadImage(this, ad.getIconUrl(), rewardIcon);
                break;
            case 3:
                ImageLoader.getInstance().loadImage(this, ad.getImgList().get(0), img1);
                ImageLoader.getInstance().loadImage(this, ad.getImgList().get(1), img2);
                ImageLoader.getInstance().loadImage(this, ad.getImgList().get(2), img3);

                nativeTitle.setText(ad.getTitle());
                nativeDesc.setText(ad.getDesc());
                break;
            case 4:
                ImageLoader.getInstance().loadImage(this, ad.getImgUrl(), bottomImage);

                rewardTitle.setText(ad.getTitle());
                rewardDesc.setText(ad.getDesc());
                break;
            default:
                break;
        }
    }

    public static void onVideoFinished(ABGdtFullscreenVideoAdActivity activity) {
        activity.showEndCard();
    }

    public final void loadAd() {
        new RewardVideoDialog(this);

        // Requires currentAd to be set before the activity starts, since bindAd reads it without a
        // check.
        bindAd(currentAd);
    }

    public final void initViews() {
        // 创建默认广告播放配置
        videoConfig = new VideoPolicy();

        mediaView = findViewById(R.id.gdt_media_view);
        poster = findViewById(R.id.img_poster);
        adContainer = findViewById(R.id.native_ad_container);
        jumpButton = findViewById(R.id.ab_jump_text);
        jumpButton.setOnClickListener(this);
        bottomTitle = findViewById(R.id.ab_fullscreen_video_bottom_title);
        bottomDesc = findViewById(R.id.ab_fullscreen_video_bottom_description);
        bottomDownload = findViewById(R.id.ab_fullscreen_video_bottom_download);
        bottomLayout = findViewById(R.id.ab_fullscreen_video_bottom_layout);
        bottomImage = findViewById(R.id.ab_fullscreen_video_img);

        progressView = findViewById(R.id.fullscreen_progress_view);
        progressText = findViewById(R.id.fullscreen_progress_text);
        progressLayout = findViewById(R.id.fullscreen_progressbar_layout);
        voiceButton = findViewById(R.id.ab_gdt_fullscreen_video_voice);
        voiceButton.setOnClickListener(this);

        // The view now holds this same params object, so the bottom and right alignment rules
        // added just after still apply when the bar is next laid out.
        bottomLayout.setLayoutParams(bottomLayoutParams);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeButton = findViewById(R.id.ab_reward_video_close);
        closeButton.setOnClickListener(this);
        rewardIcon = findViewById(R.id.ab_reward_video_icon);
        rewardTitle = findViewById(R.id.ab_reward_video_title);
        rewardDesc = findViewById(R.id.ab_reward_video_description);
        rewardDownload = findViewById(R.id.ab_reward_video_download);
        rewardItem = findViewById(R.id.ab_reward_video_dialog_item);
        rewardDialog = findViewById(R.id.ab_reward_video_dialog);
        rewardItem.setBackgroundColor(Color.parseColor(StringDecoder4.decode(new byte[]{}, "")));

        ///////////// 3图片广告
        img1 = findViewById(R.id.img_1);
        img2 = findViewById(R.id.img_2);
        img3 = findViewById(R.id.img_3);
        LinearLayout threeImageLayout = findViewById(R.id.native_3img);
        nativeTitle = findViewById(R.id.native_3img_title);
        LinearLayout layout = findViewById(R.id.native_3img_ad_container);
        nativeDesc = findViewById(R.id.native_3img_desc);
    }


    /**
     * Called once from the progress handler; the bar slides up from one full bar height below its
     * place over 400 ms, starting 500 ms after the call.
     */
    public final void showBottomLayout() {
        if (endCardShown) {
            return;
        }
        // 底部广告设置动画从底部向上移动
        final Animation bottomAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0);
        bottomAnimation.setDuration(400);

        bottomLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBottomLayout(ABGdtFullscreenVideoAdActivity.this).setVisibility(View.VISIBLE);
                getBottomLayout(ABGdtFullscreenVideoAdActivity.this).startAnimation(bottomAnimation);
            }
        }, 500);

    }

    public final void showEndCard() {
        // The flag is set first so that a later onResume or bottom-bar request sees the end card
        // as already shown.
        endCardShown = true;
        NativeUnifiedADData adData = getCurrentAd();
        // Playback is paused, not stopped, so a skip leaves the video where it was under the end
        // card.
        adData.pauseVideo();
        progressLayout.setVisibility(View.GONE);
        jumpButton.setVisibility(View.GONE);
        voiceButton.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        rewardDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The skip button fires the optional skip callback and goes straight to the end card; only
        // the close button on the end card finishes the activity.
        if (v.getId() == R.id.ab_jump_text) {
            if (videoCallback != null) {
                videoCallback.onSkippedVideo();
            }
            showEndCard();
        } else if (v.getId() == R.id.ab_reward_video_close) {
            videoCallback.onAdClose();
            finish();
        } else if (v.getId() == R.id.ab_gdt_fullscreen_video_voice) {
            // With muted starting false, the first tap calls setVideoMute(false) and shows the
            // voice-on icon, then sets muted to true; the second tap calls setVideoMute(true) with
            // the voice-closed icon.
            currentAd.setVideoMute(muted);
            voiceButton.setImageResource(muted ? R.drawable.ab_img_voice_close : R.drawable.ab_img_voice_on);
            muted = !muted;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentAd != null) {
            currentAd.destroy();
        }
        // Clears any pending tick so that no progress update runs against the views after the
        // activity is gone.
        handler.removeMessages(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentAd != null) {
            // The SDK ad is resumed, and when the end card is already up the video is paused again
            // right away, so coming back to the activity leaves it paused behind the card.
            currentAd.resume();
            if (endCardShown) {
                // 结尾页不处理视频播放
                currentAd.pauseVideo();
            }
        }
    }

    /**
     * 消息 1 显示视频视图，消息 2 每 500 毫秒更新播放进度，播放到第 3 秒时弹出底部广告
     */
    public class ProgressHandler extends Handler {
        /**
         * One-shot guard: cleared after the bottom bar is raised so later ticks in the same second
         * do not raise it again.
         */
        public boolean bottomPending = true;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getPoster(ABGdtFullscreenVideoAdActivity.this).setVisibility(View.GONE);
                    getMediaView(ABGdtFullscreenVideoAdActivity.this).setVisibility(View.VISIBLE);
                    break;

                case 2:
                    // Each tick carries the ad in msg.obj and stores it back into the static
                    // currentAd before reading its position.
                    setCurrentAd((NativeUnifiedADData) msg.obj);
                    // Remaining whole seconds, from long division: duration 15000 and position
                    // 4200 give 10800 / 1000 = 10, and the floor call then changes nothing.
                    long seconds = (long) Math.floor(
                            (getVideoDuration2(ABGdtFullscreenVideoAdActivity.this)
                                    - getCurrentAd().getVideoCurrentPosition()) / 1000L
                    );
                    // Integer percentage played: 4200 * 100 / 15000 = 28.
                    int progress = (getCurrentAd().getVideoCurrentPosition() * 100) / (getCurrentAd().getVideoDuration());
                    // 更新进度条上的数字
                    getProgressView(ABGdtFullscreenVideoAdActivity.this).setProgress(progress);
                    getProgressText(ABGdtFullscreenVideoAdActivity.this).setText("" + seconds);

                    // Truncated seconds played; the bar is raised only by a tick that lands while
                    // the position is between 3000 and 3999 ms, since 4200 gives 4.
                    int currentSecond = (int) (getCurrentAd().getVideoCurrentPosition() / 1000.0);
                    if (bottomPending && currentSecond == 3) {
                        // 播放到3秒钟的时候弹出底部广告
                        showBottom(ABGdtFullscreenVideoAdActivity.this);
                        bottomPending = false;
                    }

                    // Schedules the next tick 500 ms later; the pause, stop, error and completion
                    // callbacks and onDestroy end the loop by removing message 2.
                    Message updateMsg = getHandler(ABGdtFullscreenVideoAdActivity.this).obtainMessage(2, getCurrentAd());
                    getHandler(ABGdtFullscreenVideoAdActivity.this).sendMessageDelayed(updateMsg, 500);
                    break;
            }
        }
    }

    /**
     * Static wrapper used by ProgressHandler to raise the bottom bar on the given activity.
     */
    public static void showBottom(ABGdtFullscreenVideoAdActivity thiz) {
        thiz.showBottomLayout();
    }
}
