/*
 * An ad that renders itself into a given ViewGroup and reports interactions to an AdEventListener.
 */
package ads.api;

import android.view.ViewGroup;

import ads.api.callback.event.AdEventListener;

public interface ViewAd extends AdPlatformInfo {

    /**
     * 展示广告
     */
    void showAd(ViewGroup viewGroup);

    void setInteractionListener(AdEventListener listener);

}
