/*
 * Holds one ad request's inputs. The app fills the context, placement, count, flags, config and
 * request id through the nested Builder. Later the flow fills the per-platform placement map and
 * per-platform timeouts through the public setters. The Builder writes straight into a single
 * instance and build returns that same instance, so one builder should make one request.
 */
package ads.api.config;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

import ads.api.platform.AdPlatform;
import g.ads.request.model.params.BidInfo;

/**
 * One ad load as the app asks for it (built with {@link Builder}); the flow fills in the
 * per-platform placement ids and timeouts of the server config.
 */
public class AdParams {
    /**
     * Assigned by Builder.setActivity, whose parameter is a plain Context.
     */
    private Context context;
    private ViewGroup container;
    private String placementId;
    /**
     * Keys are platforms and values their placement ids; FlowBuilder queues a platform only when
     * some key's ordinal equals that platform's id, so a platform missing from this map is
     * skipped.
     */
    private Map<AdPlatform, String> platformPlacementIds;
    private AdConfig adConfig;
    private String userId;
    private String customData;
    private String reportExtra;
    private String requestId;
    /**
     * Number of ads asked for; 0 until the builder sets it, with no range check here.
     */
    private int adCount;
    /**
     * The builder and setTimeout both write this one field, so whichever runs last wins.
     */
    private int timeout;
    /**
     * One timeout per platform; the builder has no method for these, so they read 0 until the flow
     * calls their setters.
     */
    private int abTimeout;
    private int gdtTimeout;
    private int ttTimeout;
    private int bdTimeout;
    private int ksTimeout;
    /**
     * Flags default to false until the builder sets them.
     */
    private boolean express;
    private boolean needDialog;
    private boolean preload;
    private boolean skipLanding;
    private BidInfo defaults;
    private String primary;
    private String secondary;

    public Context getContext() {
        return context;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Returns the stored map itself, so a caller's later changes to it are seen by anything that
     * reads it afterwards.
     */
    public Map<AdPlatform, String> getPlatformPlacementIds() {
        return platformPlacementIds;
    }

    /**
     * Replaces whatever map the builder set; it has to run before the load starts, since
     * AdLoaderImpl reads the map when it builds the queue.
     */
    public void setPlatformPlacementIds(Map<AdPlatform, String> platformPlacementIds) {
        this.platformPlacementIds = platformPlacementIds;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomData() {
        return customData;
    }

    public String getReportExtra() {
        return reportExtra;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getAbTimeout() {
        return abTimeout;
    }

    public void setAbTimeout(int abTimeout) {
        this.abTimeout = abTimeout;
    }

    public int getGdtTimeout() {
        return gdtTimeout;
    }

    public void setGdtTimeout(int gdtTimeout) {
        this.gdtTimeout = gdtTimeout;
    }

    public int getTtTimeout() {
        return ttTimeout;
    }

    public void setTtTimeout(int ttTimeout) {
        this.ttTimeout = ttTimeout;
    }

    public int getBdTimeout() {
        return bdTimeout;
    }

    public void setBdTimeout(int bdTimeout) {
        this.bdTimeout = bdTimeout;
    }

    public int getKsTimeout() {
        return ksTimeout;
    }

    public void setKsTimeout(int ksTimeout) {
        this.ksTimeout = ksTimeout;
    }

    public boolean isExpress() {
        return express;
    }

    public boolean isNeedDialog() {
        return needDialog;
    }

    public boolean isSkipLanding() {
        return skipLanding;
    }

    public BidInfo getDefaults() {
        return defaults;
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    /**
     * Every setter returns the builder for chaining and writes into the one AdParams it holds, so
     * calling a setter after build still changes the object build returned.
     */
    public static class Builder {
        private final AdParams params = new AdParams();

        public Builder setTimeout(int timeout) {
            params.timeout = timeout;
            return this;
        }

        public Builder setAdUnitId(String placementId) {
            params.placementId = placementId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            params.adCount = adCount;
            return this;
        }

        public Builder setActivity(Context context) {
            params.context = context;
            return this;
        }

        public Builder setExpress(boolean express) {
            params.express = express;
            return this;
        }

        public Builder setNeedDialog(boolean needDialog) {
            params.needDialog = needDialog;
            return this;
        }

        public Builder setPreload(boolean preload) {
            params.preload = preload;
            return this;
        }

        public Builder setAdConfig(AdConfig adConfig) {
            params.adConfig = adConfig;
            return this;
        }

        /**
         * Ends in the same field as setPlatformPlacementIds; the later of the two calls wins.
         */
        public Builder setPlatformPosIds(Map<AdPlatform, String> platformPlacementIds) {
            params.platformPlacementIds = platformPlacementIds;
            return this;
        }

        public Builder setRequestId(String requestId) {
            params.requestId = requestId;
            return this;
        }

        /**
         * Returns the same instance on every call, so two build calls yield one shared AdParams,
         * not two.
         */
        public AdParams build() {
            return params;
        }
    }
}
