package ads.api.callback.event;

import android.app.Activity;

import sdk.ads.core.model.info.ShareInfo;

/**
 * Shares a landing page through the app.
 */
public interface EventStore {
    void share(ShareInfo shareInfo, Activity activity);
}
