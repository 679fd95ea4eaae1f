/*
 * A loaded ad that can be released, can take a reward interaction listener, and exposes its source
 * AdConfig.
 */
package ads.api;

import ads.api.callback.event.RewardInteractionCallback;
import ads.api.config.AdConfig;

public interface LoadedAd extends AdPlatformInfo {


    void release();

    void setListener(RewardInteractionCallback listener);

    /**
     * 获取原始配置信息
     */
    AdConfig getAdData();
}
