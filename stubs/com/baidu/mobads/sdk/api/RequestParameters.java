// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which no registry serves: extra request settings.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    public final Map<String, String> extras = new HashMap<>();

    public static class Builder {
        private final RequestParameters parameters = new RequestParameters();

        public Builder addExtra(String key, String value) {
            parameters.extras.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return parameters;
        }
    }
}
