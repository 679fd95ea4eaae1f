/*
 * Carries the inputs of one ad load: the handler queue, the wanted count, the params, the ad type
 * code, the type id list and the result listener. Instances come from Builder, whose chained
 * setters fill its fields before build copies them across. The splash and reward loaders each
 * build one per loadAd call and pass it to startFlow.
 */
package ads.api;

import ads.api.config.AdParams;

import java.util.Deque;
import java.util.List;

public class AdRequest {

    public Deque<AdHandler> queue;
    public int count;
    public AdParams adRequest;
    /**
     * The constructor overwrites this -1 initializer, so a request built without setAdType carries
     * the builder's default of 0.
     */
    public int adType = -1;
    public AdLoadListener listener;
    public List<Integer> adTypeIds;
    public boolean enabled;

    /**
     * Copies each builder field by reference, so the queue, list and listener are shared with the
     * builder rather than duplicated.
     */
    public AdRequest(Builder builder) {
        listener = builder.listener;
        count = builder.count;
        adRequest = builder.adRequest;
        queue = builder.queue;
        adType = builder.adType;
        adTypeIds = builder.adTypeIds;
        enabled = builder.enabled;
    }

    public AdLoadListener getListener() {
        return listener;
    }

    public Deque<AdHandler> getQueue() {
        return queue;
    }

    public int getCount() {
        return count;
    }

    public AdParams getAdRequest() {
        return adRequest;
    }

    public int getAdType() {
        return adType;
    }

    public List<Integer> getAdTypeIds() {
        return adTypeIds;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static final class Builder {
        public int count;
        public AdParams adRequest;
        public int adType;
        public Deque<AdHandler> queue;
        public AdLoadListener listener;
        public List<Integer> adTypeIds;
        public boolean enabled;

        public Builder() {
        }

        public Builder setCount(int val) {
            count = val;
            return this;
        }

        public Builder setAdRequest(AdParams val) {
            adRequest = val;
            return this;
        }

        public Builder setAdType(int val) {
            adType = val;
            return this;
        }

        public Builder setQueue(Deque<AdHandler> val) {
            queue = val;
            return this;
        }

        public Builder setListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAdTypeIds(List<Integer> adTypeIds) {
            this.adTypeIds = adTypeIds;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }

    }
}
