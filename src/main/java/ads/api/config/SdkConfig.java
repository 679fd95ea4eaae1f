package ads.api.config;

/**
 * The settings of AdSdk.init: the ad server's base URL, the app's key on the ad server and the
 * secret that signs its requests (built with {@link Builder}).
 */
public class SdkConfig {
    private String appKey;
    private String baseUrl;
    private String channel;
    private String secret;
    private String extra;

    public String getAppKey() {
        return appKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getSecret() {
        return secret;
    }

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            config.baseUrl = baseUrl;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setSecret(String secret) {
            config.secret = secret;
            return this;
        }

        public Builder setExtra(String extra) {
            config.extra = extra;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
