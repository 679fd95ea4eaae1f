package app.ads.sdk.api.policy;

import java.io.Serializable;

/**
 * How an ad video plays; travels inside AdData2 to the landing page.
 */
public class VideoPolicy implements Serializable {

    public enum AutoPlayPolicy {
        Wifi,
        Always,
        Never
    }

    public AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.Wifi;
    public boolean videoMuted = true;
    public boolean autoReplay;
    public boolean coverImageEnable = true;
    public boolean progressViewEnable = true;
    public boolean userControlEnable;
}
