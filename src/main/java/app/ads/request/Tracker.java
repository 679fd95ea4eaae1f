/*
 * Keeps an integer status per key for a list of keys and reports progress to a Callback. The
 * constructor holds the context and callback weakly, starts every key at 0, and then also keeps
 * the callback strongly. handleResult moves a status of 1 to 3 when its flag is set, then notifies
 * the weakly held callback.
 */
package app.ads.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ads.model.RequestInfo;
import app.net.callback.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Tracker implements ResultCallback {
    public Map<String, Integer> counts;
    public List<String> keys;
    public WeakReference<Context> contextRef;
    public WeakReference<Context> fallbackContextRef;
    public boolean enabled;
    public WeakReference<Callback> callbackRef;
    /**
     * The strong reference keeps the callback reachable while this Tracker lives, but handleResult
     * reads only callbackRef.
     */
    public Callback callback;
    public RequestInfo helper;

    public Tracker(Context context, List<String> keys, boolean enabled, Callback callback) {
        this.contextRef = new WeakReference<>(context);
        this.keys = keys;           // no defensive copy
        this.enabled = enabled;
        this.callbackRef = new WeakReference<>(callback);

        setup();
        // A null keys list makes initCounts throw NullPointerException. callback is assigned only
        // after this call, so getCallback returns null during setup and initCounts.
        initCounts(keys);
        this.callback = callback;
    }

    /**
     * A null or empty key sets status on every listed key; any other key, listed or not, gets its
     * own map entry.
     */
    public void setStatus(String key, int status) {
        if (TextUtils.isEmpty(key)) {
            // assign all keys
            for (String k : keys) {
                counts.put(k, status);
            }
        } else {
            counts.put(key, status);
        }
    }

    @Override
    public void onSuccess(int code, Object result, String message, Object extra) {
    }

    @Override
    public void onError2(int code, String message, int status, Object extra, Exception exception) {
    }

    public void handleResult(Command command, String s, boolean flag) {

        // A missing key reads as 3, so only a stored 1 triggers marking. For example, counts {a=1}
        // and handleResult(cmd, "a", true) leave {a=3}.
        if ((getCount(s) == 1) && flag) {
            if (TextUtils.isEmpty(s)) {
                for (String k : keys) {
                    setStatus(k, 3);
                }
            } else {
                setStatus(s, 3);
            }
        }

        // Progress is skipped rather than failing when the callback was null or has been
        // collected.
        WeakReference<Callback> ref = getCallbackRef();
        Callback cb = (ref != null) ? ref.get() : null;
        if (cb != null) {
            cb.onProgress(AppConstants.code10014, AppConstants.textT);
        }


        // command must not be null, since getValue is called on it here, after the callback was
        // already notified.
        if (command.getValue() != 2 &&
                command.getValue() != 7 &&
                command.getValue() != 1 &&
                command.getValue() != 8 &&
                command.getValue() != 4 &&
                command.getValue() != 3 &&
                command.getValue() != 5) {
            command.getValue();
        }

    }

    public void parseResponse(JSONObject json) {
    }

    public final void setup() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void refresh() {
        onRefresh();
    }

    public WeakReference<Callback> getCallbackRef() {
        return callbackRef;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onStart();

        void onProgress(int code, String message);

        void onFinish(Tracker tracker);

        void onFailure(Tracker tracker, int code, String message);
    }

    @Nullable
    public final Context getContext() {
        WeakReference<Context> ref = (contextRef != null) ? contextRef : fallbackContextRef;
        if (ref == null) return null;
        return ref.get();
    }

    /**
     * Builds a new map, so calling it again drops existing statuses; duplicate keys collapse into
     * one entry.
     */
    public final void initCounts(List<String> keys) {
        counts = new HashMap<>();
        for (String key : keys) {
            counts.put(key, 0); // initial zero count
        }
    }


    /**
     * Returns 3 both when the map is missing and when the key has no entry.
     */
    public int getCount(String key) {
        if (counts != null && counts.get(key) != null) {
            return counts.get(key);
        }
        return 3; // fallback
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setHelper(RequestInfo helper) {
        this.helper = helper;
    }

    public RequestInfo getHelper() {
        return helper;
    }

    public void onRefresh() {
    }
}
