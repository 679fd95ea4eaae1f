/*
 * Holds one app config in a shared singleton and mirrors it as JSON in SharedPreferences through
 * SPUtils. applyConfig replaces the copy in memory and writes it, so a later loadConfig can
 * rebuild it on the next start.
 */
package app.adconfig;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import app.model.AppConfig;

/**
 * Keeps the app config that the server sends (UserService.loadConfig), and the last one across starts.
 */
public class AppConfigManager {

    public static final String PREFS_NAME = "app_config";
    public static final String KEY_CONFIG = "config";

    public static AppConfigManager instance = new AppConfigManager();

    public AppConfig config;

    public static AppConfigManager getInstance() {
        return instance;
    }

    /** Restores the config stored by the last applyConfig. */
    public void loadConfig() {
        // A missing key yields null, which leaves config as it was, possibly still null.
        String json = SPUtils.getInstance(PREFS_NAME).getString(KEY_CONFIG, null);
        if (json != null) {
            config = GsonUtils.fromJson(json, AppConfig.class);
        }
    }

    public void applyConfig(AppConfig appConfig) {
        config = appConfig;
        SPUtils.getInstance(PREFS_NAME).put(KEY_CONFIG, GsonUtils.toJson(appConfig));
    }

    public String getBusinessName() {
        // The null check covers a fresh install, where loadConfig found nothing and applyConfig
        // has not run yet; the three getters below repeat it.
        return config == null ? null : config.getBusinessName();
    }

    public String getBusinessService() {
        return config == null ? null : config.getBusinessService();
    }

    public String getPhoneService() {
        return config == null ? null : config.getPhoneService();
    }

    public String getWechatService() {
        return config == null ? null : config.getWechatService();
    }
}
