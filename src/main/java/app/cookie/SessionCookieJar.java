/*
 * Keeps HTTP cookies in an in-memory CookieCache that mirrors a CookiePersistor. The constructor
 * seeds the cache from the persistor. Responses add cookies to both stores, requests read from the
 * cache and drop expired entries from both, and clear empties both. The three instance methods
 * synchronize on the jar, so the cache and the persistor change together.
 */
package app.cookie;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.StringDecoder;

import com.blankj.utilcode.util.LogUtils;

public class SessionCookieJar implements ClearableCookieJar {

    public CookieCache cache;

    public CookiePersistor persistor;

    /**
     * The persistor is read once here, so cookies saved earlier are available to the first request
     * before any response arrives.
     */
    public SessionCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        this.cache.addAll(persistor.loadAll());
    }

    /**
     * Builds a new list that holds the same Cookie references; only the list is new. An empty
     * input gives an empty list.
     */
    public static List<Cookie> copyCookies(List<Cookie> cookies) {
        List<Cookie> copiedCookies = new ArrayList<>();
        for (Cookie cookie : cookies) {
            copiedCookies.add(cookie);
        }
        return copiedCookies;
    }

    /**
     * Compares expiresAt with the current wall-clock milliseconds, so a cookie whose expiresAt
     * equals the current time still counts as live.
     */
    public static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    // Cookies are only stored while nothing has been persisted yet
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (this) {
            // loadAll is re-read on every response. Once any cookie is persisted, later responses
            // add nothing to either store, including refreshed values.
            if (persistor.loadAll().size() == 0) {
                cache.addAll(cookies);
                persistor.saveAll(copyCookies(cookies));
                LogUtils.d(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // Expired cookies leave the cache through the iterator and are collected so the persistor
        // can drop them after the loop. Live cookies that don't match the URL stay cached and are
        // skipped.
        List<Cookie> expiredCookies = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();
        Iterator<Cookie> it = cache.iterator();

        while (it.hasNext()) {
            Cookie currentCookie = it.next();
            if (isExpired(currentCookie)) {
                expiredCookies.add(currentCookie);
                it.remove();
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie);
            }
        }

        // Runs even when the list is empty.
        persistor.removeAll(expiredCookies);
        return validCookies;
    }

    @Override
    public synchronized void clear() {
        cache.clear();
        persistor.clear();
        LogUtils.d(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
    }
}
