/*
 * Declares one send operation taking a context, an AdSdkApi and a string key.
 */
package app.ads.request;

import android.content.Context;

import ads.api.AdSdkApi;

public interface Dispatcher {
    void send(Context ctx, AdSdkApi api, String key);
}
