package app.interceptor;

import android.util.Log;

import com.bellalor.reward.app.RewardApplication;

import app.adconfig.UserManager;
import app.device.EncodedStrings;

import g.l.a.b.d_2;
import g.l.a.b.k_2;
import g.l.a.b.t;
import g.l.a.b.v;
import g.l.a.b.w;

import j.a0;
import j.b0;
import j.c0;
import j.q;
import j.u;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import util.StringDecoder;

public class ParamSignInterceptor implements u {

    public static final char[] HEX_DIGITS = StringDecoder.decode(new byte[]{}, "").toCharArray();

    public String toHex(byte[] digest) {
        StringBuilder builder = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            builder.append(HEX_DIGITS[(b >> 4) & 0xf]);
            builder.append(HEX_DIGITS[b & 0xf]);
        }
        return builder.toString();
    }

    @Override
    public c0 intercept(a_2 chain) throws IOException {
        a0 request = chain.S();
        q.a_2 formBuilder = new q.a_2();
        b0 body = request.a();
        if (body instanceof q) {
            q parameters = (q) body;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parameters.l(); i++) {
                params.put(parameters.k(i), parameters.m(i));
                formBuilder.a(parameters.k(i), parameters.m(i));
            }
            String random = d_2.d();
            params.put(StringDecoder.decode(new byte[]{}, ""), random);
            params.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            formBuilder.a(StringDecoder.decode(new byte[]{}, ""), random);
            formBuilder.a(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            String sdkVersion = null;
            try {
                sdkVersion = g.b.a.b.d_2.b(RewardApplication.getContext());
            } catch (Exception e) {
            }
            formBuilder.a(StringDecoder.decode(new byte[]{}, ""), sdkVersion == null ? "" : sdkVersion);
            formBuilder.a(StringDecoder.decode(new byte[]{}, ""), k_2.c());
            if (v.t(StringDecoder.decode(new byte[]{}, ""))) {
                String token = w.b();
                formBuilder.a(StringDecoder.decode(new byte[]{}, ""), token == null ? "" : token);
            }
            formBuilder.a(StringDecoder.decode(new byte[]{}, ""), UserManager.getInstance().getDeviceIdValue());
            formBuilder.a(StringDecoder.decode(new byte[]{}, ""), k_2.b());
            formBuilder.a(StringDecoder.decode(new byte[]{}, ""), UserManager.getInstance().getUserAgent());
            formBuilder.a(StringDecoder.decode(new byte[]{}, ""), UserManager.getInstance().getDeviceId());
            if (params.get(StringDecoder.decode(new byte[]{}, "")) == null) {
                formBuilder.a(StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis() + "");
            }
            // Requests to the signed host get a digest over fixed keys and selected parameters
            if (request.h().toString().contains(EncodedStrings.getPrimaryKey())) {
                try {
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
                    formBuilder.a(EncodedStrings.getCombinedKeyB(), digest);
                } catch (Exception e) {
                    t.k(Log.getStackTraceString(e));
                }
            }
            body = formBuilder.c();
        }
        if (body != null) {
            a0.a_2 requestBuilder = request.g();
            requestBuilder.h(body);
            request = requestBuilder.b();
        }
        return chain.c(request);
    }
}
