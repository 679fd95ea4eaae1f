/*
 * Handles a notification click. The JSON payload comes from the intent's data URI or, when that is
 * empty, from a string extra. Its title, content, extra, ID and type are logged, and only the ID
 * is passed to `PushHandler.handlePush`. The five static keys name the JSON fields that are read.
 */
package com.bellalor.reward.push.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.StringDecoder;
import app.common.PushHandler;
import com.blankj.utilcode.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HandlerNotificationClickActivity extends AppCompatActivity {

    /**
     * Decoded once, when the class is loaded.
     */
    public static final String keyTitle = StringDecoder.decode(new byte[]{}, "");
    public static final String keyType = StringDecoder.decode(new byte[]{}, "");
    public static final String keyContent = StringDecoder.decode(new byte[]{}, "");
    public static final String keyExtra = StringDecoder.decode(new byte[]{}, "");
    public static final String keyId = StringDecoder.decode(new byte[]{}, "");


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getIntent() != null) {
            String url = null;
            if (this.getIntent().getData() != null) {
                url = this.getIntent().getData().toString();
            }
            // The data URI takes priority; the extra is read only when the URI is absent or empty.
            if (TextUtils.isEmpty(url) && this.getIntent().getExtras() != null) {
                url = this.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, ""));
            }
            LogUtils.i(StringDecoder.decode(new byte[]{}, "") + url);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            try {
                // The whole payload must be one JSON object; any other text throws
                // `JSONException`, which is logged before the activity finishes.
                JSONObject data = new JSONObject(url);
                String title = data.optString(keyTitle);
                // `optInt` gives 0 for a missing field, and the byte cast keeps only the low 8
                // bits, so 260 becomes 4.
                byte type = (byte) data.optInt(keyType);
                String content = data.optString(keyContent);
                String extra = data.optString(keyExtra);
                // `optString` gives an empty string for a missing field, so `handlePush` can
                // receive an empty ID.
                String id = data.optString(keyId);
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, "")).append(title).append("\n");
                sb.append(StringDecoder.decode(new byte[]{}, "")).append(content).append("\n");
                sb.append(StringDecoder.decode(new byte[]{}, "")).append(extra).append("\n");
                sb.append(StringDecoder.decode(new byte[]{}, "")).append(id).append("\n");
                sb.append(StringDecoder.decode(new byte[]{}, "")).append(getTypeDescription(type));
                LogUtils.i(sb.toString());
                PushHandler.handlePush(id);
            } catch (JSONException e) {
                LogUtils.eTag(this.getClass().getName(), StringDecoder.decode(new byte[]{}, ""));
            }
        }

        this.finish();
    }


    /**
     * Values 0 to 6 and 8 each get their own label. 7, negative values and anything else fall to
     * the default label.
     */
    public final String getTypeDescription(byte type) {
        switch (type) {
            case 0:
                return StringDecoder.decode(new byte[]{}, "");
            case 1:
                return StringDecoder.decode(new byte[]{}, "");
            case 2:
                return StringDecoder.decode(new byte[]{}, "");
            case 3:
                return StringDecoder.decode(new byte[]{}, "");
            case 4:
                return StringDecoder.decode(new byte[]{}, "");
            case 5:
                return StringDecoder.decode(new byte[]{}, "");
            case 6:
                return StringDecoder.decode(new byte[]{}, "");
            case 8:
                return StringDecoder.decode(new byte[]{}, "");
            default:
                return StringDecoder.decode(new byte[]{}, "");
        }
    }
}
