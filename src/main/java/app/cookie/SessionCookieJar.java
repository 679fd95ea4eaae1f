package app.cookie;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import j.l_2;
import j.t;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.StringDecoder;

public class SessionCookieJar implements ClearableCookieJar {

    public CookieCache cache;

    public CookiePersistor persistor;

    public SessionCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        this.cache.addAll(persistor.loadAll());
    }

    public static List<l_2> copyCookies(List<l_2> cookies) {
        List<l_2> copiedCookies = new ArrayList<>();
        for (l_2 cookie : cookies) {
            copiedCookies.add(cookie);
        }
        return copiedCookies;
    }

    public static boolean isExpired(l_2 cookie) {
        return cookie.d() < System.currentTimeMillis();
    }

    // Cookies are only stored while nothing has been persisted yet
    @Override
    public void a(t url, List<l_2> cookies) {
        synchronized (SessionCookieJar.class) {
            if (persistor.loadAll().size() == 0) {
                cache.addAll(cookies);
                persistor.saveAll(copyCookies(cookies));
                g.l.a.b.t.i(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
            }
        }
    }

    @Override
    public synchronized List<l_2> b(t url) {
        List<l_2> expiredCookies = new ArrayList<>();
        List<l_2> validCookies = new ArrayList<>();
        Iterator<l_2> it = cache.iterator();

        while (it.hasNext()) {
            l_2 currentCookie = it.next();
            if (isExpired(currentCookie)) {
                expiredCookies.add(currentCookie);
                it.remove();
            } else if (currentCookie.g(url)) {
                validCookies.add(currentCookie);
            }
        }

        persistor.removeAll(expiredCookies);
        return validCookies;
    }

    @Override
    public synchronized void clear() {
        cache.clear();
        persistor.clear();
        g.l.a.b.t.i(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
    }
}
