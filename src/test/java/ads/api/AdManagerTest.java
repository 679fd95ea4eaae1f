/*
 * Exercises AdManager's cache under Robolectric. Ads are cached per placement and impression id,
 * acquireAd returns an unexpired, unused ad and marks it used, and a new AdManager that calls
 * loadCachedAds stands in for a restart. Each test starts from a fresh manager.
 */
package ads.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.model.RequestInfo;
import app.ads.core.request.CachedAd;
import app.core.AppContext;

/**
 * The in-house ad cache: an ad is handed out once per run until it expires, and a restart makes
 * the kept ads available again.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private AdManager manager;

    @Before
    public void setUp() {
        // Set before each AdManager is built, so every manager in a test, the restarted ones
        // included, sees the Robolectric application.
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
        manager = new AdManager();
    }

    /**
     * Builds an ad of type 105 with the given JSON. The fifth argument is the flag that
     * aRestartMakesTheKeptAdsAvailableAgain sets to true, and the last is the expiry in epoch
     * milliseconds.
     */
    private CachedAd ad(String json, long expireTime) {
        return new CachedAd(105, json, "tag", null, false, expireTime);
    }

    @Test
    public void handsOutAnAdOnceAndSkipsExpiredOnes() {
        // Expiry is measured from now: now - 1 is already past, and now + 60 000 ms is a minute
        // ahead.
        long now = System.currentTimeMillis();
        CachedAd expired = ad("{\"ad\":1}", now - 1);
        CachedAd valid = ad("{\"ad\":2}", now + 60_000);
        manager.cacheAd("placement", "imp-1", expired, new RequestInfo());
        manager.cacheAd("placement", "imp-2", valid, new RequestInfo());

        // Only the valid ad comes back even though the expired one was cached first; once it is
        // handed out, the next call finds nothing, and an unknown placement gives null.
        assertSame(valid, manager.acquireAd("placement"));
        assertTrue(valid.isUsed());
        assertNull(manager.acquireAd("placement"));
        assertNull(manager.acquireAd("other placement"));
    }

    @Test
    public void keepsTheFirstAdOfAnImpressionAndForgetsARemovedOne() {
        long later = System.currentTimeMillis() + 60_000;
        CachedAd first = ad("{\"ad\":1}", later);
        manager.cacheAd("placement", "imp-1", first, new RequestInfo());
        // A second ad under the same impression id does not replace the first one.
        manager.cacheAd("placement", "imp-1", ad("{\"ad\":2}", later), new RequestInfo());

        assertSame(first, manager.acquireAd("placement"));

        // The removal also reaches what a restart loads, so the new manager finds nothing for the
        // placement.
        manager.removeCachedAd("placement", "imp-1");
        AdManager restarted = new AdManager();
        restarted.loadCachedAds();
        assertNull(restarted.acquireAd("placement"));
    }

    @Test
    public void aRestartMakesTheKeptAdsAvailableAgain() {
        // With the flag true, the ad is not handed out in this run, yet a restarted manager
        // returns it once, already marked used.
        CachedAd kept = new CachedAd(105, "{\"ad\":1}", "tag", null, true, System.currentTimeMillis() + 60_000);
        manager.cacheAd("placement", "imp-1", kept, new RequestInfo());
        assertNull(manager.acquireAd("placement"));

        AdManager restarted = new AdManager();
        restarted.loadCachedAds();
        CachedAd restored = restarted.acquireAd("placement");

        assertTrue(restored != null && restored.isUsed());
        assertNull(restarted.acquireAd("placement"));
    }
}
