package ads.api;

import static org.junit.Assert.assertNull;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.api.callback.InitCallback;
import ads.api.config.SdkConfig;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    /**
     * RewardApplication.initAdSdk: the SDK opens its database before it checks the config, and the
     * database name is a hidden string, so Android refuses it (empty name) before the callback.
     */
    @Test(expected = StringIndexOutOfBoundsException.class)
    public void initAsTheAppCallsItStopsAtTheHiddenDatabaseName() {
        SdkConfig.Builder builder = new SdkConfig.Builder();
        builder.setAppKey("");
        builder.setBaseUrl("https://ad-service.example");
        builder.setChannel("");
        builder.setSecret("");
        builder.setExtra("");
        try {
            AdSdk.init(RuntimeEnvironment.getApplication(), builder.build(), new InitCallback() {
                @Override
                public void onSuccess(AdFactory adFactory) {
                    throw new AssertionError("init succeeded");
                }

                @Override
                public void onError(String message) {
                    throw new AssertionError("init reported an error");
                }
            });
        } finally {
            assertNull(SessionManager.getInstance().getSession());
        }
    }
}
