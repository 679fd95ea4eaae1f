package app.ads.sdk.api.image;

import java.io.Serializable;

/**
 * An image of an in-house ad (a field of the ad JSON).
 */
public class AdImage implements Serializable {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
