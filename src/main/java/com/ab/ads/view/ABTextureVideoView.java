/*
 * Plays one video at a time on a TextureView through a MediaPlayer and exposes it to a
 * MediaController. setVideoURI builds a fresh player and prepares it asynchronously, while the
 * surface arrives separately from the texture callbacks and is attached once both exist. The
 * prepared flag gates every player call, so start, seek, volume and the position getters do
 * nothing or return 0 until preparation ends. A start requested earlier is replayed at that point.
 * release clears the player and both flags; it runs before each new source and on stop.
 */
package com.ab.ads.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

/**
 * The video view of the SDK's ad screens: plays a video URL with a MediaPlayer on a TextureView,
 * with a mute switch.
 */
public class ABTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener, MediaController.MediaPlayerControl {
    private MediaPlayer player;
    private Surface surface;
    private MediaController mediaController;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    /**
     * Set only in the prepared callback and cleared by release; it guards every player call below.
     */
    private boolean prepared;
    /**
     * Records a start requested before preparation finished; onPrepared acts on it, and pause and
     * release clear it.
     */
    private boolean startWhenPrepared;
    /**
     * Kept apart from the player so that a mute chosen before preparation is applied in
     * onPrepared.
     */
    private boolean muted;

    public ABTextureVideoView(Context context) {
        this(context, null);
    }

    public ABTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Plays the video at the URL; the MD5 names the video file on the ad server.
     */
    public void setDataSource(String url, String md5, Context context) {
        // Parses the URL and hands it to setVideoURI.
        setVideoURI(Uri.parse(url));
    }

    public void setVideoURI(Uri uri) {
        // Frees any previous player and resets the flags, so a pending start for the old source
        // does not carry over.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                prepared = true;
                applyVolume();
                if (preparedListener != null) {
                    preparedListener.onPrepared(mediaPlayer);
                }
                if (startWhenPrepared) {
                    start();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Returns false when no listener is set, which tells MediaPlayer the error was not
                // handled.
                return errorListener != null && errorListener.onError(mediaPlayer, what, extra);
            }
        });
        try {
            player.setDataSource(getContext(), uri);
            // The surface may not exist yet; onSurfaceTextureAvailable attaches it when it
            // arrives.
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            // A bad URI or read failure is reported as an unknown I/O error. The player stays
            // unprepared, so later calls do nothing.
            if (errorListener != null) {
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Mutes or unmutes the sound.
     */
    public void setVolume(boolean mute) {
        muted = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null && prepared) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    @Override
    public void start() {
        // Example: start right after setVideoURI finds prepared false and sets startWhenPrepared,
        // and playback then begins in onPrepared.
        if (player != null && prepared) {
            player.start();
            startWhenPrepared = false;
        } else {
            startWhenPrepared = true;
        }
    }

    public void resumePlayback() {
        start();
    }

    @Override
    public void pause() {
        // Cleared first so that a pause before preparation cancels a pending start.
        startWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Stops the video and lets the player go.
     */
    public void stop() {
        release();
    }

    @Override
    public void seekTo(int position) {
        if (player != null && prepared) {
            player.seekTo(position);
        }
    }

    @Override
    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Buffering progress is not tracked; 0 is always reported.
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Covers the case where setVideoURI ran before the texture was ready.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            // Detaches the player before the surface it draws to is released; returning true lets
            // the TextureView release the SurfaceTexture itself.
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
