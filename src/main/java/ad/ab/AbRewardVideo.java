/*
 * Wraps one cached AdClickInfo as a LoadedAd reward ad that is shown by launching
 * ABRewardAdVideoActivity. setListener passes the callback, config, renderer, params and request
 * to that activity through its static setAdObjects, so it should run before release starts the
 * activity. release launches the activity at most once per instance and reports a show on every
 * call.
 */
package ad.ab;

import android.app.Activity;
import android.content.Intent;

import com.ab.ads.abnativead.ABRewardAdVideoActivity;

import app.StringDecoder;
import ad.report.BaseAdapter;
import ads.api.LoadedAd;
import ads.api.callback.event.RewardInteractionCallback;
import ads.api.config.AdConfig;
import ads.api.config.AdParams;
import ads.api.platform.AdPlatform;
import app.ads.interact.AdClickInfo;
import app.ad.manager.AdManager;
import ads.type.PlatformType;
import app.ads.sdk.data.AdData;
import ads.model.RequestInfo;
import app.core.Logger;

public class AbRewardVideo extends BaseAdapter implements LoadedAd {
    public static String TAG =  StringDecoder.decode(new byte[]{}, "");
    public AdData adData;
    public Activity activity;
    /**
     * Set after the first startActivity; later release calls only log a warning.
     */
    public boolean launched = false;
    public AdClickInfo adItem;
    public AdConfig slot;
    public AdParams adParams;
    public RequestInfo request;
    public RewardInteractionCallback callback;

    public AbRewardVideo(AdClickInfo adItem, Activity activity, AdConfig slot, AdParams adParams, RequestInfo request) {
        this.adItem = adItem;
        // Cached at construction; getSlotId reads its placement id.
        this.adData = adItem.getAdInfo();
        this.activity = activity;
        this.slot = slot;
        this.adParams = adParams;
        this.request = request;
    }

    @Override
    public void setListener(RewardInteractionCallback rewardInteractionCallback) {
        callback = rewardInteractionCallback;
        ABRewardAdVideoActivity.setAdObjects(rewardInteractionCallback, slot, adItem.getRenderer(), adParams, request);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kABPlatform;
    }

    @Override
    public void release() {
        if (!launched) {
            Intent intent = new Intent(activity, ABRewardAdVideoActivity.class);
            String key = StringDecoder.decode(new byte[]{}, "");
            // The ad item travels to the activity as an Intent extra, so AdClickInfo has to be a
            // type that putExtra accepts.
            intent.putExtra(key, adItem);
            activity.startActivity(intent);
            launched = true;
        } else {
            String msg =  StringDecoder.decode(new byte[]{}, "");
            Logger.warn(TAG, msg, false);
        }
        // The show report runs on every release call, including repeats that launched nothing. It
        // uses a copy of the request's base report data and the placement id from adParams.
        reportShow(AdManager.getInstance().getLoader(), request.getReportData().copyBaseData(), PlatformType.BELLALOR.getPlatformType(), getSlotId(), adParams.getPlacementId());
    }

    @Override
    public String getAppId() {
        AdData adInfo = adItem.getAdInfo();
        // Returns the creative uid of the loaded ad, not an application id.
        String id = adInfo.getCreative_uid();
        return id;
    }

    @Override
    public AdConfig getAdData() {
        return slot;
    }

    @Override
    public String getSlotId() {
        String slotId = adData.getPlacementId();
        return slotId;
    }
}
