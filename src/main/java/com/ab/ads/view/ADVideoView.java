/*
 * Plays an ad video inside a RelativeLayout, with a cover image, a buffering animation, a progress
 * bar and a play overlay made of a play button, circle, play icon and user icon. The constructor
 * inflates the layout. Depending on the VideoPolicy auto-play setting, it then either starts
 * playback at once or shows the overlay and waits for a tap. startPlayback sets the video URI on
 * its first call and wires listeners that report exposure, seek, apply mute, replay and drive the
 * progress bar; later calls only resume the player. Once playback begins, the view registers with
 * a headless LifecycleFragment on the host Activity, so onStop pauses the video and onResume
 * resumes it.
 */
package com.ab.ads.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ab.ads.R;

import app.StringDecoder5;
import app.ads.sdk.api.image.AdImage;
import app.ads.sdk.api.policy.VideoPolicy;
import app.ads.sdk.api.report.track.AdReporter;
import ads.model.RequestInfo;
import app.ads.sdk.data.ReportData;
import app.ads.sdk.data.ReportType;
import app.ads.interact.AdLifecycleListener;
import app.ads.interact.LifecycleFragment;
import app.ads.interact.PlacementAdLoader;
import app.ad.manager.AdManager;
import ad.ab.AbRewardAdapter;
import ads.util.DeviceInfo2;
import app.core.Logger;
import app.image.ImageLoader;

/**
 * Implements AdLifecycleListener so that the LifecycleFragment attached in registerWithFragment
 * can call onStart, onStop, onResume and onDestroy on this view.
 */
public class ADVideoView extends RelativeLayout implements AdLifecycleListener {
    public static final String TAG = StringDecoder5.decode(new byte[]{}, "");
    public ABTextureVideoView videoView;
    public ProgressBar progressBar;
    public ImageView coverView;
    public ImageView bufferView;
    public ImageView userIcon;
    public ImageView playIcon;
    public ImageView circleView;
    /**
     * Static, so its value is shared by every instance: a pause recorded by one view's play button
     * is what the next play button tap, in any view, reads.
     */
    public static boolean userPaused = false;

    /**
     * Set by the first startPlayback call; after that, startPlayback only calls videoView.start()
     * and does not load the URI or install listeners again.
     */
    public boolean playStarted = false;
    /**
     * Passed to seekTo each time the player is prepared; 0 means play from the beginning without
     * seeking.
     */
    public int seekPosition = 0;
    /**
     * Toggles the video-surface click handler installed by setVideoViewClick between pausing and
     * resuming.
     */
    public boolean videoClicked = false;
    /**
     * Ensures the tracking-URL exposure is sent at most once per instance, even if onPrepared runs
     * again.
     */
    public boolean exposed = false;

    public VideoPolicy config;
    public AdReporter reporter;
    public PlacementAdLoader videoLoader;
    /**
     * These public fields are filled in from outside; each exposure report in onPrepared runs only
     * when the fields it needs are non-null at preparation time.
     */
    public ReportData exposureEvent;
    public RequestInfo adExtra;
    public AbRewardAdapter adData;
    public String trackingUrl;
    public String videoUrl;
    public AdImage material;
    public View playButton;
    public boolean hasPlayViewBg = false;

    public ADVideoView(Activity activity, String videoUrl, AdImage material, int seekPostion, VideoPolicy config) {
        super(activity);
        this.videoUrl = videoUrl;
        this.material = material;
        this.config = config;
        this.seekPosition = seekPostion;

        // A missing policy is replaced by a default VideoPolicy before initView runs, because
        // initView and the listeners read its flags.
        if (null == config) {
            this.config = new VideoPolicy();
        }
        // initView may start playback immediately, so videoUrl, material, seekPosition and config
        // must already be assigned.
        initView(activity);
    }

    // find or attach the lifecycle fragment
    public final LifecycleFragment getOrAddFragment(FragmentManager fm) {
        // The fragment is looked up by tag, so repeated calls on the same Activity reuse the
        // existing fragment instead of adding another.
        LifecycleFragment current = (LifecycleFragment) fm.findFragmentByTag(StringDecoder5.decode(new byte[]{}, ""));

        if (current == null) {
            current = new LifecycleFragment();
            // commitAllowingStateLoss lets the add go through even after the Activity has saved
            // its instance state.
            fm.beginTransaction().add(current, StringDecoder5.decode(new byte[]{}, "")).commitAllowingStateLoss();
        }

        return current;
    }

