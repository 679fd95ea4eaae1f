/*
 * Takes ad reporting events. As shown, the constructor keeps no map, and the methods either do
 * nothing or, for reportExpressAd, return early when the ad has no express bean.
 */
package app.ads.interact;

import android.content.Context;

import app.ads.sdk.data.AdData;
import app.StringDecoder5;

import java.util.HashMap;

public class AdReporter {

    static {
        StringDecoder5.decode(new byte[]{}, "");
        StringDecoder5.decode(new byte[]{}, "");
        StringDecoder5.decode(new byte[]{}, "");
    }

    public AdReporter(Context context) {
        new HashMap<>();
    }

    public void reportExpressAd(AdData adData) {
        if (adData.getExpressAdBean() == null) {
            return;
        }
    }

    public void onAdError(String requestId) {
    }

    public void onAdRendered(PlacementAdLoader adRenderer) {

    }


}
