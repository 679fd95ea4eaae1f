/*
 * Opens an in-app web screen for an ad's landing page, either the platform WebView activity or the
 * X5 one, passing the ad data under extraKey; a click listener is kept in a static field set
 * through setCallback.
 */
package ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ab.ads.abnativead.ABAdWebActivity;
import com.ab.ads.abnativead.ABAdX5WebActivity;

import app.ads.sdk.api.listener.AdClickListener;
import sdk.ads.core.data.AdData2;
import app.core.StringUtils;
import app.StringDecoder5;

/**
 * Web 页面弹出器
 */
public class AdWebLauncher {
    /**
     * Static, so each setCallback call replaces the previous listener for the whole process.
     */
    public static AdClickListener callback;
    public static final String extraKey = StringDecoder5.decode(new byte[] {
    }, "");

    /**
     * 执行弹出 WebView
     * @param context 从哪 Context 中调用
     * @param adData AdData2 数据
     */
    public static void launchWebActivity(Context context, AdData2 adData) {
        // A blank landing URL means there is nothing to show, so no activity is started.
        if (StringUtils.isBlank(adData.GetLandingUrl())) {
            return;
        }
        Intent intent = new Intent(context, ABAdWebActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(extraKey, adData);
        context.startActivity(intent);


    }

    public static void setCallback(AdClickListener callback) {
        AdWebLauncher.callback = callback;
    }


    public static void launchX5WebActivity(Context context, AdData2 adData) {
        if (StringUtils.isBlank(adData.GetLandingUrl())) {
            return;
        }
        Intent intent = new Intent(context, ABAdX5WebActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(extraKey, adData);
        context.startActivity(intent);
    }
}
