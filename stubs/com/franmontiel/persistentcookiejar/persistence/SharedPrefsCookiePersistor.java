// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry serves: keeps each cookie as JSON in shared preferences.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : preferences.getAll().values()) {
            try {
                JSONObject json = new JSONObject((String) value);
                Cookie.Builder builder = new Cookie.Builder()
                        .name(json.getString("name"))
                        .value(json.getString("value"))
                        .path(json.getString("path"));
                if (json.getBoolean("hostOnly")) {
                    builder.hostOnlyDomain(json.getString("domain"));
                } else {
                    builder.domain(json.getString("domain"));
                }
                if (json.getBoolean("persistent")) {
                    builder.expiresAt(json.getLong("expiresAt"));
                }
                if (json.getBoolean("secure")) {
                    builder.secure();
                }
                if (json.getBoolean("httpOnly")) {
                    builder.httpOnly();
                }
                cookies.add(builder.build());
            } catch (JSONException e) {
                // an entry that is not a cookie is skipped
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            try {
                // The key has the library's form, but the value is JSON text where the library
                // stores a hex string of the serialized cookie, so entries the library wrote fail
                // to parse in loadAll and are dropped.
                editor.putString(key(cookie), new JSONObject()
                        .put("name", cookie.name())
                        .put("value", cookie.value())
                        .put("domain", cookie.domain())
                        .put("path", cookie.path())
                        .put("expiresAt", cookie.expiresAt())
                        .put("persistent", cookie.persistent())
                        .put("secure", cookie.secure())
                        .put("httpOnly", cookie.httpOnly())
                        .put("hostOnly", cookie.hostOnly())
                        .toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        editor.commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.commit();
    }

    @Override
    public void clear() {
        preferences.edit().clear().commit();
    }
}
