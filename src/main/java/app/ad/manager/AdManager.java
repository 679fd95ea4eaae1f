/*
 * Process-wide holder for the SDK settings, the report sink and an Android Context, created
 * eagerly as a static final instance. Its fields start null and are returned as set, so setLoader
 * must run before AdReporter sends anything.
 */
package app.ad.manager;

import android.content.Context;

import ads.api.AdSdkApi;
import ad.report.AdReportSink;

public class AdManager {

    public static final AdManager INSTANCE = new AdManager();

    public AdSdkApi settings;
    public AdReportSink loader;
    public Context context;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSettings(AdSdkApi settings) {
        this.settings = settings;
    }

    public void setLoader(AdReportSink loader) {
        this.loader = loader;
    }

    public AdSdkApi getSettings() {
        return settings;
    }

    public AdReportSink getLoader() {
        return loader;
    }

    public Context getContext() {
        return context;
    }
}
