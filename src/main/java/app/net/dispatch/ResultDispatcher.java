/*
 * Adapts a RequestCallback, which receives raw results, to a ResultCallback, moving delivery onto
 * the main thread through a Handler on the main looper. Non-cached successes are parsed as JSON
 * and routed by request code. Code 111 gets the whole object; responses whose decoded status field
 * equals 200 get one field extracted; anything else becomes an error carrying the response's
 * message and status fields. Failures are delivered as error 406, and exceptions during parsing or
 * delivery as 405.
 */
package app.net.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.core.JsonUtils;
import app.core.Logger;
import app.net.callback.ResultCallback;
import g.b.a.n.callback.RequestCallback;
import codec.ByteStringDecoder;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives raw request results and hands them to the {@link ResultCallback} on the main thread.
 */
public class ResultDispatcher {

    /**
     * Both listener methods skip posting when this is null, so no result is delivered without it.
     */
    public Handler handler;
    public ResultCallback callback;
    /**
     * Receives the raw results; built by initListener.
     */
    public RequestCallback listener;

    public ResultDispatcher(ResultCallback callback) {
        this.callback = callback;
        Logger.warn(ByteStringDecoder.decode(new byte[]{}, ""), true);
        initListener();
        Logger.warn(ByteStringDecoder.decode(new byte[]{}, ""), true);
        handler = new Handler(Looper.getMainLooper());
        Logger.warn(ByteStringDecoder.decode(new byte[]{}, ""), true);
    }

    /**
     * Builds a new anonymous listener on each call. Its runnables read handler and callback when
     * they run, so later changes to those fields take effect.
     */
    public final void initListener() {
        listener =  new RequestCallback() {

            @Override
            public void onSuccess(final int code, final Object tag,
                                  final String json, final boolean cache) {
                Logger.warn(ByteStringDecoder.decode(new byte[]{}, ""), true);
                if (handler != null) {
                    Logger.warn(ByteStringDecoder.decode(new byte[]{}, ""), true);
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    // When cache is true, parsing is skipped entirely and success
                                    // is reported with an empty string as the payload.
                                    if (!cache) {
                                        Logger.warn(ByteStringDecoder.decode(new byte[]{}, "") + json + ByteStringDecoder.decode(new byte[]{}, "")+code, true);
                                        // If parseJson yields null, code 111 passes the null on;
                                        // any other code goes to the error branch with status 0
                                        // and an empty message.
                                        JSONObject jObject = JsonUtils.parseJson(json);
                                        // code 111 passes the whole response object through unchecked
                                        if (111 == code) {
                                            callback.onSuccess(code, jObject, "", tag);
                                        }else if (jObject != null && 200 == jObject.optInt(ByteStringDecoder.decode(new byte[]{}, ""))) {
                                            if (104 == code) {
                                                // JSONObject.get throws JSONException for an absent
                                                // key, so a missing payload ends in the catch below
                                                // as error 405.
                                                if (jObject.get(ByteStringDecoder.decode(new byte[]{}, "")) != null) {
                                                    JSONObject jsonObject = jObject.optJSONObject(ByteStringDecoder.decode(new byte[]{}, ""));
                                                    callback.onSuccess(code, jsonObject, "", tag);
                                                }else{
                                                    Exception e = new Exception();
                                                    callback.onError2(407, ByteStringDecoder.decode(new byte[]{}, ""), code, tag, e);
                                                }
                                            } else if (112 == code) {
                                                JSONArray jsonArray = jObject.optJSONArray(ByteStringDecoder.decode(new byte[]{}, ""));
                                                callback.onSuccess(code, jsonArray, "", tag);
                                            } else {
                                                JSONObject jsonObject = jObject.optJSONObject(ByteStringDecoder.decode(new byte[]{}, ""));
                                                callback.onSuccess(code, jsonObject, "", tag);
                                            }
                                        } else {
                                            // Defaults used when there is no parsed object to read
                                            // the message and status from.
                                            String service_msg = "";
                                            int service_status = 0;
                                            if(jObject !=  null)
                                            {
                                                service_msg = jObject.optString(ByteStringDecoder.decode(new byte[]{}, ""));
                                                service_status = jObject.optInt(ByteStringDecoder.decode(new byte[]{}, ""));
                                            }

                                            Exception e = new Exception();
                                            callback.onError2(service_status, service_msg, code, tag, e);
                                        }
                                    } else {
                                        callback.onSuccess(code, "", "", tag);
                                    }
                                }catch (Exception e){
                                    Logger.error(ByteStringDecoder.decode(new byte[]{}, ""), Log.getStackTraceString(e), false);
                                    callback.onError2(405, ByteStringDecoder.decode(new byte[]{}, ""), code, tag, e);
                                }

                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final Object tag,
                                  final int keyCode, final Exception e) {
                // The exception is read here on the caller's thread before posting, so e must not
                // be null.
                Logger.warn(ByteStringDecoder.decode(new byte[]{}, "")+ keyCode+ByteStringDecoder.decode(new byte[]{}, "") + e.getMessage(), true);
                if (handler != null) {
                    Logger.warn(ByteStringDecoder.decode(new byte[]{}, ""), true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                Logger.warn(ByteStringDecoder.decode(new byte[]{}, "")+ keyCode+ByteStringDecoder.decode(new byte[]{}, "")+ e.getMessage()+e.toString()+ Arrays.toString(e.getStackTrace()), true);
                                // Every failure is reported as status 406 whatever keyCode is,
                                // with the original exception passed through.
                                callback.onError2(406, ByteStringDecoder.decode(new byte[]{}, ""), code, tag, e);
                            }
                        }
                    });
                }
            }
        };

    }
}
