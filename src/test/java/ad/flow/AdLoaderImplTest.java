package ad.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.report.AdReportSinkImpl;
import ads.api.AdManager;
import ads.api.ViewAd;
import ads.api.callback.SplashAdListener;
import ads.api.config.AdParams;
import ads.api.platform.AdPlatform;
import ads.model.AdProcessInfo;
import ads.model.RequestInfo;
import app.ads.interact.PlacementAdLoader;
import app.ads.pangle.PangleSplashAd;
import app.ads.request.Tracker;
import app.ads.tt.TtHolder;
import app.ads.request.AppConstants;
import app.ads.sdk.data.ReportData;
import app.core.AppContext;

/**
 * A splash load made as LoadingActivity makes it, through the loader that the SDK's session hands
 * out, ends at its listener within the load's timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderImplTest {

    private Activity activity;

    @Before
    public void setUp() {
        // what the SDK's init does before it hands out loaders: the ad server's base URL from the
        // app's config, the app context and the platforms
        app.base.util.AppConstants.BASE_URL = "https://ad-service.example";
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setAppContext(app);
        AdManager.getInstance().setContext(app);
        AdManager.getInstance().initAdSources();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Returns the error code, or -1 for a loaded ad, or null when the listener was not reached. */
    private Integer loadSplash(String placementId) throws InterruptedException {
        final Integer[] result = new Integer[1];
        Map<AdPlatform, String> unitIds = new HashMap<>();
        unitIds.put(AdPlatform.kGDTPlatform, "");
        unitIds.put(AdPlatform.kTTPlatform, "");
        AdParams.Builder builder = new AdParams.Builder();
        builder.setTimeout(2000);
        builder.setAdUnitId(placementId);
        builder.setAdCount(1);
        builder.setActivity(activity);
        builder.setNeedDialog(false);
        builder.setPlatformPosIds(unitIds);
        builder.setExpress(false);
        new AdFactoryImpl().createAdLoader(activity).requestSplashAd(builder.build(), new SplashAdListener() {
            @Override
            public void onError(int code, String message, AdProcessInfo adProcessInfo) {
                result[0] = code;
            }

            @Override
            public void onAdLoaded(ViewAd viewAd, AdProcessInfo adProcessInfo) {
                result[0] = -1;
            }
        });
        // the ad server's answer comes back on a worker thread; stop at the 2 s timeout
        for (int i = 0; i < 20 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return result[0];
    }

    @Test
    public void theAppsHiddenPlacementFailsAtOnce() throws Exception {
        assertEquals(Integer.valueOf(AppConstants.ERROR_CODE_EMPTY_PLACEMENT), loadSplash(""));
    }

    @Test
    public void aPlacementEndsInOnErrorWhenTheAdServerCannotBeReached() throws Exception {
        Integer code = loadSplash("placement-1");

        assertNotNull(code);
        assertNotEquals(Integer.valueOf(-1), code);
    }

    /** An ad server answer for two placements that leaves one out ends the load in failure. */
    @Test
    public void aTwoPlacementAnswerWithoutOneOfThemFails() throws Exception {
        final List<Integer> codes = new ArrayList<>();
        Tracker.Callback callback = new Tracker.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int code, String message) {
            }

            @Override
            public void onFinish(Tracker tracker) {
            }

            @Override
            public void onFailure(Tracker tracker, int code, String message) {
                codes.add(code);
            }
        };
        PlacementAdLoader loader = new PlacementAdLoader(activity, Arrays.asList("placement-1", "placement-2"), true, callback);

        loader.onSuccess(105, new JSONObject("{\"placement-1\":{\"ad_get\":false}}"), "", null);

        assertEquals(Arrays.asList(AppConstants.CODE_NO_AD), codes);
    }

    /** A load whose listener is already gone ends quietly, whether it finds no ad or runs out of time. */
    @Test
    public void aLoadWhoseListenerIsGoneEndsQuietly() throws Exception {
        PlacementAdLoader loader = new PlacementAdLoader(activity, Arrays.asList("placement-1", "placement-2"), true, null);

        loader.onSuccess(105, new JSONObject("{\"placement-1\":{\"ad_get\":false},\"placement-2\":{\"ad_get\":false}}"), "", null);
        loader.startFetch(activity, 100, new RequestInfo());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The ad server's answer to an exposure names its placement, and the exposure is kept for that placement. */
    @Test
    public void anExposureIsKeptForThePlacementItWasReportedFor() {
        PlacementAdLoader loader = new PlacementAdLoader(activity, Arrays.asList("placement-1", "placement-2"), true, null);
        loader.requestRecord = new RequestInfo();
        loader.requestRecord.setReportData(new ReportData());

        loader.onSuccess(106, null, "", Arrays.asList("placement-2", "imp-2"));

        assertEquals(Boolean.TRUE, loader.exposedPlacements.get("placement-2"));
    }

    /** A Pangle splash made with the host's container, as the loader makes it when the request has one, shows in it. */
    @Test
    public void aPangleSplashMadeWithItsContainerShowsInIt() {
        // the report sink that TTApplication.send hands the platform when the SDK starts it
        TtHolder.getInstance().setAd(new AdReportSinkImpl());
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        TTSplashAd splash = new TTSplashAd(activity);

        new PangleSplashAd(splash, "placement-1", "app-1", "code-1", activity, container,
                new AdParams.Builder().build(), new RequestInfo()).showAd(container);

        assertSame(container, ((View) splash.getSplashView().getParent()).getParent());
    }
}
