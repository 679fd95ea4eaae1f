// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: a player option (category, name, value) for an IJK player, which the platform player here has no use for.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    public VideoOptionModel(int category, String name, int value) {
    }
}
