// Stand-in for the JShare SDK (cn.jiguang.share): what a share sends.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

public class ShareParams {
    public int shareType;
    public String title;
    public String text;
    public String url;
    public Bitmap imageData;
    public String imagePath;
    public boolean miniProgramWithShareTicket;
    public int miniProgramType;
    public Bitmap miniProgramImageData;
    public String miniProgramPath;
    public String miniProgramUserName;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMiniProgramWithShareTicket(boolean withShareTicket) {
        miniProgramWithShareTicket = withShareTicket;
    }

    public void setMiniProgramType(int type) {
        miniProgramType = type;
    }

    public void setMiniProgramImageData(Bitmap imageData) {
        miniProgramImageData = imageData;
    }

    public void setMiniProgramPath(String path) {
        miniProgramPath = path;
    }

    public void setMiniProgramUserName(String userName) {
        miniProgramUserName = userName;
    }
}
