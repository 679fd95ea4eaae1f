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
import g.e0.a.GSYVideoManager;
import g.e0.a.b_2;
import g.e0.a.f.VideoAllCallBack;
import g.e0.a.g.VideoOptionModel;
import g.l.a.b.b0;
import g.l.a.b.h_2;
import g.l.a.b.t;

import h.a.Observable;
import h.a.Observer;
import h.a.p.b.AndroidSchedulers;
import h.a.q.CompositeDisposable;
import h.a.q.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlayCustomVideoActivity extends BaseActivity {

    public EmptyControlVideo videoPlayer;
    public ImageView bufferView;
    public ImageView voiceView;
    public TextView countdownView;

    public boolean muted = false;
    public boolean rewardEnabled;
    public String videoUrl;

    public HomeViewModel viewModel;
    public MainViewModel rewardViewModel;
    public CompositeDisposable disposables2 = new CompositeDisposable();

    public boolean rewardGranted = false;

    public final void exitPage() {
        releasePlayer();
        rewardViewModel.primaryItems.postValue(new MissionStatus(false, rewardEnabled));
        rewardViewModel.primaryItems.postValue(new MissionStatus(true, rewardEnabled));
        finish();
    }

    public final void initView() {
        videoPlayer = findViewById(R.id.video_player);
        bufferView = findViewById(R.id.reward_video_buffer);
        AnimationDrawable animationDrawable = (AnimationDrawable) bufferView.getBackground();
        animationDrawable.start();
        voiceView = findViewById(R.id.reward_video_voice);
        countdownView = findViewById(R.id.tv_countdown_hint);

        h_2.b(findViewById(R.id.tv_close), v -> {
            if(rewardGranted){
                exitPage();
            }else{
                showExitDialog();
            }
        });

        voiceView.setOnClickListener(view -> {
            b_2 muteController = GSYVideoManager.r();
            boolean newState = !muted;
            muted = newState;
            muteController.m(newState);
            voiceView.setImageResource(muted ? R.drawable.img_voiceandclosed : R.drawable.img_voiceandclose);
        });

        List<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(4, StringDecoder.decode(new byte[]{}, ""), 1));
        list.add(new VideoOptionModel(1, StringDecoder.decode(new byte[]{}, ""), 1));
        list.add(new VideoOptionModel(1, StringDecoder.decode(new byte[]{}, ""), -1));
        list.add(new VideoOptionModel(4, StringDecoder.decode(new byte[]{}, ""), 1));

        GSYVideoManager.r().n(list);
        videoPlayer.setUp(videoUrl, true, "");
        GSYVideoManager.r().m(false);


        videoPlayer.setVideoAllCallBack((new VideoAllCallBack() {
            @Override
            public void a(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void b(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void c(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void d(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
                hideVoiceAndExit();
            }

            @Override
            public void e(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void f(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void g(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
                voiceView.setVisibility(View.GONE);
                bufferView.setVisibility(View.GONE);
                exitPage();
            }

            @Override
            public void h(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void i(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void j(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void k(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void l(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
                bufferView.setVisibility(View.GONE);
                voiceView.setVisibility(View.VISIBLE);

                // Tick once per second to update the reward countdown
                Observable.l(0L, 1L, TimeUnit.SECONDS)
                        .n(AndroidSchedulers.a())
                        .a(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables2.b(d);
                            }

                            @Override
                            public void onNext(Long response) {
                                int position = videoPlayer.getCurrentPositionWhenPlaying();
                                int duration = videoPlayer.getDuration();
                                if (duration != 0 && position != 0) {
                                    int countdown = (duration - position) / 1000;
                                    if (countdown < 0) {
                                        countdown = 0;
                                    }
                                    if (duration < 30 * 1000) {
                                        int allSecounds = duration / 1000;
                                        countdownView.setText(String.format(getString(R.string.x_second_can_get_reward), countdown));
                                    }else {
                                        countdownView.setText(String.format(getString(R.string.x_second_can_get_reward), 30 - (position / 1000)));
                                    }
                                }
                                if (position > 30 * 1000) {
                                    countdownView.setText(getString(R.string.has_get_reward));
                                    rewardGranted = true;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                t.k(Log.getStackTraceString(e));
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

            @Override
            public void m(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void n(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void o(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void p(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void q(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void r(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void s(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void t(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void u(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void v(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }

            @Override
            public void w(String url, Object... objects) {
                t.k(StringDecoder.decode(new byte[]{}, "") + url);
            }
        }));
        videoPlayer.startPlayLogic();

    }


    public final void hideVoiceAndExit() {
        voiceView.setVisibility(View.GONE);
        exitPage();
    }

    public final void releasePlayer() {
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.s();
        videoPlayer.release();
    }

    public final void showExitDialog() {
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
        b0.e(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent == null){
            finish();
            return;
        }
        videoUrl = intent.getStringExtra(StringDecoder.decode(new byte[]{}, ""));
        rewardEnabled = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, ""), false);
        if(TextUtils.isEmpty(videoUrl)){
            finish();
            return;
        }
        initView();
    }

    @Override
    public void onDestroy() {
        disposables2.c();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // no op
    }

    @Override
    public FragmentConfig getBindingConfig() {
        return new FragmentConfig(R.layout.activity_play_custom_video, 9, viewModel);
    }

    @Override
    public void initViewModels() {
        viewModel = getActivityViewModel(HomeViewModel.class);
        rewardViewModel = getAppViewModel(MainViewModel.class);
    }
}
