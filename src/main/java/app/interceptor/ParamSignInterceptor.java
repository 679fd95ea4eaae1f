/*
 * Rebuilds form-encoded request bodies by copying every original field and appending app version,
 * ad SDK version, OS version, device identifiers, model and user agent. A timestamp is added when
 * the request lacks one. For URLs that contain the primary key string, it also appends a hex
 * digest computed over fixed key strings and two of the original parameters. The params map holds
 * only the original fields plus the first two added entries, and both the digest and the timestamp
 * check read from it. A non-form body is kept but the request is reissued as POST, and requests
 * without a body go on unchanged.
 */
package app.interceptor;

import android.util.Log;

import com.bellalor.reward.app.RewardApplication;

import app.adconfig.UserManager;
import ads.api.AdSdk;
import app.device.EncodedStrings;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import util.StringDecoder;

public class ParamSignInterceptor implements Interceptor {

    /**
     * Lookup table indexed by nibble value 0–15, so toHex needs at least 16 characters in it.
     */
    public static final char[] HEX_DIGITS = StringDecoder.decode(new byte[]{}, "").toCharArray();

    /**
     * Each byte yields two characters, high nibble first. The & 0xf masks drop sign extension, so
     * byte -1 (0xFF) gives indices 15 and 15. A 16-byte digest becomes a 32-character string.
     */
    public String toHex(byte[] digest) {
        StringBuilder builder = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            builder.append(HEX_DIGITS[(b >> 4) & 0xf]);
            builder.append(HEX_DIGITS[b & 0xf]);
        }
        return builder.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        FormBody.Builder formBuilder = new FormBody.Builder();
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody parameters = (FormBody) body;
            Map<String, String> params = new HashMap<>();
            // Fields keep their original order in the new body. A repeated name keeps only its
            // last value in params but every occurrence in the body.
            for (int i = 0; i < parameters.size(); i++) {
                params.put(parameters.name(i), parameters.value(i));
                formBuilder.add(parameters.name(i), parameters.value(i));
            }
            // The variable named random holds the app version name, and the same value goes into
            // both params and the body.
            String random = AppUtils.getAppVersionName();
            params.put(StringDecoder.decode(new byte[]{}, ""), random);
            params.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            formBuilder.add(StringDecoder.decode(new byte[]{}, ""), random);
            formBuilder.add(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // Any exception from the ad SDK lookup is swallowed and leaves sdkVersion null, which
            // is then sent as an empty string.
            String sdkVersion = null;
            try {
                sdkVersion = AdSdk.getSdkVersion(RewardApplication.getContext());
            } catch (Exception e) {
            }
            formBuilder.add(StringDecoder.decode(new byte[]{}, ""), sdkVersion == null ? "" : sdkVersion);
            formBuilder.add(StringDecoder.decode(new byte[]{}, ""), DeviceUtils.getSDKVersionName());
            // This field is added only when the named permission is granted, so the set of body
            // fields varies by device permission.
            if (PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, ""))) {
                String token = PhoneUtils.getIMEI();
                formBuilder.add(StringDecoder.decode(new byte[]{}, ""), token == null ? "" : token);
            }
            formBuilder.add(StringDecoder.decode(new byte[]{}, ""), UserManager.getInstance().getDeviceIdValue());
            formBuilder.add(StringDecoder.decode(new byte[]{}, ""), DeviceUtils.getModel());
            formBuilder.add(StringDecoder.decode(new byte[]{}, ""), UserManager.getInstance().getUserAgent());
            formBuilder.add(StringDecoder.decode(new byte[]{}, ""), UserManager.getInstance().getDeviceId());
            // The check reads params, which holds the original fields plus the two entries added
            // above. A value the caller already sent under this key suppresses the added
            // millisecond timestamp.
            if (params.get(StringDecoder.decode(new byte[]{}, "")) == null) {
                formBuilder.add(StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis() + "");
            }
            // Requests to the signed host get a digest over fixed keys and selected parameters
            if (request.url().toString().contains(EncodedStrings.getPrimaryKey())) {
                try {
                    // The update order fixes the digest input: four fixed strings, one parameter
                    // value, another fixed string, then another parameter value. A missing
                    // parameter contributes no bytes, and getBytes uses the platform default
                    // charset. Changing the order or any piece changes the resulting signature.
                    MessageDigest m = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                    m.update(EncodedStrings.getTertiaryKey().getBytes());
                    m.update(EncodedStrings.getQuaternaryKey().getBytes());
                    m.update(EncodedStrings.getQuinaryKey().getBytes());
                    m.update(EncodedStrings.getSecondaryKey().getBytes());
                    String value = params.get(EncodedStrings.getCombinedKeyC());
                    m.update(value == null ? "".getBytes() : value.getBytes());
                    m.update(EncodedStrings.getSingleKey().getBytes());
                    value = params.get(EncodedStrings.getCombinedKeyA());
                    m.update(value == null ? "".getBytes() : value.getBytes());
                    String digest = toHex(m.digest());
                    formBuilder.add(EncodedStrings.getCombinedKeyB(), digest);
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e));
                }
            }
            body = formBuilder.build();
        }
        // A non-FormBody body is attached unchanged, but post() sets the method to POST whatever
        // it was before.
        if (body != null) {
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.post(body);
            request = requestBuilder.build();
        }
        return chain.proceed(request);
    }
}