    /**
     * Makes this view the fragment's listener. It is called only from startPlayback, so views that
     * never start playback are not paused or resumed with the Activity.
     */
    public final void registerWithFragment(Activity activity) {
        LifecycleFragment fragment = getFragment(activity);
        fragment.setListener(this);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the returned view is this layout and the findViewById calls
        // search the inflated children.
        View videoLayout = inflater.inflate(R.layout.ab_native_ad_video, this, true);
        videoView = videoLayout.findViewById(R.id.ab_video_view);
        progressBar = videoLayout.findViewById(R.id.video_progress);
        bufferView = videoLayout.findViewById(R.id.video_buffer);
        coverView = videoLayout.findViewById(R.id.video_cover);
        playButton = videoLayout.findViewById(R.id.video_play);
        userIcon = videoLayout.findViewById(R.id.ab_user_icon);
        circleView = videoLayout.findViewById(R.id.ab_video_circle);
        playIcon = videoLayout.findViewById(R.id.ab_video_play);
        // The controller is attached but made invisible, so no playback controls are shown over
        // the ad.
        MediaController ctrl = new MediaController(context);
        ctrl.setVisibility(INVISIBLE);
        videoView.setMediaController(ctrl);

        if (null != config) {
            // The cover is shown only when coverImageEnable is set, and loaded only when the
            // material has a URL; it stays visible until rendering starts.
            if (config.coverImageEnable) {
                coverView.setVisibility(VISIBLE);

                if (null != material && material.getUrl() != null) {
                    ImageLoader.getInstance().loadImage(context, material.getUrl(), coverView);
                }
            }

            if (!config.progressViewEnable) {
                progressBar.setVisibility(GONE);
            }
        }

        // video play button handler
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With userControlEnable, the button toggles: if paused, it resumes and hides the
                // overlay; if playing, it pauses and shows the button, circle and play icon.
                // Without it, every tap just plays.
                if (getConfig().userControlEnable) {
                    if (userPaused) {
                        userPaused = false;
                        playVideo();
                        getPlayButton().setVisibility(INVISIBLE);
                        getCircleView().setVisibility(GONE);
                        getPlayIcon().setVisibility(GONE);
                        getUserIcon().setVisibility(GONE);
                    } else {
                        userPaused = true;
                        getPlayButton().setVisibility(VISIBLE);
                        getCircleView().setVisibility(VISIBLE);
                        getPlayIcon().setVisibility(VISIBLE);
                        getUserIcon().setVisibility(GONE);
                        getVideoView().pause();
                    }
                } else {
                    playVideo();
                    getPlayButton().setVisibility(INVISIBLE);
                    getCircleView().setVisibility(GONE);
                    getPlayIcon().setVisibility(GONE);
                    getUserIcon().setVisibility(GONE);
                }
            }
        });


        // Wifi plays only when DeviceInfo2 reports a Wi-Fi connection, Never waits for a tap, and
        // Always or any other value plays at once. Example: the Wifi policy on mobile data gives
        // false, so the overlay is shown.
        boolean isUseVideoPlayControl = false;
        if (null != config) {
            if (config.autoPlayPolicy == VideoPolicy.AutoPlayPolicy.Wifi) {
                isUseVideoPlayControl = DeviceInfo2.isWifiConnected(getContext());
            } else if (config.autoPlayPolicy == VideoPolicy.AutoPlayPolicy.Never) {
                isUseVideoPlayControl = false;
            } else if (config.autoPlayPolicy == VideoPolicy.AutoPlayPolicy.Always) {
                isUseVideoPlayControl = true;
            } else {
                isUseVideoPlayControl = true;
            }
        } else {
            isUseVideoPlayControl = true;
        }

        if (isUseVideoPlayControl) {
            startPlayback();
        } else {
            // When not auto-playing, the overlay is shown and the buffer view hidden; nothing is
            // loaded until playback is requested.
            playButton.setVisibility(VISIBLE);
            playIcon.setVisibility(VISIBLE);
            circleView.setVisibility(VISIBLE);
            bufferView.setVisibility(INVISIBLE);
        }
    }

    public final LifecycleFragment getFragment(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        LifecycleFragment current = getOrAddFragment(fm);
        return current;
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /**
     * The first call loads the URI and installs the listeners; every later call just resumes the
     * video view.
     */
    public final void startPlayback() {
        if (playStarted) {
            videoView.start();
            return;
        }

        playStarted = true;
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger.info(StringDecoder5.decode(new byte[]{}, ""), StringDecoder5.decode(new byte[]{}, "") + what, false);
                // Errors are only logged with their what code; returning false does not mark them
                // as handled.
                return false;
            }
        });

        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoURI(uri);
        videoView.requestFocus();

        bufferView.setVisibility(VISIBLE);
        // The buffer view's background must be an AnimationDrawable or this cast throws. The
        // animation runs until the first frame renders.
        final AnimationDrawable bufferAnim = (AnimationDrawable) bufferView.getBackground();
        bufferAnim.start();

        // start playback once prepared
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                getPlayButton().setVisibility(INVISIBLE);
                getCircleView().setVisibility(GONE);
                getPlayIcon().setVisibility(GONE);
                getUserIcon().setVisibility(GONE);

                // video impression reporter
                if (null != videoLoader && null != trackingUrl && !isExposed()) {
                    videoLoader.reportExposure(null, trackingUrl, adExtra);
                    setExposed(true);
                }
                // report video exposure event
                if (null != reporter && null != adData && null != exposureEvent) {
                    Logger.warn(StringDecoder5.decode(new byte[]{}, ""), StringDecoder5.decode(new byte[]{}, ""), true);

                    reporter.onExposed(adData);
                    // The same ReportData object is relabelled as EXPOSURE in place just before it
                    // is sent.
                    exposureEvent.setReportType(ReportType.EXPOSURE.getReportType());

                    AdManager.getInstance().getLoader().report(exposureEvent, adExtra);
                }

                videoView.start();

                // seek to destination postion
                if (getSeekPosition() != 0) {
                    getVideoView().seekTo(getSeekPosition());
                }

                if (null != getConfig()) {
                    if (getConfig().videoMuted) {
                        // The volume is set directly on the MediaPlayer from videoMuted;
                        // setVolume(boolean) can change it later through the video view.
                        mp.setVolume(0.0f, 0.0f);
                    } else {
                        mp.setVolume(1.0f, 1.0f);
                    }
                }

                // replay the video if it's needed
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // autoReplay loops from position 0. Otherwise the video rewinds to 0 and
                        // only the play button is shown; the circle and play icon stay hidden.
                        if (getConfig().autoReplay) {
                            getVideoView().seekTo(0);
                            getVideoView().start();
                        } else {
                            getVideoView().seekTo(0);
                            getPlayButton().setVisibility(VISIBLE);
                        }
                    }
                });

                // hide cover and buffer once rendering starts
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            // The cover is hidden through a post to the view's handler, while the
                            // buffer view is hidden and its animation stopped directly in this
                            // callback.
                            ADVideoView.this.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    getCoverView().setVisibility(INVISIBLE);
                                }
                            });
                            getBufferView().setVisibility(GONE);
                            bufferAnim.stop();

                            if (getConfig() == null) {
                                // default to display video play progress in case config is not given
                                final int end = mp.getDuration();
                                // The Handler is bound to the looper of the thread running onInfo,
                                // so the progress updates run on that thread.
                                final Handler hanlder = new Handler();
                                hanlder.post(new Runnable() {
                                    public void run() {
                                        try {
                                            int current = mp.getCurrentPosition();
                                            int per = (current * 100) / end;
                                            getProgressBar().setProgress(per);
                                            hanlder.postDelayed(this, 100);
                                        } catch (Exception ex) {
                                            Logger.error(StringDecoder5.decode(new byte[]{}, ""), true);
                                            hanlder.removeCallbacks(this);
                                        }
                                    }
                                });
                            } else if (getConfig().progressViewEnable) {
                                // The same polling loop as above, used when the policy enables the
                                // progress view.
                                final int end = mp.getDuration();
                                final Handler hanlder = new Handler();
                                hanlder.post(new Runnable() {
                                    public void run() {
                                        try {
                                            int current = mp.getCurrentPosition();
                                            int per = (current * 100) / end;
                                            getProgressBar().setProgress(per);
                                            hanlder.postDelayed(this, 100);
                                        } catch (Exception ex) {
                                            Logger.error(StringDecoder5.decode(new byte[]{}, ""), true);
                                            hanlder.removeCallbacks(this);
                                        }
                                    }
                                });
                            }
                        }
                        // Returning false reports every info event, including rendering start, as
                        // not handled.
                        return false;
                    }
                });
            }
        });
        try {
            // The cast fails when the view's context is not an Activity; the exception is logged,
            // and the view then gets no lifecycle callbacks.
            registerWithFragment((Activity) getContext());
        } catch (Exception ex) {
            Logger.info(TAG, StringDecoder5.decode(new byte[]{}, ""), true);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no material, or a material width of 0, the default measurement is used, which also
        // avoids dividing by zero below.
        if (material == null || material.getWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height follows the material's aspect ratio with integer division. Example: width
        // 1080 with a 1280x720 material gives 1080 * 720 / 1280 = 607.
        int height = width * material.getHeight() / material.getWidth();
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    /**
     * Records that a user icon bitmap exists, so a tap on the video surface shows that icon
     * instead of the circle and play icon.
     */
    public void setPlayViewBg(Bitmap bm) {
        hasPlayViewBg = true;
        userIcon.setImageBitmap(bm);
    }

    /**
     * true pauses and shows the overlay. false resumes through startPlayback, which loads the
     * video first if it was never started.
     */
    public void setUserPlay(boolean isPause) {
        if (isPause) {
            playButton.setVisibility(VISIBLE);
            circleView.setVisibility(VISIBLE);
            playIcon.setVisibility(VISIBLE);
            userIcon.setVisibility(GONE);
            userPaused = true;
            videoView.pause();
        } else {
            userPaused = false;
            startPlayback();

            playButton.setVisibility(INVISIBLE);
            circleView.setVisibility(GONE);
            playIcon.setVisibility(GONE);
            userIcon.setVisibility(GONE);
        }
    }

    /**
     * true disables clicks on the play button and lets taps on the video surface toggle pause and
     * play; false leaves everything unchanged.
     */
    public void setVideoViewClick(boolean clickable) {
        if (clickable) {
            playButton.setClickable(false);

            videoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap pauses and shows the play button, plus either the user icon
                    // (after setPlayViewBg) or the circle and play icon. The next tap resumes and
                    // hides all of them.
                    if (!isVideoClicked()) {
                        setVideoClicked(true);
                        getPlayButton().setVisibility(VISIBLE);
                        getVideoView().pause();

                        if (hasPlayViewBgSet()) {
                            getUserIcon().setVisibility(VISIBLE);
                            getPlayIcon().setVisibility(GONE);
                            getCircleView().setVisibility(GONE);

                        } else {
                            getUserIcon().setVisibility(GONE);
                            getPlayIcon().setVisibility(VISIBLE);
                            getCircleView().setVisibility(VISIBLE);
                        }
                    } else {
                        setVideoClicked(false);
                        playVideo();
                        getPlayButton().setVisibility(GONE);
                        getUserIcon().setVisibility(GONE);
                        getPlayIcon().setVisibility(GONE);
                        getCircleView().setVisibility(GONE);
                    }
                }
            });
        }
    }

    /**
     * The null check guards the call; the mute flag is forwarded to the video view.
     */
    public void setVolume(boolean mute) {
        if (null != videoView) {
            videoView.setVolume(mute);
        }
    }

    @Override
    public void onStart() {

    }

    /**
     * Pauses when the host Activity stops; the position is kept for onResume.
     */
    @Override
    public void onStop() {
        videoView.pause();
    }

    @Override
    public void onResume() {
        // Resumes through the video view and hides every overlay element.
        videoView.resumePlayback();

        playButton.setVisibility(INVISIBLE);
        circleView.setVisibility(GONE);
        playIcon.setVisibility(GONE);
        userIcon.setVisibility(GONE);
    }

    @Override
    public void onDestroy() {

    }

    private boolean hasPlayViewBgSet() {
        return hasPlayViewBg;
    }

    private View getPlayButton() {
        return playButton;
    }

    private ImageView getPlayIcon() {
        return playIcon;
    }

    private ImageView getCircleView() {
        return circleView;
    }

    private ImageView getUserIcon() {
        return userIcon;
    }

    private ABTextureVideoView getVideoView() {
        return videoView;
    }

    private VideoPolicy getConfig() {
        return config;
    }

    private ImageView getCoverView() {
        return coverView;
    }

    private ImageView getBufferView() {
        return bufferView;
    }

    private ProgressBar getProgressBar() {
        return progressBar;
    }

    private boolean isVideoClicked() {
        return videoClicked;
    }

    private void setVideoClicked(boolean clicked) {
        this.videoClicked = clicked;
    }

    /**
     * The click handlers call this, so a first tap on a view that never auto-played loads the URI.
     */
    private void playVideo() {
        startPlayback();
    }

    private int getSeekPosition() {
        return seekPosition;
    }

    /**
     * Set only after the tracking-URL exposure has been sent in onPrepared.
     */
    private void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    private boolean isExposed() {
        return this.exposed;
    }
}
