/*
 * Eagerly created singleton that stores the SDK settings and a Context given by callers. Each
 * getter returns null until its matching setter has run, and nothing here reads the values itself.
 */
package app.ad.manager.settings;

import android.content.Context;

import ads.api.AdSdkApi;

public class SettingsManager {

    public static final SettingsManager INSTANCE = new SettingsManager();

    public AdSdkApi settings;
    public Context context;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSettings(AdSdkApi settings) {
        this.settings = settings;
    }

    public AdSdkApi getSettings() {
        return settings;
    }

    public Context getContext() {
        return context;
    }
}
