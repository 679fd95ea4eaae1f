// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: holds the playing player and its mute state.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager instance = new GSYVideoManager();
    private StandardGSYVideoPlayer current;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return instance;
    }

    public static void releaseAllVideos() {
        if (instance.current != null) {
            instance.current.release();
        }
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (current != null) {
            current.applyMute(needMute);
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /** The options are for an IJK player; the platform player here reads none of them. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
    }

    public void setCurrent(StandardGSYVideoPlayer player) {
        current = player;
    }
}
