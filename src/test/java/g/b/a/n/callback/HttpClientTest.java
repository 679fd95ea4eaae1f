package g.b.a.n.callback;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.base.core.config.RequestConfig;

/**
 * The ad SDK's HTTP client: a request whose retries are used up reports its failure to the caller.
 * Here every request fails before it leaves the device: its method name is a hidden string ("").
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Test
    public void aRequestWithoutRetriesReportsItsFailure() {
        final List<Integer> errors = new ArrayList<>();
        RequestConfig config = new RequestConfig();
        config.setRetryCount(0);

        HttpClient.performRequest(106, HttpClient.modePost, 1000, false, "", "", "http://localhost/",
                null, new HashMap<String, Object>(), new RequestCallback() {
                    @Override
                    public void onSuccess(int requestId, Object extra, String response, boolean saved) {
                    }

                    @Override
                    public void onFailure(int requestId, Object extra, int error, Exception exception) {
                        errors.add(error);
                    }
                }, null, config);

        assertEquals(1, errors.size());
    }
}
