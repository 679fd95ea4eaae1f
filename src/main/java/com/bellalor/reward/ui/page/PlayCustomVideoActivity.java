/*
 * Plays the video whose URL arrives in the launching intent and decides when the viewer has earned
 * the reward. onCreate reads the extras and calls initView, which wires the views, the mute toggle
 * and the player callbacks before playback starts. A buffering animation shows until the player is
 * prepared. After that a one-second ticker updates the countdown and sets rewardGranted once
 * playback passes 30 seconds. The close button then exits straight away, or first asks through a
 * dialog that pauses the video. Exits report a MissionStatus carrying rewardEnabled to the shared
 * MainViewModel, and the ticker's subscription is cleared in onDestroy.
 */
package com.bellalor.reward.ui.page;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.reward.ui.base.BaseActivity;
import com.bellalor.reward.ui.view.EmptyControlVideo;
import com.luckyeee.android.R;

import app.StringDecoder;
import app.ui.base.FragmentConfig;
import app.ui.model.MissionStatus;
import app.dialog.ExitRewardDialog;
import app.viewmodel.HomeViewModel;
import app.viewmodel.MainViewModel;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlayCustomVideoActivity extends BaseActivity {

    public EmptyControlVideo videoPlayer;
    public ImageView bufferView;
    public ImageView voiceView;
    public TextView countdownView;

    /**
     * Mirrors the mute state last given to the GSYVideoManager singleton, so each tap flips it and
     * picks the matching icon.
     */
    public boolean muted = false;
    /**
     * Read from the intent (false when absent) and passed unchanged into every MissionStatus this
     * screen posts.
     */
    public boolean rewardEnabled;
    public String videoUrl;

    public HomeViewModel viewModel;
    public MainViewModel rewardViewModel;
    public CompositeDisposable disposables2 = new CompositeDisposable();

    /**
     * Set only by the ticker once the playback position exceeds 30000 ms. It makes the close
     * button exit directly instead of showing the confirmation dialog.
     */
    public boolean rewardGranted = false;

    /**
     * Player callbacks and the player are released before the two statuses are posted and the
     * activity finishes, so no further callbacks reach this screen while it closes.
     */
    public final void exitPage() {
        releasePlayer();
        rewardViewModel.primaryItems.postValue(new MissionStatus(false, rewardEnabled));
        rewardViewModel.primaryItems.postValue(new MissionStatus(true, rewardEnabled));
        finish();
    }

    public final void initView() {
        videoPlayer = findViewById(R.id.video_player);
        bufferView = findViewById(R.id.reward_video_buffer);
        // The buffer view's background must be an AnimationDrawable, or this cast throws. It keeps
        // animating until onPrepared hides the view.
        AnimationDrawable animationDrawable = (AnimationDrawable) bufferView.getBackground();
        animationDrawable.start();
        voiceView = findViewById(R.id.reward_video_voice);
        countdownView = findViewById(R.id.tv_countdown_hint);

        // Debounced so a quick double tap cannot open two dialogs or run exitPage twice.
        ClickUtils.applySingleDebouncing(findViewById(R.id.tv_close), v -> {
            if(rewardGranted){
                exitPage();
            }else{
                showExitDialog();
            }
        });

        voiceView.setOnClickListener(view -> {
            // Mute is set on the manager singleton, not on this view, so it applies to whatever
            // the shared manager is playing.
            GSYVideoManager muteController = GSYVideoManager.instance();
            boolean newState = !muted;
            muted = newState;
            muteController.setNeedMute(newState);
            voiceView.setImageResource(muted ? R.drawable.img_voiceandclosed : R.drawable.img_voiceandclose);
        });

        List<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(4, StringDecoder.decode(new byte[]{}, ""), 1));
        list.add(new VideoOptionModel(1, StringDecoder.decode(new byte[]{}, ""), 1));
        list.add(new VideoOptionModel(1, StringDecoder.decode(new byte[]{}, ""), -1));
        list.add(new VideoOptionModel(4, StringDecoder.decode(new byte[]{}, ""), 1));

        // The option list goes to the shared manager before setUp, so it is in place for this
        // playback.
        GSYVideoManager.instance().setOptionModelList(list);
        videoPlayer.setUp(videoUrl, true, "");
        // Resets the singleton's mute to match the initial muted = false, so a mute left over from
        // an earlier playback does not carry into this one.
        GSYVideoManager.instance().setNeedMute(false);


        videoPlayer.setVideoAllCallBack((new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
                // Reaching the natural end of the video leaves the screen. This is the only exit
                // taken without user input when the video is shorter than 30 seconds, because
                // position then never passes the 30000 ms threshold.
                hideVoiceAndExit();
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
                // A playback error hides the controls and leaves through exitPage, so the shared
                // model still receives both statuses.
                voiceView.setVisibility(View.GONE);
                bufferView.setVisibility(View.GONE);
                exitPage();
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
                // Preparation is done, so the buffering animation gives way to the mute button.
                bufferView.setVisibility(View.GONE);
                voiceView.setVisibility(View.VISIBLE);

                // Tick once per second to update the reward countdown
                Observable.interval(0L, 1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The subscription is kept in disposables2 so onDestroy can stop
                                // the ticker. Otherwise the interval would keep firing after the
                                // activity is gone.
                                disposables2.add(d);
                            }

                            @Override
                            public void onNext(Long response) {
                                int position = videoPlayer.getCurrentPositionWhenPlaying();
                                int duration = videoPlayer.getDuration();
                                // Before the player reports a duration and a position, both can be
                                // 0, and the text is left unchanged.
                                if (duration != 0 && position != 0) {
                                    // For a short video the countdown is the remaining time in
                                    // whole seconds, for example duration 20000 and position 5000
                                    // give 15. The value is clamped at 0 in case position
                                    // overshoots duration.
                                    int countdown = (duration - position) / 1000;
                                    if (countdown < 0) {
                                        countdown = 0;
                                    }
                                    if (duration < 30 * 1000) {
                                        int allSecounds = duration / 1000;
                                        countdownView.setText(String.format(getString(R.string.x_second_can_get_reward), countdown));
                                    }else {
                                        // For videos of 30 seconds or more, the countdown runs
                                        // toward the 30-second mark instead of the end. For
                                        // example, position 12000 shows 18.
                                        countdownView.setText(String.format(getString(R.string.x_second_can_get_reward), 30 - (position / 1000)));
                                    }
                                }
                                // Strictly greater than 30000, so a tick at exactly 30000 shows 0
                                // and the reward text appears on a later tick. Once set,
                                // rewardGranted stays true, and this text overwrites the countdown
                                // on every later tick.
                                if (position > 30 * 1000) {
                                    countdownView.setText(getString(R.string.has_get_reward));
                                    rewardGranted = true;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.e(Log.getStackTraceString(e));
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

            @Override
            public void onComplete(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + url);
            }
        }));
        // Playback starts only after the callbacks are attached, so onPrepared and the error and
        // completion handlers see this run.
        videoPlayer.startPlayLogic();

    }


    /**
     * Called when playback ends, it hides the mute button before leaving.
     */
    public final void hideVoiceAndExit() {
        voiceView.setVisibility(View.GONE);
        exitPage();
    }

    public final void releasePlayer() {
        // The callback is removed first, so tearing down the player cannot fire onPlayError or
        // onAutoComplete back into this activity.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        videoPlayer.release();
    }

    public final void showExitDialog() {
        // The video pauses while the dialog is up. Continue resumes it, and Quit posts one status
        // to secondaryItems and finishes. That is unlike exitPage, which posts two statuses to
        // primaryItems.
        ExitRewardDialog exitDialog = new ExitRewardDialog(this);
        exitDialog.setOnClickListener(new ExitRewardDialog.ExitDialogListener() {
            @Override
            public void onContinue() {
                exitDialog.dismiss();
                if (videoPlayer != null) {
                    videoPlayer.onVideoResume();
                }
            }
            @Override
            public void onQuit() {
                rewardViewModel.secondaryItems.postValue(new MissionStatus(false, rewardEnabled));
                exitDialog.dismiss();
                PlayCustomVideoActivity.this.finish();
            }
        });
        exitDialog.show();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full-screen window flags are applied before super.onCreate inflates the layout.
        ScreenUtils.setFullScreen(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent == null){
            finish();
            return;
        }
        videoUrl = intent.getStringExtra(StringDecoder.decode(new byte[]{}, ""));
        rewardEnabled = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, ""), false);
        // With no URL the activity closes before initView, so no views are looked up and the
        // player is never set up.
        if(TextUtils.isEmpty(videoUrl)){
            finish();
            return;
        }
        initView();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown ticker. Player teardown happens only on the exitPage paths.
        disposables2.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // no op
    }

    @Override
    public FragmentConfig getBindingConfig() {
        // The HomeViewModel handed to the binding is the one assigned in initViewModels.
        return new FragmentConfig(R.layout.activity_play_custom_video, 9, viewModel);
    }

    @Override
    public void initViewModels() {
        viewModel = getActivityViewModel(HomeViewModel.class);
        // The reward model comes from getAppViewModel while HomeViewModel comes from
        // getActivityViewModel. The MissionStatus posts go through this app-level model.
        rewardViewModel = getAppViewModel(MainViewModel.class);
    }
}
