// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: a FrameLayout that plays a URL in a platform VideoView,
// with the seek / volume / brightness swipes and double-tap pause of the standard player.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout implements View.OnTouchListener {
    private static final int THRESHOLD = 80;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    private final VideoView videoView;
    private final GestureDetector gestureDetector;
    private MediaPlayer mediaPlayer;
    private VideoAllCallBack videoAllCallBack;
    private String url;
    private float downX;
    private float downY;
    private int downPosition;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }
        });
        videoView.setOnTouchListener(this);
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            applyMute(GSYVideoManager.instance().isNeedMute());
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url, this);
            }
        });
        videoView.setOnCompletionListener(mp -> {
            if (videoAllCallBack != null) {
                videoAllCallBack.onAutoComplete(url, this);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            netWorkErrorLogic();
            if (videoAllCallBack != null) {
                videoAllCallBack.onPlayError(url, this);
            }
            return true;
        });
    }

    /** The layout laid over the video (controls); 0 for none. */
    public int getLayoutId() {
        // Returns 0, so no controls are laid over the video, where the library's standard player
        // inflates its own control layout with start button, title and progress bar.
        return 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // Only the URL is kept: cacheWithPlay and title are ignored, while the library caches the
        // stream as it plays when cacheWithPlay is true and shows the title over the video.
        this.url = url;
        return true;
    }

    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrent(this);
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(url, this);
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public int getCurrentPositionWhenPlaying() {
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public void onVideoPause() {
        videoView.pause();
    }

    public void onVideoResume() {
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
        mediaPlayer = null;
    }

    public void applyMute(boolean mute) {
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Playback failed (the network is gone): stop where it is. */
    protected void netWorkErrorLogic() {
        videoView.pause();
    }

    protected void touchDoubleUp(MotionEvent e) {
        if (videoView.isPlaying()) {
            onVideoPause();
        } else {
            onVideoResume();
        }
    }

    /** Chooses what a swipe changes: the position (sideways), else the brightness (left half) or the volume. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= THRESHOLD) {
            mChangePosition = true;
        } else if (downX < getWidth() * 0.5f) {
            mBrightness = true;
        } else {
            mChangeVolume = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downPosition = videoView.getCurrentPosition();
                mChangePosition = mChangeVolume = mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                if (!mChangePosition && !mChangeVolume && !mBrightness
                        && (Math.abs(deltaX) > THRESHOLD || Math.abs(deltaY) > THRESHOLD)) {
                    touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                }
                if (mChangePosition && getWidth() > 0) {
                    // Seeks on every move event; the library only shows the target time while the
                    // finger moves and seeks once when it lifts.
                    videoView.seekTo(Math.max(0, (int) (downPosition + deltaX * getDuration() / getWidth())));
                } else if (mChangeVolume && getHeight() > 0) {
                    AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = (int) (audio.getStreamVolume(AudioManager.STREAM_MUSIC) - deltaY * max / getHeight());
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
                    downY = y;
                } else if (mBrightness && getHeight() > 0 && getContext() instanceof Activity) {
                    WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
                    float brightness = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
                    params.screenBrightness = Math.max(0.01f, Math.min(1f, brightness - deltaY / getHeight()));
                    ((Activity) getContext()).getWindow().setAttributes(params);
                    downY = y;
                }
                break;
            default:
                break;
        }
        return true;
    }
}
